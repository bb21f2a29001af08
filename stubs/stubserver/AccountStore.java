/*
 * Stand-in for the account server's data (no vendor code): the accounts, the devices (serial and
 * seed), sessions, switches, login logs, SMS codes, pending QR/bind/one-key logins and registration
 * tokens that the TCP servers (AccountServer on 8000, PushServer on 8001) and the HTTP server answer
 * from. Tests and the run command read and change it through the public methods.
 */
package stubserver;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;

public final class AccountStore {

    /** Platform name the login logs and login alerts give for a login through this app. */
    public static final String APP_PLATFORM = "TJL";
    /** Accounts one device may hold (the app's msgdata holds 15). */
    public static final int MAX_ACCOUNTS_PER_DEVICE = 15;
    /** How long SMS codes, QR/bind codes and one-key logins stay valid. */
    public static final long CODE_LIFETIME_MS = 5 * 60 * 1000L;

    /** Bits of {@link Account#enable}, as AppAccountOnOff reads them. */
    public static final int PROTECT_PASSWORD = 1, LOCK_ALL = 2, LOCK_MENGSANGUO = 4, LOCK_MENGTAFANG = 8;
    /** Bit of {@link Account#bitSwitches}: one-key login is closed (BitFlags.SASD_ONE_KEY_LOGIN_CLOSE_SWITCH). */
    public static final int ONE_KEY_LOGIN_CLOSED = 1;

    public static final class Account {
        public final int id;
        public String name;
        /** Lower-case hex MD5 of the password, as the client sends it. */
        public String passwordMd5;
        public String phone;
        /** Seed and serial of the device the account was bound to last. */
        public String seed = "";
        public String serial = "";
        /** Every device serial the account is bound to. */
        public final Set<String> serials = new LinkedHashSet<String>();
        /** Sessions issued to the account (18 ASCII characters each). */
        public final List<String> sessions = new ArrayList<String>();
        /** Protection and lock flags: PROTECT_PASSWORD | LOCK_*. */
        public int enable;
        /** Login alerts (push mode 0) are sent only while this is on. */
        public boolean exceptionSwitch = true;
        /** One-key-login switches (bit ONE_KEY_LOGIN_CLOSED). */
        public int bitSwitches;
        public final Set<String> ipWhitelist = new LinkedHashSet<String>();
        public boolean banned;
        /** When set, a login from a device the account is not bound to must be confirmed with an SMS code (0x21, then 34). */
        public boolean deviceCheck;
        /** Login log rows: time, platform name, ip, area code. */
        public final List<String[]> loginLogs = new ArrayList<String[]>();
        int failedLogins;
        long blockedUntil;

        Account(int id) {
            this.id = id;
        }
    }

    /** A pending short-lived code (SMS, QR, bind, one-key login). */
    static final class Pending {
        int accountId;
        final String code;
        final String extra;
        final long created = millis();
        String serial, seed;
        int uses;
        boolean done;

        Pending(int accountId, String code, String extra) {
            this.accountId = accountId;
            this.code = code;
            this.extra = extra;
        }

        boolean expired() {
            return millis() - created > CODE_LIFETIME_MS;
        }
    }

    final Random random = new Random();
    private final Map<Integer, Account> accounts = new LinkedHashMap<Integer, Account>();
    /** Device serial -> seed. */
    private final Map<String, String> devices = new LinkedHashMap<String, String>();
    /** Sent SMS: phone, code, time. */
    private final List<String[]> smsOutbox = new ArrayList<String[]>();
    /** Reports the client sent (ExtraInfo 23, device info 29, unknown requests): text lines. */
    private final List<String> reports = new ArrayList<String>();
    /** Logins waiting for the SMS check, by account id. */
    final Map<Integer, Pending> deviceChecks = new HashMap<Integer, Pending>();
    /** Bound-phone change: connect session -> pending (extra = new phone once a code was sent). */
    final Map<String, Pending> phoneChanges = new HashMap<String, Pending>();
    /** Web registration token -> account. */
    final Map<String, Pending> registerTokens = new HashMap<String, Pending>();
    final Map<String, Pending> bindCodes = new HashMap<String, Pending>();
    final Map<String, Pending> qrLogins = new LinkedHashMap<String, Pending>();
    final Map<String, Pending> oneKeyLogins = new LinkedHashMap<String, Pending>();
    /** Gifts redeemed through TCP 46: accountId:giftId. */
    final Set<String> redeemedGifts = new LinkedHashSet<String>();
    private int nextId = 1100;
    private boolean checkSessions = true;
    /** While set, every login gets flag 6 (server maintenance). */
    public volatile boolean maintenance;

    /** Version the server offers (TCP 40): code, name, update text, APK URL. */
    public volatile int latestVersionCode = 43;
    public volatile String latestVersionName = "4.2.0";
    public volatile String updateText = "Faster dynamic codes and a new message centre.";
    public volatile String upgradeApkUrl = "http://action.gamecorp.example/advstat/apk/tongjunling-4.2.0.apk";

    private PushServer pushServer;

    AccountStore() {
        Account a = addAccount(1001, "tester", "test123", "13800000001");
        a = addAccount(1002, "player2", "abc12345", "13800000002");
        a = addAccount(1003, "banned", "banned1", "13800000003");
        a.banned = true;
        a = addAccount(1004, "guarded", "guard123", "13800000004");
        a.deviceCheck = true;
    }

    void setPushServer(PushServer pushServer) {
        this.pushServer = pushServer;
    }

    // ---- accounts -------------------------------------------------------------------------

    public synchronized Account addAccount(String name, String password, String phone) {
        while (accounts.containsKey(nextId)) {
            nextId++;
        }
        return addAccount(nextId++, name, password, phone);
    }

    public synchronized Account addAccount(int id, String name, String password, String phone) {
        Account a = new Account(id);
        a.name = name;
        a.passwordMd5 = md5(password);
        a.phone = phone;
        accounts.put(id, a);
        return a;
    }

    public synchronized Account account(int id) {
        return accounts.get(id);
    }

    /** By name, or by id when the text is a number (the unbind login fills in the id). */
    public synchronized Account find(String nameOrId) {
        if (nameOrId == null) {
            return null;
        }
        for (Account a : accounts.values()) {
            if (a.name.equalsIgnoreCase(nameOrId.trim())) {
                return a;
            }
        }
        try {
            return accounts.get(Integer.parseInt(nameOrId.trim()));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public synchronized List<Account> accounts() {
        return new ArrayList<Account>(accounts.values());
    }

    /** Accounts bound to a device. */
    public synchronized List<Account> accountsOf(String serial) {
        List<Account> list = new ArrayList<Account>();
        for (Account a : accounts.values()) {
            if (a.serials.contains(serial)) {
                list.add(a);
            }
        }
        return list;
    }

    /** When off, requests are not checked against the sessions the server issued. */
    public synchronized void setCheckSessions(boolean check) {
        checkSessions = check;
    }

    synchronized boolean sessionValid(Account a, String session) {
        return !checkSessions || (a != null && a.sessions.contains(session));
    }

    synchronized Account accountBySession(String session) {
        for (Account a : accounts.values()) {
            if (a.sessions.contains(session)) {
                return a;
            }
        }
        return null;
    }

    synchronized String newSession(Account a) {
        String s = randomText(18, "ABCDEFGHJKLMNPQRSTUVWXYZabcdefghijkmnopqrstuvwxyz23456789");
        a.sessions.add(s);
        return s;
    }

    // ---- devices --------------------------------------------------------------------------

    public synchronized String seedOf(String serial) {
        return devices.get(serial);
    }

    /** A new device: 12-character serial, 10-character seed. */
    synchronized String[] newDevice() {
        String serial;
        do {
            serial = "TJ" + randomText(10, "0123456789");
        } while (devices.containsKey(serial));
        String seed = randomText(10, "0123456789ABCDEF");
        devices.put(serial, seed);
        return new String[] {serial, seed};
    }

    /** A serial the server does not know yet (data kept on the phone) is taken over with its seed. */
    synchronized void adoptDevice(String serial, String seed) {
        if (!devices.containsKey(serial)) {
            devices.put(serial, seed.length() == 0 ? randomText(10, "0123456789ABCDEF") : seed);
        }
    }

    synchronized void bind(Account a, String serial) {
        a.serials.add(serial);
        a.serial = serial;
        a.seed = devices.get(serial);
    }

    synchronized boolean unbind(Account a, String serial) {
        boolean removed = a.serials.remove(serial);
        if (removed && serial.equals(a.serial)) {
            a.serial = a.serials.isEmpty() ? "" : a.serials.iterator().next();
            a.seed = a.serial.length() == 0 ? "" : devices.get(a.serial);
        }
        return removed;
    }

    // ---- logins and what they set off ------------------------------------------------------

    /**
     * Records a login in the account's log. A login that did not come from one of exceptDevice
     * raises a login alert (push mode 0) on the account's other devices, unless the alert switch
     * is off or the IP is whitelisted.
     */
    public synchronized void recordLogin(Account a, String platform, String ip, String area, String exceptDevice) {
        String time = now();
        a.loginLogs.add(new String[] {time, platform, ip, area});
        if (a.exceptionSwitch && !a.ipWhitelist.contains(ip) && pushServer != null) {
            String json = "{\"time\":\"" + time + "\",\"ip\":\"" + ip + "\",\"addr\":\"" + area
                    + "\",\"account\":" + a.id + ",\"platName\":\"" + json(platform) + "\"}";
            pushServer.pushToDevices(a, 0, json, "", exceptDevice);
        }
    }

    /**
     * A login to the account from elsewhere (a game client): logged and alerted. Returns false when
     * the account is locked (LOCK_ALL) and the login is refused; the alert is sent either way.
     */
    public boolean loginFromElsewhere(int accountId, String platform, String ip, String area) {
        Account a = account(accountId);
        if (a == null) {
            return false;
        }
        recordLogin(a, platform, ip, area, null);
        return (a.enable & LOCK_ALL) == 0;
    }

    /**
     * A game client asks for a one-key login: unless the account closed it, the phone gets push
     * mode 4 with the code to compare. Returns the code, or null when closed or unknown.
     */
    public String requestOneKeyLogin(int accountId, String platformName) {
        Account a = account(accountId);
        Pending p;
        synchronized (this) {
            if (a == null || (a.bitSwitches & ONE_KEY_LOGIN_CLOSED) != 0) {
                return null;
            }
            p = new Pending(accountId, randomText(5, "0123456789"), platformName);
            oneKeyLogins.put(p.code, p);
        }
        int token = 1000 + random.nextInt(9000);
        String json = "{\"token\":" + token + ",\"verifyCode\":\"" + p.code + "\",\"limitTime\":\""
                + (CODE_LIFETIME_MS / 1000) + "\",\"platformName\":\"" + json(platformName)
                + "\",\"accountId\":" + accountId + "}";
        if (pushServer != null) {
            pushServer.pushToDevices(a, 4, json, "", null);
        }
        return p.code;
    }

    /** True once the phone confirmed the one-key login whose code requestOneKeyLogin returned. */
    public synchronized boolean oneKeyLoginConfirmed(String code) {
        Pending p = oneKeyLogins.get(code);
        return p != null && p.done;
    }

    /** A web page shows a login QR code: http://login.example/qr/ + the returned uid. */
    public synchronized String createQrLogin(String platformName) {
        Pending p = new Pending(0, randomText(32, "0123456789abcdef"), platformName);
        qrLogins.put(p.code, p);
        return p.code;
    }

    /** The account that confirmed the QR login, or 0 while it waits. */
    public synchronized int qrLoginAccount(String uid) {
        Pending p = qrLogins.get(uid);
        return p == null ? 0 : p.accountId;
    }

    /** The web shows a bind QR code for the account: http://bind.example/qr/ + the returned code. */
    public synchronized String createBindCode(int accountId) {
        Pending p = new Pending(accountId, randomText(16, "0123456789abcdefghijklmnopqrstuvwxyz"), null);
        bindCodes.put(p.code, p);
        return p.code;
    }

    /** Web registration: creates the account and the token the callback URL hands to TCP 69. */
    public synchronized String[] registerWeb(String name, String password, String phone) {
        if (find(name) != null) {
            return null;
        }
        Account a = addAccount(name, password, phone);
        Pending p = new Pending(a.id, randomText(32, "0123456789abcdef"), null);
        registerTokens.put(p.code, p);
        return new String[] {String.valueOf(a.id), p.code, name};
    }

    // ---- SMS and reports ---------------------------------------------------------------------

    synchronized String sendSms(String phone) {
        String code = randomText(6, "0123456789");
        smsOutbox.add(new String[] {phone, code, now()});
        return code;
    }

    /** The last code sent by SMS to the phone, or null. */
    public synchronized String lastSmsCode(String phone) {
        for (int i = smsOutbox.size() - 1; i >= 0; i--) {
            if (smsOutbox.get(i)[0].equals(phone)) {
                return smsOutbox.get(i)[1];
            }
        }
        return null;
    }

    synchronized void report(String line) {
        reports.add(line);
    }

    /** Lines recorded for ExtraInfo (23), device info (29) and requests the server does not know. */
    public synchronized List<String> reports() {
        return new ArrayList<String>(reports);
    }

    /** Login log rows, newest first. */
    public synchronized List<String[]> loginLogs(Account a) {
        List<String[]> list = new ArrayList<String[]>(a.loginLogs);
        Collections.reverse(list);
        return list;
    }

    // ---- helpers -----------------------------------------------------------------------------

    synchronized String randomText(int len, String chars) {
        StringBuilder sb = new StringBuilder(len);
        for (int i = 0; i < len; i++) {
            sb.append(chars.charAt(random.nextInt(chars.length())));
        }
        return sb.toString();
    }

    /**
     * Wall-clock time, read through java.util.Date: Robolectric rewrites direct calls to
     * System.currentTimeMillis in the classes it instruments to its paused clock.
     */
    static long millis() {
        return new Date().getTime();
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }

    /** Lower-case hex MD5, as LoginActivity.md5 computes it. */
    public static String md5(String text) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Escapes a value for a JSON string. */
    static String json(String s) {
        if (s == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (char c : s.toCharArray()) {
            if (c == '"' || c == '\\') {
                sb.append('\\').append(c);
            } else if (c < 0x20) {
                sb.append(String.format("\\u%04x", (int) c));
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }
}
