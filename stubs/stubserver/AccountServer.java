/*
 * Stand-in for the account server's request port, m.server.example:8000 (no vendor code): one
 * request frame and one reply frame per connection, as com.es.tjl.net.SocketConnector expects (the
 * reply is written whole in one write, its length prefix exact). Layouts follow the request classes
 * in com.es.tjl.net.packet and the reply classes their callers parse; the reply type is the request
 * type + 1. Answers come from the AccountStore.
 */
package stubserver;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketException;

final class AccountServer implements Runnable {

    // Login flags (LoginActivity.handleLoginResponse).
    static final int LR_BANNED = 0, LR_ACCOUNT_OR_PW = 1, LR_SECRET_ERR = 31, LR_MAINTAIN = 6,
            LR_LIMIT = 7, LR_TOO_MUCH = 8, LR_OK = 100, LR_OK_AGAIN = 99;
    // Common return codes of the int@6 replies.
    static final int OK = 0, NOT_EXISTS = 1, TIMEOUT = 2, DATA_ERROR = 3, INVALID = 4, PARAM_ERROR = 7,
            SESSION_ERROR = 10, PHONE_FORMAT = 2;
    /** Reply type of the "secret needed" prompt (LoginActivity: 0x21 SWC_APP_ACCOUNT_SECRET_NEED). */
    static final int SECRET_NEED = 0x21;

    private final AccountStore store;
    private final ServerSocket server;
    /** Codes sent for binding (BindingActivity), by account id; extra = the phone. */
    private final java.util.Map<Integer, AccountStore.Pending> bindSms = new java.util.HashMap<Integer, AccountStore.Pending>();
    private volatile boolean running = true;

    AccountServer(AccountStore store, int port) throws IOException {
        this.store = store;
        server = new ServerSocket();
        server.setReuseAddress(true);
        server.bind(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port));
        Thread t = new Thread(this, "stub-account-" + port);
        t.setDaemon(true);
        t.start();
    }

    @Override
    public void run() {
        while (running) {
            try {
                final Socket s = server.accept();
                Thread t = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        serve(s);
                    }
                }, "stub-account-conn");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                if (!running) {
                    return;
                }
            }
        }
    }

    void close() {
        running = false;
        try {
            server.close();
        } catch (IOException ignored) {
        }
    }

    private void serve(Socket s) {
        try {
            s.setTcpNoDelay(true);
            s.setSoTimeout(30000);
            InputStream in = s.getInputStream();
            byte[] req = Frames.read(in);
            if (req != null) {
                byte[] reply = answer(req, s.getInetAddress().getHostAddress());
                OutputStream out = s.getOutputStream();
                out.write(reply);
                out.flush();
            }
        } catch (SocketException ignored) {
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                s.close();
            } catch (IOException ignored) {
            }
        }
    }

    /** The reply frame to one request frame. */
    byte[] answer(byte[] f, String ip) {
        int type = Frames.type(f);
        switch (type) {
            case 71:
                return login(f, ip);
            case 48:
                return verifyPassword(f);
            case 34:
                return deviceCheck(f, ip);
            case 23:
                return extraInfo(f);
            case 69:
                return registerLogin(f, ip);
            case 75:
                return bindByCode(f);
            case 3:
                return bindSendCode(f);
            case 11:
                return bindVerify(f, ip);
            case 67:
                return qrLogin(f);
            case 35:
                return unbind(f);
            case 20:
                return setProtectOrLock(f);
            case 6:
                return new Frames.Reply(7, 30).str(6, 24, AccountStore.now()).bytes();
            case 40:
                return version(f);
            case 61:
                return bitSwitches(f, false);
            case 63:
                return bitSwitches(f, true);
            case 55:
                return phoneChangeLogin(f);
            case 57:
                return phoneChangeSendCode(f);
            case 59:
                return phoneChangeVerify(f);
            case 51:
                return whitelistIp(f);
            case 46:
                return redeemGift(f);
            case 29:
                store.report("29 device " + deviceInfo(f));
                return code(30, OK);
            case 15:
                return accountFlags(f);
            case 4:
                return deviceAccounts(f);
            case 73:
                return confirmOneKeyLogin(f);
            default:
                // Not a request the server knows: invalid operation.
                store.report(type + " unknown request, " + f.length + " bytes");
                return code(type + 1, INVALID);
        }
    }

    private static byte[] code(int type, int code) {
        return new Frames.Reply(type, 10).i32(6, code).bytes();
    }

    /** 71 LoginCommand2 (account 56@6, md5 36@62, serial 18@98, seed 12@116, version@128, IMEI 64@132) -> 72 LoginReply. */
    private byte[] login(byte[] f, String ip) {
        String name = Frames.str(f, 6, 56);
        String md5 = Frames.str(f, 62, 36);
        String serial = Frames.str(f, 98, 18);
        String seed = Frames.str(f, 116, 12);
        synchronized (store) {
            AccountStore.Account a = store.find(name);
            int flag = checkPassword(a, md5);
            if (flag < 0) {
                if (serial.length() == 0) {
                    String[] device = store.newDevice();
                    serial = device[0];
                    seed = device[1];
                } else if (store.seedOf(serial) == null) {
                    store.adoptDevice(serial, seed);
                    seed = store.seedOf(serial);
                } else if (!store.seedOf(serial).equals(seed)) {
                    flag = LR_SECRET_ERR;
                }
            }
            if (flag < 0 && !a.serials.contains(serial)
                    && store.accountsOf(serial).size() >= AccountStore.MAX_ACCOUNTS_PER_DEVICE) {
                flag = LR_LIMIT;
            }
            if (flag < 0 && a.deviceCheck && !a.serials.contains(serial)) {
                // A new device must confirm with the code sent by SMS: prompt type 1 (one input).
                AccountStore.Pending p = new AccountStore.Pending(a.id, store.sendSms(a.phone), null);
                p.serial = serial;
                p.seed = seed;
                store.deviceChecks.put(a.id, p);
                return new Frames.Reply(SECRET_NEED, 34).i32(6, 1).bytes();
            }
            Frames.Reply r = new Frames.Reply(72, 118);
            if (flag >= 0) {
                return r.i32(6, flag).i32(10, a == null ? 0 : a.id).bytes();
            }
            boolean again = a.serials.contains(serial);
            String session = bindAndLog(a, serial, ip);
            return r.i32(6, again ? LR_OK_AGAIN : LR_OK).i32(10, a.id).str(14, 56, a.name)
                    .str(70, 18, session).str(88, 18, serial).str(106, 12, store.seedOf(serial)).bytes();
        }
    }

    /** -1 when the password is right; else the login flag. Counts failures (5 in a row block logins for a minute). */
    private int checkPassword(AccountStore.Account a, String md5) {
        if (store.maintenance) {
            return LR_MAINTAIN;
        }
        if (a == null) {
            return LR_ACCOUNT_OR_PW;
        }
        if (AccountStore.millis() < a.blockedUntil) {
            return LR_TOO_MUCH;
        }
        if (!a.passwordMd5.equalsIgnoreCase(md5)) {
            if (++a.failedLogins >= 5) {
                a.failedLogins = 0;
                a.blockedUntil = AccountStore.millis() + 60000;
            }
            return LR_ACCOUNT_OR_PW;
        }
        a.failedLogins = 0;
        return a.banned ? LR_BANNED : -1;
    }

    /** Binds the account to the device, issues a session and logs the login (alerting its other devices). */
    private String bindAndLog(AccountStore.Account a, String serial, String ip) {
        store.bind(a, serial);
        String session = store.newSession(a);
        store.recordLogin(a, AccountStore.APP_PLATFORM, ip, "0", serial);
        return session;
    }

    /** 48 AccountLoginCommand (type@6, account 56@10, md5 36@66) -> 49 ReturnCodeReply2: 0 right, 1 wrong. */
    private byte[] verifyPassword(byte[] f) {
        synchronized (store) {
            AccountStore.Account a = store.find(Frames.str(f, 10, 56));
            int flag = checkPassword(a, Frames.str(f, 66, 36));
            return code(49, flag < 0 ? OK : NOT_EXISTS);
        }
    }

    /**
     * 34 AccountDataCommand (account 56@6, code 10@62), the answer to the 0x21 prompt -> 35
     * AppInfoResponse (return@6, seed 12@10, serial 18@22, session 18@40, time 24@58; 82 bytes):
     * 0 bound, 1 wrong code, 2 code expired, 3 no login waiting.
     */
    private byte[] deviceCheck(byte[] f, String ip) {
        Frames.Reply r = new Frames.Reply(35, 82);
        synchronized (store) {
            AccountStore.Account a = store.find(Frames.str(f, 6, 56));
            AccountStore.Pending p = a == null ? null : store.deviceChecks.get(a.id);
            if (p == null) {
                return r.i32(6, DATA_ERROR).bytes();
            }
            if (p.expired()) {
                store.deviceChecks.remove(a.id);
                return r.i32(6, TIMEOUT).bytes();
            }
            if (!p.code.equals(Frames.str(f, 62, 10))) {
                return r.i32(6, NOT_EXISTS).bytes();
            }
            store.deviceChecks.remove(a.id);
            String session = bindAndLog(a, p.serial, ip);
            return r.i32(6, OK).str(10, 12, store.seedOf(p.serial)).str(22, 18, p.serial).str(40, 18, session)
                    .str(58, 24, AccountStore.now()).bytes();
        }
    }

    /**
     * 23 ExtraInfoCommand (id@6, session 18@10, type@28, level@32, count@36) -> 24, return@6.
     * The level names the event; 10/11 switch the account's login alerts on/off.
     */
    private byte[] extraInfo(byte[] f) {
        int id = Frames.i32(f, 6);
        int level = Frames.i32(f, 32);
        store.report("23 id=" + id + " type=" + Frames.i32(f, 28) + " level=" + level + " count=" + Frames.i32(f, 36));
        if (level == 10 || level == 11) {
            synchronized (store) {
                AccountStore.Account a = store.account(id);
                if (a == null) {
                    return code(24, NOT_EXISTS);
                }
                if (!store.sessionValid(a, Frames.session(f, 10))) {
                    return code(24, SESSION_ERROR);
                }
                a.exceptionSwitch = level == 10;
            }
        }
        return code(24, OK);
    }

    /**
     * 69 RegisterAutoLoginCommand (uid@6, token 34@10, serial 18@44, seed 12@62, IMEI 64@74) -> 70
     * ConnectReply (flag@6, id@10, session 18@14, serial 18@32, seed 12@50; 62 bytes):
     * 0 ok, 2 no such account, 7 no token, 10 wrong or used token.
     */
    private byte[] registerLogin(byte[] f, String ip) {
        Frames.Reply r = new Frames.Reply(70, 62);
        int uid = Frames.i32(f, 6);
        String token = Frames.str(f, 10, 34);
        String serial = Frames.str(f, 44, 18);
        String seed = Frames.str(f, 62, 12);
        synchronized (store) {
            AccountStore.Account a = store.account(uid);
            if (a == null) {
                return r.i32(6, 2).bytes();
            }
            if (token.length() == 0) {
                return r.i32(6, PARAM_ERROR).i32(10, uid).bytes();
            }
            AccountStore.Pending p = store.registerTokens.get(token);
            if (p == null || p.accountId != uid || p.expired()) {
                return r.i32(6, SESSION_ERROR).i32(10, uid).bytes();
            }
            store.registerTokens.remove(token);
            String[] device = deviceFor(serial, seed);
            if (device == null) {
                return r.i32(6, 4).i32(10, uid).bytes();
            }
            String session = bindAndLog(a, device[0], ip);
            return r.i32(6, OK).i32(10, a.id).str(14, 18, session).str(32, 18, device[0]).str(50, 12, device[1]).bytes();
        }
    }

    /** The device for a request's serial and seed: a new one when empty, null when the seed is wrong. */
    private String[] deviceFor(String serial, String seed) {
        if (serial.length() == 0) {
            return store.newDevice();
        }
        if (store.seedOf(serial) == null) {
            store.adoptDevice(serial, seed);
        } else if (!store.seedOf(serial).equals(seed)) {
            return null;
        }
        return new String[] {serial, store.seedOf(serial)};
    }

    /**
     * 75 AuthCodeCommand (code 34@6, serial 18@40, seed 12@58, IMEI 64@70) -> 76 LoginInfoReply
     * (flag@6, id@10, account 56@14, serial 12@70, seed 12@82, code 18@94, session 18@112,
     * token 24@130; 154 bytes): 0 bound, 1 unknown code, 2 expired, 7 device full, 10 wrong seed.
     */
    private byte[] bindByCode(byte[] f) {
        Frames.Reply r = new Frames.Reply(76, 154);
        String code = Frames.str(f, 6, 34);
        synchronized (store) {
            AccountStore.Pending p = store.bindCodes.get(code);
            if (p == null || p.done) {
                return r.i32(6, NOT_EXISTS).bytes();
            }
            if (p.expired()) {
                return r.i32(6, TIMEOUT).bytes();
            }
            AccountStore.Account a = store.account(p.accountId);
            String[] device = deviceFor(Frames.str(f, 40, 18), Frames.str(f, 58, 12));
            if (device == null) {
                return r.i32(6, SESSION_ERROR).bytes();
            }
            if (!a.serials.contains(device[0])
                    && store.accountsOf(device[0]).size() >= AccountStore.MAX_ACCOUNTS_PER_DEVICE) {
                return r.i32(6, PARAM_ERROR).bytes();
            }
            p.done = true;
            String session = bindAndLog(a, device[0], "0.0.0.0");
            return r.i32(6, OK).i32(10, a.id).str(14, 56, a.name).str(70, 12, device[0]).str(82, 12, device[1])
                    .str(94, 18, code).str(112, 18, session).str(130, 24, store.randomText(20, "0123456789abcdef"))
                    .bytes();
        }
    }

    /**
     * 3 BindPhoneCommand (short session 18@6, bind type@24, phone 12@28) -> 4 SimpleReturn: 0 code
     * sent by SMS, 1 not 11 digits, 2 more than 5 codes, 4 unknown session, 12 not the account's
     * phone. The short session is any session the server issued to the account (ServerApi.bindAccount
     * sends the login session).
     */
    private byte[] bindSendCode(byte[] f) {
        String phone = Frames.str(f, 28, 12);
        synchronized (store) {
            AccountStore.Account a = store.accountBySession(Frames.session(f, 6));
            if (a == null) {
                return code(4, INVALID);
            }
            if (!phone.matches("1\\d{10}")) {
                return code(4, 1);
            }
            if (a.phone != null && a.phone.length() > 0 && !a.phone.equals(phone)) {
                return code(4, 12);
            }
            AccountStore.Pending old = bindSms.get(a.id);
            int uses = old == null || old.expired() ? 1 : old.uses + 1;
            if (uses > 5) {
                return code(4, 2);
            }
            AccountStore.Pending p = new AccountStore.Pending(a.id, store.sendSms(phone), phone);
            p.uses = uses;
            bindSms.put(a.id, p);
            return code(4, OK);
        }
    }

    /**
     * 11 ShortSessionVerifyRequest (short session 18@6, code 10@24) -> 12 AppInfoResponse (as 34):
     * 0 the account is bound to the device it logged in from last, 1 wrong code, 2 code expired,
     * 3 no code sent or unknown session.
     */
    private byte[] bindVerify(byte[] f, String ip) {
        Frames.Reply r = new Frames.Reply(12, 82);
        synchronized (store) {
            AccountStore.Account a = store.accountBySession(Frames.session(f, 6));
            AccountStore.Pending p = a == null ? null : bindSms.get(a.id);
            if (p == null) {
                return r.i32(6, DATA_ERROR).bytes();
            }
            if (p.expired()) {
                bindSms.remove(a.id);
                return r.i32(6, TIMEOUT).bytes();
            }
            if (!p.code.equals(Frames.str(f, 24, 10))) {
                return r.i32(6, NOT_EXISTS).bytes();
            }
            bindSms.remove(a.id);
            String serial = a.serial.length() > 0 ? a.serial : store.newDevice()[0];
            String session = bindAndLog(a, serial, ip);
            return r.i32(6, OK).str(10, 12, store.seedOf(serial)).str(22, 18, serial).str(40, 18, session)
                    .str(58, 24, AccountStore.now()).bytes();
        }
    }

    /** 67 QRCodeLoginCommand (id@6, session 18@10, uid@28..62) -> 68 QRCodeLoginReply (flag@6, id@10): 0 confirmed, 1 unknown uid, 2 expired, 10 session. */
    private byte[] qrLogin(byte[] f) {
        Frames.Reply r = new Frames.Reply(68, 14);
        int id = Frames.i32(f, 6);
        synchronized (store) {
            AccountStore.Account a = store.account(id);
            AccountStore.Pending p = store.qrLogins.get(Frames.str(f, 28, 34));
            int flag;
            if (a == null || !store.sessionValid(a, Frames.session(f, 10))) {
                flag = SESSION_ERROR;
            } else if (p == null || p.done) {
                flag = NOT_EXISTS;
            } else if (p.expired()) {
                flag = TIMEOUT;
            } else {
                flag = OK;
                p.done = true;
                p.accountId = id;
                store.recordLogin(a, p.extra == null ? "web" : p.extra, "0.0.0.0", "0", null);
            }
            return r.i32(6, flag).i32(10, id).bytes();
        }
    }

    /** 35 AccountSerialRequest (id@6, serial 18@10) -> 36 AccountReturnResponse: 0 unbound, 3 no account, 4 not bound there. */
    private byte[] unbind(byte[] f) {
        synchronized (store) {
            AccountStore.Account a = store.account(Frames.i32(f, 6));
            if (a == null) {
                return code(36, DATA_ERROR);
            }
            return code(36, store.unbind(a, Frames.str(f, 10, 18)) ? OK : INVALID);
        }
    }

    /**
     * 20 IdTypeRequest (id@6, session 18@10, type@28: 0 protect / 1 lock, value@32: the whole
     * AppAccountOnOff number) -> 21 BindReturnResponse: 0 set, 1 no account, 3 bad value, 10 session.
     */
    private byte[] setProtectOrLock(byte[] f) {
        synchronized (store) {
            AccountStore.Account a = store.account(Frames.i32(f, 6));
            if (a == null) {
                return code(21, NOT_EXISTS);
            }
            if (!store.sessionValid(a, Frames.session(f, 10))) {
                return code(21, SESSION_ERROR);
            }
            int type = Frames.i32(f, 28);
            int value = Frames.i32(f, 32);
            if (value < 0 || value > 15 || (type != 0 && type != 1)) {
                return code(21, DATA_ERROR);
            }
            int mask = type == 0 ? AccountStore.PROTECT_PASSWORD
                    : AccountStore.LOCK_ALL | AccountStore.LOCK_MENGSANGUO | AccountStore.LOCK_MENGTAFANG;
            a.enable = (a.enable & ~mask) | (value & mask);
            return code(21, OK);
        }
    }

    /**
     * 40 ClientInfoCommand2 (app type@6, phone type@10, version@14) -> 41 VersionResponse, a layout
     * chosen here since the client has no parser yet: status@6 (0 latest, 1 update), then three
     * strings (u16 LE byte count + UTF-8): md5, description, url. As the app keeps the update JSON
     * in AppInfo2's md5 and parses the description as AppTjlInfo, both carry
     * {"versionName","updateContext","md5","url"}; url is the APK.
     */
    private byte[] version(byte[] f) {
        int clientVersion = Frames.i32(f, 14);
        Frames.Writer w = new Frames.Writer(41);
        if (clientVersion >= store.latestVersionCode) {
            return w.i32(0).string("").string("").string("").bytes();
        }
        String info = "{\"versionName\":\"" + AccountStore.json(store.latestVersionName) + "\",\"updateContext\":\""
                + AccountStore.json(store.updateText) + "\",\"md5\":\"" + HttpStubServer.apkMd5(store.upgradeApkUrl)
                + "\",\"url\":\"" + store.upgradeApkUrl + "\"}";
        return w.i32(1).string(info).string(info).string(store.upgradeApkUrl).bytes();
    }

    /**
     * 61 GetBitSwitchInfoCommand (id@6, session 18@10) / 63 SetBitSwitchCommand (id@6, type mask@10
     * and value mask@14 big-endian, session 18@18) -> 62/64 (id@6, flag@10, bits@14 big-endian):
     * 0 ok, 1 no account, 10 session.
     */
    private byte[] bitSwitches(byte[] f, boolean set) {
        int id = Frames.i32(f, 6);
        Frames.Reply r = new Frames.Reply(set ? 64 : 62, 18).i32(6, id);
        synchronized (store) {
            AccountStore.Account a = store.account(id);
            if (a == null) {
                return r.i32(10, NOT_EXISTS).bytes();
            }
            if (!store.sessionValid(a, Frames.session(f, set ? 18 : 10))) {
                return r.i32(10, SESSION_ERROR).i32be(14, a.bitSwitches).bytes();
            }
            if (set) {
                int mask = Frames.i32be(f, 10);
                a.bitSwitches = (a.bitSwitches & ~mask) | (Frames.i32be(f, 14) & mask);
            }
            return r.i32(10, OK).i32be(14, a.bitSwitches).bytes();
        }
    }

    /**
     * 55 LoginCommand (id@6, md5 36@10, session 18@46) -> 56 ConnectSessionResponse (return@6,
     * connect session 18@10): 0 ok, 1 wrong password, 10 session, 32 too many wrong passwords.
     */
    private byte[] phoneChangeLogin(byte[] f) {
        Frames.Reply r = new Frames.Reply(56, 28);
        synchronized (store) {
            AccountStore.Account a = store.account(Frames.i32(f, 6));
            if (a == null || !store.sessionValid(a, Frames.session(f, 46))) {
                return r.i32(6, SESSION_ERROR).bytes();
            }
            if (AccountStore.millis() < a.blockedUntil) {
                return r.i32(6, 32).bytes();
            }
            if (checkPassword(a, Frames.str(f, 10, 36)) >= 0) {
                return r.i32(6, AccountStore.millis() < a.blockedUntil ? 32 : NOT_EXISTS).bytes();
            }
            String connect = store.randomText(18, "ABCDEFGHJKLMNPQRSTUVWXYZ23456789");
            store.phoneChanges.put(connect, new AccountStore.Pending(a.id, connect, null));
            return r.i32(6, OK).str(10, 18, connect).bytes();
        }
    }

    /**
     * 57 TelephoneSessionRequest (connect session 18@6, phone 12@24) -> 58, return@6: 0 code sent
     * (AccountStore.lastSmsCode), 2 not 11 digits, 10 unknown or expired connect session, 11 more
     * than 5 codes.
     */
    private byte[] phoneChangeSendCode(byte[] f) {
        String phone = Frames.str(f, 24, 12);
        String connect = Frames.session(f, 6);
        synchronized (store) {
            AccountStore.Pending p = store.phoneChanges.get(connect);
            if (p == null || p.expired()) {
                return code(58, SESSION_ERROR);
            }
            if (!phone.matches("1\\d{10}")) {
                return code(58, PHONE_FORMAT);
            }
            if (++p.uses > 5) {
                return code(58, 11);
            }
            AccountStore.Pending sent = new AccountStore.Pending(p.accountId, store.sendSms(phone), phone);
            sent.uses = p.uses;
            store.phoneChanges.put(connect, sent);
            return code(58, OK);
        }
    }

    /** 59 SessionVerifyRequest (connect session 18@6, code 10@24) -> 60, return@6: 0 phone changed, 1 wrong code, 2 code expired, 10 session. */
    private byte[] phoneChangeVerify(byte[] f) {
        String connect = Frames.session(f, 6);
        synchronized (store) {
            AccountStore.Pending p = store.phoneChanges.get(connect);
            if (p == null) {
                return code(60, SESSION_ERROR);
            }
            if (p.extra == null) {
                return code(60, NOT_EXISTS);
            }
            if (p.expired()) {
                return code(60, TIMEOUT);
            }
            if (!p.code.equals(Frames.str(f, 24, 10))) {
                return code(60, NOT_EXISTS);
            }
            store.phoneChanges.remove(connect);
            store.account(p.accountId).phone = p.extra;
            return code(60, OK);
        }
    }

    /** 51 AccountIpCommand (id@6, ip 16@10, session 18@26) -> 52, return@6: 0 whitelisted, 1 no account, 10 session. */
    private byte[] whitelistIp(byte[] f) {
        synchronized (store) {
            AccountStore.Account a = store.account(Frames.i32(f, 6));
            if (a == null) {
                return code(52, NOT_EXISTS);
            }
            if (!store.sessionValid(a, Frames.session(f, 26))) {
                return code(52, SESSION_ERROR);
            }
            a.ipWhitelist.add(Frames.str(f, 10, 16));
            return code(52, OK);
        }
    }

    /**
     * 46 GiftRedeemCommand (token@6, id@10, game@14, area@18, gift 10@22, session 18@32) -> 47
     * GiftRedeemReturn (token@6, return@10, id@14): 0 redeemed, 1 no account, 5 already, 10 session.
     */
    private byte[] redeemGift(byte[] f) {
        int id = Frames.i32(f, 10);
        Frames.Reply r = new Frames.Reply(47, 18).i32(6, Frames.i32(f, 6)).i32(14, id);
        synchronized (store) {
            AccountStore.Account a = store.account(id);
            int ret;
            if (a == null) {
                ret = NOT_EXISTS;
            } else if (!store.sessionValid(a, Frames.session(f, 32))) {
                ret = SESSION_ERROR;
            } else {
                ret = store.redeemedGifts.add(id + ":" + Frames.str(f, 22, 10)) ? OK : 5;
            }
            return r.i32(10, ret).bytes();
        }
    }

    /**
     * 15 IdSessionRequest (id@6, session 18@10), ServerApi.updateAccountState -> 16
     * AccountFlagResponse (flag@6, enable flags@10, account 56@14; 70 bytes): 0 ok, 1 no account,
     * 10 session.
     */
    private byte[] accountFlags(byte[] f) {
        int id = Frames.i32(f, 6);
        Frames.Reply r = new Frames.Reply(16, 70);
        synchronized (store) {
            AccountStore.Account a = store.account(id);
            if (a == null) {
                return r.i32(6, NOT_EXISTS).bytes();
            }
            if (!store.sessionValid(a, Frames.session(f, 10))) {
                return r.i32(6, SESSION_ERROR).bytes();
            }
            return r.i32(6, OK).i32(10, a.enable).str(14, 56, a.name).bytes();
        }
    }

    /**
     * 4 DeviceInfoRequest (session 18@6, serial 18@24, seed 12@42, code 10@54, IMEI 64@64),
     * ServerApi.updateLoginState -> 5 SessionListReply (flag@6, count@10, then per account bound
     * to the device: id, value 1 (the session is a key), session 18): 0 ok, 4 serial and seed do
     * not match, 10 unknown session.
     */
    private byte[] deviceAccounts(byte[] f) {
        String serial = Frames.str(f, 24, 18);
        String seed = Frames.str(f, 42, 12);
        synchronized (store) {
            if (store.accountBySession(Frames.session(f, 6)) == null) {
                return new Frames.Reply(5, 14).i32(6, SESSION_ERROR).bytes();
            }
            if (store.seedOf(serial) == null || !store.seedOf(serial).equals(seed)) {
                return new Frames.Reply(5, 14).i32(6, INVALID).bytes();
            }
            java.util.List<AccountStore.Account> bound = store.accountsOf(serial);
            Frames.Reply r = new Frames.Reply(5, 14 + 26 * bound.size()).i32(6, OK).i32(10, bound.size());
            int off = 14;
            for (AccountStore.Account a : bound) {
                String session = a.sessions.isEmpty() ? store.newSession(a) : a.sessions.get(a.sessions.size() - 1);
                r.i32(off, a.id).i32(off + 4, 1).str(off + 8, 18, session);
                off += 26;
            }
            return r.bytes();
        }
    }

    /**
     * 73 AppSessionCommand (id@6, token@10, session 18@14), ServerApi.reportLoginAction when the
     * user slides to confirm -> 74, return@6: 0 the account's waiting one-key login is confirmed,
     * 1 none waits, 10 session.
     */
    private byte[] confirmOneKeyLogin(byte[] f) {
        synchronized (store) {
            AccountStore.Account a = store.account(Frames.i32(f, 6));
            if (a == null || !store.sessionValid(a, Frames.session(f, 14))) {
                return code(74, SESSION_ERROR);
            }
            AccountStore.Pending waiting = null;
            for (AccountStore.Pending p : store.oneKeyLogins.values()) {
                if (p.accountId == a.id && !p.done && !p.expired()) {
                    waiting = p;
                }
            }
            if (waiting == null) {
                return code(74, NOT_EXISTS);
            }
            waiting.done = true;
            return code(74, OK);
        }
    }

    /** 29 DeviceInfoCommand: payload length@6, then strings serial, model, operator, OS, int root, IMEI, version. */
    private static String deviceInfo(byte[] f) {
        StringBuilder sb = new StringBuilder();
        int p = 10;
        for (int i = 0; i < 7 && p + 2 <= f.length; i++) {
            if (i == 4) {
                sb.append("root=").append(Frames.i32(f, p)).append(' ');
                p += 4;
                continue;
            }
            int len = (f[p] & 0xff) | ((f[p + 1] & 0xff) << 8);
            p += 2;
            if (p + len > f.length) {
                break;
            }
            sb.append(new String(f, p, len, java.nio.charset.StandardCharsets.UTF_8)).append(' ');
            p += len;
        }
        return sb.toString().trim();
    }
}
