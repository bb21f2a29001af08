/*
 * Stand-in for the platform's friend server (no vendor code), TCP 127.0.0.1:9100, the address
 * GetTownAddr.json hands out. Frames as the friend SDK lays them out (net/tcp/request/RequestPacket,
 * codec/RequestDecoder): u16 little-endian length of the rest, u16 little-endian command, u16
 * sequence (0), then the protobuf message (net/tcp/request/DhPlatformMessenger).
 * In: 52782 AccountVerify, 52799 keep-alive, 52769 GetFriendDetailInfo, 52766 SendFriendMessage.
 * Out: 60477 AccountVerifyRet, 60431 keep-alive ack, 60439 BuddyGroupInit, 60498 BuddyFriendInit,
 * 60430 FriendDetailInfoRet, 60480 FriendChangeOnlineState, 60424 FriendAdded, 60466
 * FriendDeleted, 40474 FriendMessageContent.
 * Verify: the account must exist in the AccountStore and the token must be the seed the account
 * server holds for one of the account's devices. Each account has a friend book (groups, and a
 * friend list whose first entry is the account itself, carrying its nickname), kept here.
 */
package stubserver;

import com.dh.friendsdk.net.tcp.request.DhPlatformMessenger;
import com.google.protobuf.GeneratedMessageLite;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public final class FriendServer implements Runnable {

    public static final int PORT = 9100;

    static final int ACCOUNT_VERIFY = 52782, CLIENT_KEEP_ALIVE = 52799, GET_FRIEND_DETAIL_INFO = 52769,
            SEND_FRIEND_MESSAGE = 52766, ACCOUNT_VERIFY_RET = 60477, CLIENT_KEEP_ALIVE_RET = 60431,
            BUDDY_GROUP_INIT = 60439, BUDDY_FRIEND_INIT = 60498, FRIEND_DETAIL_INFO_RET = 60430,
            FRIEND_CHANGE_ONLINE_STATE = 60480, FRIEND_ADDED = 60424, FRIEND_DELETED = 60466,
            FRIEND_MESSAGE_CONTENT = 40474;
    /** AccountVerifyRet.verify_result: 0 accepted, 1 no such account, 2 wrong token. */
    public static final int VERIFY_OK = 0, VERIFY_NO_ACCOUNT = 1, VERIFY_BAD_TOKEN = 2;
    /** The client reads 512 bytes at a time; friend lists are split so each frame fits. */
    static final int FRIENDS_PER_FRAME = 8;

    /** One account's friend data. The first friend is the account itself. */
    public static final class Book {
        public final int accountId;
        public volatile String nickname;
        public int gender;
        public String signature = "";
        /** Group id -> name. */
        public final Map<Integer, String> groups = new LinkedHashMap<Integer, String>();
        /** Friend id -> group id. */
        public final Map<Integer, Integer> friends = new LinkedHashMap<Integer, Integer>();
        /** Friend id -> remark this account gave the friend. */
        public final Map<Integer, String> remarks = new LinkedHashMap<Integer, String>();
        /** Chat messages waiting for the account to connect. */
        final List<DhPlatformMessenger.MessageStruct> waiting = new ArrayList<DhPlatformMessenger.MessageStruct>();
        /** Chat messages the account sent, oldest first. */
        public final List<DhPlatformMessenger.MessageStruct> sent = new CopyOnWriteArrayList<DhPlatformMessenger.MessageStruct>();
        public volatile int lastLoginTime;
        public volatile int keepAlives;

        Book(int accountId, String nickname) {
            this.accountId = accountId;
            this.nickname = nickname;
            groups.put(1, "My friends");
        }
    }

    /** One client connection. */
    final class Conn {
        final Socket socket;
        volatile int accountId;

        Conn(Socket socket) {
            this.socket = socket;
        }

        synchronized void send(int cmd, GeneratedMessageLite message) throws IOException {
            byte[] body = message == null ? new byte[0] : message.toByteArray();
            int len = 4 + body.length;
            byte[] f = new byte[2 + len];
            f[0] = (byte) len;
            f[1] = (byte) (len >> 8);
            f[2] = (byte) cmd;
            f[3] = (byte) (cmd >> 8);
            System.arraycopy(body, 0, f, 6, body.length);
            OutputStream out = socket.getOutputStream();
            out.write(f);
            out.flush();
        }
    }

    private static FriendServer running;

    private final AccountStore store;
    private final ServerSocket server;
    private volatile boolean open = true;
    private final Map<Integer, Book> books = new LinkedHashMap<Integer, Book>();
    private final List<Conn> conns = new CopyOnWriteArrayList<Conn>();
    private int nextMsgId = 1;

    FriendServer(AccountStore store, int port) throws IOException {
        this.store = store;
        seed();
        server = new ServerSocket();
        server.setReuseAddress(true);
        server.bind(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port));
        Thread t = new Thread(this, "stub-friend-" + port);
        t.setDaemon(true);
        t.start();
    }

    /** Starts the friend server on PORT for StubServers; a running one is stopped first. */
    static synchronized FriendServer start(AccountStore store) throws IOException {
        stop();
        running = new FriendServer(store, PORT);
        return running;
    }

    static synchronized void stop() {
        if (running != null) {
            running.close();
            running = null;
        }
    }

    /** The running friend server (started by StubServers.start()). */
    public static synchronized FriendServer get() {
        return running;
    }

    private void seed() {
        Book tester = book(1001);
        tester.nickname = "Brave Tester";
        tester.gender = 1;
        tester.signature = "Testing all day";
        tester.groups.put(2, "Guild");
        Book player = book(1002);
        player.nickname = "Player Two";
        player.gender = 2;
        player.signature = "Ready to play";
        book(1004).nickname = "Guardian";
        befriend(1001, 1002, 1);
        befriend(1001, 1004, 2);
        tester.remarks.put(1002, "Raid partner");
    }

    /** The account's book; accounts without one get a book holding only themselves. */
    public synchronized Book book(int accountId) {
        Book b = books.get(accountId);
        if (b == null) {
            AccountStore.Account a = store.account(accountId);
            b = new Book(accountId, a == null ? String.valueOf(accountId) : a.name);
            books.put(accountId, b);
        }
        return b;
    }

    /** Makes the two accounts friends (both ways); online clients hear of it (FriendAdded). */
    public void befriend(int accountId, int friendId, int groupId) {
        synchronized (this) {
            book(accountId).friends.put(friendId, groupId);
            Book other = book(friendId);
            if (!other.friends.containsKey(accountId)) {
                other.friends.put(accountId, 1);
            }
        }
        notifyAdded(accountId, friendId);
        notifyAdded(friendId, accountId);
    }

    /** Ends the friendship both ways; online clients hear of it (FriendDeleted). */
    public void unfriend(int accountId, int friendId) {
        synchronized (this) {
            book(accountId).friends.remove(friendId);
            book(friendId).friends.remove(accountId);
        }
        DhPlatformMessenger.FriendDeleted.Builder a = DhPlatformMessenger.FriendDeleted.newBuilder().setFriendId(friendId);
        DhPlatformMessenger.FriendDeleted.Builder b = DhPlatformMessenger.FriendDeleted.newBuilder().setFriendId(accountId);
        sendTo(accountId, FRIEND_DELETED, a.build());
        sendTo(friendId, FRIEND_DELETED, b.build());
    }

    /**
     * A chat message from one account to another: delivered now when the receiver is connected,
     * otherwise kept until it connects. Returns true when delivered now.
     */
    public boolean message(int fromId, int toId, String text) {
        DhPlatformMessenger.MessageStruct m;
        synchronized (this) {
            m = DhPlatformMessenger.MessageStruct.newBuilder().setFriendId(fromId).setMsgContent(text)
                    .setMsgTime((int) (AccountStore.millis() / 1000)).setMsgId(nextMsgId++).build();
            if (connection(toId) == null) {
                book(toId).waiting.add(m);
                return false;
            }
        }
        return sendTo(toId, FRIEND_MESSAGE_CONTENT, content(m, new ArrayList<DhPlatformMessenger.MessageStruct>()));
    }

    /** Whether the account has a verified connection now. */
    public boolean online(int accountId) {
        return connection(accountId) != null;
    }

    @Override
    public void run() {
        while (open) {
            try {
                final Conn c = new Conn(server.accept());
                conns.add(c);
                Thread t = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        serve(c);
                    }
                }, "stub-friend-conn");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                if (!open) {
                    return;
                }
            }
        }
    }

    void close() {
        open = false;
        try {
            server.close();
        } catch (IOException ignored) {
        }
        for (Conn c : conns) {
            try {
                c.socket.close();
            } catch (IOException ignored) {
            }
        }
    }

    private void serve(Conn c) {
        try {
            c.socket.setTcpNoDelay(true);
            DataInputStream in = new DataInputStream(c.socket.getInputStream());
            while (true) {
                int lo = in.read();
                if (lo < 0) {
                    break;
                }
                int len = lo | (in.readUnsignedByte() << 8);
                byte[] rest = new byte[len];
                in.readFully(rest);
                if (len < 4) {
                    store.report("friend server: short frame");
                    continue;
                }
                int cmd = (rest[0] & 0xff) | ((rest[1] & 0xff) << 8);
                byte[] body = new byte[len - 4];
                System.arraycopy(rest, 4, body, 0, body.length);
                if (cmd == ACCOUNT_VERIFY) {
                    verify(c, DhPlatformMessenger.AccountVerify.parseFrom(body));
                } else if (c.accountId == 0) {
                    store.report("friend server: command " + cmd + " before verify");
                } else if (cmd == CLIENT_KEEP_ALIVE) {
                    book(c.accountId).keepAlives++;
                    c.send(CLIENT_KEEP_ALIVE_RET, null);
                } else if (cmd == GET_FRIEND_DETAIL_INFO) {
                    detail(c, DhPlatformMessenger.GetFriendDetailInfo.parseFrom(body).getFriendId());
                } else if (cmd == SEND_FRIEND_MESSAGE) {
                    DhPlatformMessenger.MessageStruct m = DhPlatformMessenger.SendFriendMessage.parseFrom(body)
                            .getMessage().getMainMsg();
                    book(c.accountId).sent.add(m);
                    message(c.accountId, m.getFriendId(), m.getMsgContent());
                } else {
                    store.report("friend server: unknown command " + cmd);
                }
            }
        } catch (IOException ignored) {
        } finally {
            conns.remove(c);
            try {
                c.socket.close();
            } catch (IOException ignored) {
            }
            int id = c.accountId;
            if (id != 0 && connection(id) == null) {
                notifyState(id);
            }
        }
    }

    /**
     * Answers AccountVerify; on success sends the groups, the friends and waiting messages. A
     * refused client is left to close the connection itself, as the SDK does on a refusal.
     */
    private void verify(Conn c, DhPlatformMessenger.AccountVerify v) throws IOException {
        int result = VERIFY_OK;
        AccountStore.Account a = store.account(v.getAccountId());
        if (a == null) {
            result = VERIFY_NO_ACCOUNT;
        } else if (!tokenValid(a, v.getVerifyToken())) {
            result = VERIFY_BAD_TOKEN;
        }
        int now = (int) (AccountStore.millis() / 1000);
        c.send(ACCOUNT_VERIFY_RET, DhPlatformMessenger.AccountVerifyRet.newBuilder().setVerifyResult(result)
                .setServerTime(now).build());
        if (result != VERIFY_OK) {
            store.report("friend server: verify refused for " + v.getAccountId() + " (" + result + ")");
            return;
        }
        Book b = book(a.id);
        List<DhPlatformMessenger.GroupInitStruct> groups = new ArrayList<DhPlatformMessenger.GroupInitStruct>();
        List<DhPlatformMessenger.FriendInitStruct> friends = new ArrayList<DhPlatformMessenger.FriendInitStruct>();
        List<DhPlatformMessenger.MessageStruct> waiting;
        synchronized (this) {
            for (Conn o : conns) {
                if (o != c && o.accountId == a.id) {
                    // a newer login replaces the account's older connection
                    o.accountId = 0;
                    o.socket.close();
                }
            }
            b.lastLoginTime = now;
            c.accountId = a.id;
            for (Map.Entry<Integer, String> g : b.groups.entrySet()) {
                groups.add(DhPlatformMessenger.GroupInitStruct.newBuilder().setGroupId(g.getKey()).setGroupName(g.getValue())
                        .build());
            }
            friends.add(entry(b, 0));
            for (Map.Entry<Integer, Integer> f : b.friends.entrySet()) {
                friends.add(entry(book(f.getKey()), f.getValue()));
            }
            waiting = new ArrayList<DhPlatformMessenger.MessageStruct>(b.waiting);
            b.waiting.clear();
        }
        c.send(BUDDY_GROUP_INIT, DhPlatformMessenger.BuddyGroupInit.newBuilder().setInitEnd(true)
                .addAllAllGroups(groups).build());
        for (int i = 0; i < friends.size(); i += FRIENDS_PER_FRAME) {
            int end = Math.min(friends.size(), i + FRIENDS_PER_FRAME);
            c.send(BUDDY_FRIEND_INIT, DhPlatformMessenger.BuddyFriendInit.newBuilder().setInitEnd(end == friends.size())
                    .addAllAllFriends(friends.subList(i, end)).build());
        }
        for (DhPlatformMessenger.MessageStruct m : waiting) {
            c.send(FRIEND_MESSAGE_CONTENT, content(m, new ArrayList<DhPlatformMessenger.MessageStruct>()));
        }
        notifyState(a.id);
    }

    /** The token is the seed the account server holds for one of the account's devices. */
    private boolean tokenValid(AccountStore.Account a, String token) {
        if (token == null || token.length() == 0) {
            return false;
        }
        synchronized (store) {
            if (token.equals(a.seed)) {
                return true;
            }
            for (String serial : a.serials) {
                if (token.equals(store.seedOf(serial))) {
                    return true;
                }
            }
        }
        return false;
    }

    private void detail(Conn c, int friendId) throws IOException {
        DhPlatformMessenger.FriendDetailStruct.Builder d = DhPlatformMessenger.FriendDetailStruct.newBuilder().setFriendId(friendId);
        synchronized (this) {
            Book mine = book(c.accountId);
            if (friendId == c.accountId || mine.friends.containsKey(friendId)) {
                Book f = book(friendId);
                d.setGender(f.gender).setSignature(f.signature);
                String remark = mine.remarks.get(friendId);
                d.setRemark(remark == null ? "" : remark);
            }
        }
        c.send(FRIEND_DETAIL_INFO_RET, DhPlatformMessenger.FriendDetailInfoRet.newBuilder().setDetailInfo(d.build()).build());
    }

    /** The friend list entry for a book's account, as its friends see it. */
    private DhPlatformMessenger.FriendInitStruct entry(Book f, int groupId) {
        return DhPlatformMessenger.FriendInitStruct.newBuilder().setFriendId(f.accountId).setFriendName(f.nickname)
                .setGroupId(groupId).setOnlineState(state(f.accountId)).setAreaFlag(0)
                .setLastLoginTime(f.lastLoginTime).build();
    }

    private DhPlatformMessenger.DHPlatformOnlineState state(int accountId) {
        return connection(accountId) != null ? DhPlatformMessenger.DHPlatformOnlineState.DPOS_PLATFORM_ONLINE
                : DhPlatformMessenger.DHPlatformOnlineState.DPOS_OFFLINE;
    }

    private static DhPlatformMessenger.FriendMessageContent content(DhPlatformMessenger.MessageStruct main,
            List<DhPlatformMessenger.MessageStruct> extra) {
        return DhPlatformMessenger.FriendMessageContent.newBuilder().setMessage(
                DhPlatformMessenger.FriendMessage.newBuilder().setMainMsg(main).addAllExtraMsg(extra).build()).build();
    }

    /** Tells the account's connected friends its online state. */
    private void notifyState(int accountId) {
        List<Integer> friends;
        synchronized (this) {
            friends = new ArrayList<Integer>(book(accountId).friends.keySet());
        }
        DhPlatformMessenger.FriendChangeOnlineState s = DhPlatformMessenger.FriendChangeOnlineState.newBuilder()
                .setFriendId(accountId).setOnlineState(state(accountId)).setAreaFlag(0).build();
        for (int f : friends) {
            sendTo(f, FRIEND_CHANGE_ONLINE_STATE, s);
        }
    }

    private void notifyAdded(int accountId, int friendId) {
        DhPlatformMessenger.FriendInitStruct e;
        synchronized (this) {
            Integer group = book(accountId).friends.get(friendId);
            if (group == null || connection(accountId) == null) {
                return;
            }
            e = entry(book(friendId), group);
        }
        sendTo(accountId, FRIEND_ADDED, DhPlatformMessenger.FriendAdded.newBuilder().setFriend(e).build());
    }

    private boolean sendTo(int accountId, int cmd, GeneratedMessageLite message) {
        Conn c = connection(accountId);
        if (c == null) {
            return false;
        }
        try {
            c.send(cmd, message);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    private Conn connection(int accountId) {
        for (Conn c : conns) {
            if (c.accountId == accountId && !c.socket.isClosed()) {
                return c;
            }
        }
        return null;
    }
}
