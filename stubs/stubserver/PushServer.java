/*
 * Stand-in for the account server's long connection, m.server.example:8001 (no vendor code):
 * register 0x24 -> 0x25 (result, 16-byte token), heartbeat 0x26 -> 0x27 (unix seconds), push ack
 * 0x1A recorded, and pushes 0x19 sent to the devices an account is bound to. Each frame goes out
 * whole in one write.
 */
package stubserver;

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

public final class PushServer implements Runnable {

    /** The register frame's magic ("DHTJ" little-endian). */
    static final int MAGIC = 0x4448544A;

    /** One connected device. */
    public static final class Device {
        final Socket socket;
        public volatile String serial = "";
        public volatile String imei = "";
        public volatile int clientVersion, netType, appPus;
        public volatile int heartbeats;
        volatile boolean registered;

        Device(Socket socket) {
            this.socket = socket;
        }

        synchronized void send(byte[] frame) throws IOException {
            OutputStream out = socket.getOutputStream();
            out.write(frame);
            out.flush();
        }
    }

    /** A push the server made. */
    public static final class Push {
        public final int id, accountId, mode;
        public final String json, url;
        /** Serials it reached. */
        public final List<String> delivered = new CopyOnWriteArrayList<String>();
        /** Ack read flags by serial order: 0 received, 1 read. */
        public final List<Integer> acks = new CopyOnWriteArrayList<Integer>();

        Push(int id, int accountId, int mode, String json, String url) {
            this.id = id;
            this.accountId = accountId;
            this.mode = mode;
            this.json = json;
            this.url = url;
        }
    }

    private final AccountStore store;
    private final ServerSocket server;
    private volatile boolean running = true;
    private final List<Device> devices = new CopyOnWriteArrayList<Device>();
    private final List<Push> pushes = new CopyOnWriteArrayList<Push>();
    /** Frames for devices that were not connected, by serial; sent when they register. */
    private final Map<String, List<byte[]>> queued = new LinkedHashMap<String, List<byte[]>>();
    private int nextPushId = 1;
    /** While false, heartbeats (0x26) are counted but not answered, as by a server that hangs. */
    public volatile boolean answerHeartbeats = true;

    PushServer(AccountStore store, int port) throws IOException {
        this.store = store;
        server = new ServerSocket();
        server.setReuseAddress(true);
        server.bind(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port));
        Thread t = new Thread(this, "stub-push-" + port);
        t.setDaemon(true);
        t.start();
    }

    @Override
    public void run() {
        while (running) {
            try {
                final Device d = new Device(server.accept());
                devices.add(d);
                Thread t = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        serve(d);
                    }
                }, "stub-push-conn");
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
        for (Device d : devices) {
            try {
                d.socket.close();
            } catch (IOException ignored) {
            }
        }
    }

    private void serve(Device d) {
        try {
            d.socket.setTcpNoDelay(true);
            byte[] f;
            while ((f = Frames.read(d.socket.getInputStream())) != null) {
                switch (Frames.type(f)) {
                    case 0x24:
                        register(d, f);
                        break;
                    case 0x26:
                        d.heartbeats++;
                        if (answerHeartbeats) {
                            d.send(new Frames.Reply(0x27, 10).i32(6, (int) (AccountStore.millis() / 1000)).bytes());
                        }
                        break;
                    case 0x1A:
                        ack(d, f);
                        break;
                    default:
                        store.report("long connection: unknown frame " + Frames.type(f));
                        break;
                }
            }
        } catch (IOException ignored) {
        } finally {
            devices.remove(d);
            try {
                d.socket.close();
            } catch (IOException ignored) {
            }
        }
    }

    /** 0x24 (magic@6, serial 18@10, IMEI 64@28, phone type@92, app@96, version@100, net@104) -> 0x25 (result@6, token 16@10): 0 ok, 1 bad magic. */
    private void register(Device d, byte[] f) throws IOException {
        Frames.Reply r = new Frames.Reply(0x25, 26);
        if (Frames.i32(f, 6) != MAGIC) {
            d.send(r.i32(6, 1).bytes());
            return;
        }
        d.serial = Frames.str(f, 10, 18);
        d.imei = Frames.str(f, 28, 64);
        d.appPus = Frames.i32(f, 96);
        d.clientVersion = Frames.i32(f, 100);
        d.netType = Frames.i32(f, 104);
        d.send(r.i32(6, 0).str(10, 16, store.randomText(16, "0123456789abcdef")).bytes());
        List<byte[]> waiting;
        synchronized (this) {
            d.registered = true;
            waiting = queued.remove(d.serial);
        }
        if (waiting != null) {
            for (byte[] frame : waiting) {
                d.send(frame);
                markDelivered(frame, d.serial);
            }
        }
    }

    /** 0x1A (push type@6, push id@10, read@14). */
    private void ack(Device d, byte[] f) {
        int pushId = Frames.i32(f, 10);
        for (Push p : pushes) {
            if (p.id == pushId) {
                p.acks.add(Frames.i32(f, 14));
            }
        }
        store.report("long connection: ack push " + pushId + " type " + Frames.i32(f, 6) + " read " + Frames.i32(f, 14)
                + " from " + d.serial);
    }

    /**
     * Sends a push (modes 0-7) to the devices the account is bound to, or to every connected device
     * when accountId is 0. Devices not connected get it when they register. Returns the push id, or
     * 0 when the account is bound to no device.
     */
    public int push(int accountId, int mode, String json, String url) {
        AccountStore.Account a = accountId == 0 ? null : store.account(accountId);
        if (accountId != 0 && a == null) {
            throw new IllegalArgumentException("no account " + accountId);
        }
        return pushToDevices(a, accountId, mode, json, url, null);
    }

    int pushToDevices(AccountStore.Account a, int mode, String json, String url, String exceptSerial) {
        return pushToDevices(a, a.id, mode, json, url, exceptSerial);
    }

    private int pushToDevices(AccountStore.Account a, int accountId, int mode, String json, String url,
            String exceptSerial) {
        Push p;
        byte[] frame;
        List<String> targets = new ArrayList<String>();
        if (a != null) {
            synchronized (store) {
                targets.addAll(a.serials);
            }
            targets.remove(exceptSerial);
            if (targets.isEmpty()) {
                return 0;
            }
        }
        List<Device> live = new ArrayList<Device>();
        synchronized (this) {
            p = new Push(nextPushId++, accountId, mode, json, url);
            frame = frame(p);
            pushes.add(p);
            for (Device d : devices) {
                if (d.registered && (a == null || targets.contains(d.serial))) {
                    live.add(d);
                }
            }
            for (String serial : targets) {
                if (connected(serial) == null) {
                    List<byte[]> list = queued.get(serial);
                    if (list == null) {
                        list = new ArrayList<byte[]>();
                        queued.put(serial, list);
                    }
                    list.add(frame);
                }
            }
        }
        for (Device d : live) {
            try {
                d.send(frame);
                p.delivered.add(d.serial);
            } catch (IOException ignored) {
            }
        }
        return p.id;
    }

    /** 0x19: size@6 (bytes of the whole frame), u8 type@10, push id@11, version@15, account@19, content, url. */
    private static byte[] frame(Push p) {
        byte[] b = new Frames.Writer(0x19).i32(0).u8(p.mode).i32(p.id).i32(1).i32(p.accountId)
                .string(p.json).string(p.url).bytes();
        b[6] = (byte) b.length;
        b[7] = (byte) (b.length >> 8);
        return b;
    }

    private void markDelivered(byte[] frame, String serial) {
        int id = Frames.i32(frame, 11);
        for (Push p : pushes) {
            if (p.id == id) {
                p.delivered.add(serial);
            }
        }
    }

    private Device connected(String serial) {
        for (Device d : devices) {
            if (d.registered && d.serial.equals(serial)) {
                return d;
            }
        }
        return null;
    }

    /** Devices connected now. */
    public List<Device> devices() {
        return new ArrayList<Device>(devices);
    }

    /** Every push made, oldest first. */
    public List<Push> pushes() {
        return new ArrayList<Push>(pushes);
    }
}
