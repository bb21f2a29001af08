/*
 * Starts the stand-ins for the app's servers (no vendor code) in this JVM, bound to 127.0.0.1 on
 * the ports the app uses: the account server (TCP 8000 requests, TCP 8001 long connection) and the
 * HTTP (80) and HTTPS (443) servers. The app's host names reach them through stubs/hosts, given to
 * the JVM as -Djdk.net.hosts.file=stubs/hosts. HTTPS uses a self-signed certificate made with the
 * JDK's keytool on first start; start() makes this JVM trust it.
 */
package stubserver;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.security.KeyStore;
import java.security.cert.Certificate;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

public final class StubServers {

    public static final int ACCOUNT_PORT = 8000, PUSH_PORT = 8001, HTTP_PORT = 80, HTTPS_PORT = 443;
    /** Host names served over HTTPS (the certificate names them all). */
    static final String[] TLS_HOSTS = {"action.gamecorp.example", "testat.gamecorpcdn.example", "sdk2.login.example",
            "m.server.example", "action.service.example", "action.example", "api.example", "action.store.example",
            "www.store.example", "action.gamestore.example", "passport.example", "loginapi.example",
            "api.platform.example", "static.portal.example", "stats.example"};
    private static final char[] PASSWORD = "stubserver".toCharArray();

    private static StubServers running;

    private final AccountStore accounts = new AccountStore();
    private final AccountServer accountServer;
    private final PushServer pushServer;
    private final HttpStubServer web;

    private StubServers() throws Exception {
        accountServer = new AccountServer(accounts, ACCOUNT_PORT);
        pushServer = new PushServer(accounts, PUSH_PORT);
        accounts.setPushServer(pushServer);
        web = new HttpStubServer(accounts);
        web.start(HTTP_PORT, HTTPS_PORT, tls());
    }

    /** Starts all servers once; later calls return the running ones. */
    public static synchronized StubServers start() {
        if (running == null) {
            try {
                running = new StubServers();
                FriendServer.start(running.accounts);
            } catch (Exception e) {
                throw new IllegalStateException("stand-in servers did not start: " + e, e);
            }
            checkHosts();
        }
        return running;
    }

    /** Stops all servers; start() starts fresh ones (with fresh state) afterwards. */
    public synchronized void stop() {
        synchronized (StubServers.class) {
            accountServer.close();
            pushServer.close();
            web.close();
            FriendServer.stop();
            if (running == this) {
                running = null;
            }
        }
    }

    public AccountStore accounts() {
        return accounts;
    }

    public PushServer pushServer() {
        return pushServer;
    }

    public HttpStubServer web() {
        return web;
    }

    /** Sends a push (modes 0-7) to the account's devices; see PushServer#push. */
    public int push(int accountId, int mode, String json, String url) {
        return pushServer.push(accountId, mode, json, url);
    }

    static PushServer pushes() {
        return start().pushServer;
    }

    static synchronized HttpStubServer webOrNull() {
        return running == null ? null : running.web;
    }

    /** Where the certificate lives: keystore.p12 (server) and truststore.p12 (client), password "stubserver". */
    public static File tlsDir() {
        return new File(System.getProperty("java.io.tmpdir"), "stubserver-tls");
    }

    /** The server's TLS context; makes this JVM's default TLS context trust the certificate. */
    private static SSLContext tls() throws Exception {
        File dir = tlsDir();
        File keystore = new File(dir, "keystore.p12");
        File truststore = new File(dir, "truststore.p12");
        if (!keystore.isFile() || !truststore.isFile()) {
            dir.mkdirs();
            keystore.delete();
            StringBuilder san = new StringBuilder("SAN=dns:localhost,ip:127.0.0.1");
            for (String h : TLS_HOSTS) {
                san.append(",dns:").append(h);
            }
            String keytool = new File(System.getProperty("java.home"), "bin/keytool").getPath();
            Process p = new ProcessBuilder(keytool, "-genkeypair", "-alias", "stubserver", "-keyalg", "RSA",
                    "-keysize", "2048", "-validity", "3650", "-dname", "CN=stubserver", "-ext", san.toString(),
                    "-storetype", "PKCS12", "-keystore", keystore.getPath(), "-storepass", new String(PASSWORD),
                    "-keypass", new String(PASSWORD)).redirectErrorStream(true).start();
            drain(p.getInputStream());
            if (p.waitFor() != 0 || !keystore.isFile()) {
                throw new IOException("keytool failed");
            }
            KeyStore ks = load(keystore);
            KeyStore ts = KeyStore.getInstance("PKCS12");
            ts.load(null, PASSWORD);
            Certificate cert = ks.getCertificate("stubserver");
            ts.setCertificateEntry("stubserver", cert);
            OutputStream out = new FileOutputStream(truststore);
            try {
                ts.store(out, PASSWORD);
            } finally {
                out.close();
            }
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(load(keystore), PASSWORD);
        SSLContext server = SSLContext.getInstance("TLS");
        server.init(kmf.getKeyManagers(), null, null);

        if (System.getProperty("javax.net.ssl.trustStore") == null) {
            System.setProperty("javax.net.ssl.trustStore", truststore.getPath());
            System.setProperty("javax.net.ssl.trustStorePassword", new String(PASSWORD));
            System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        }
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        tmf.init(load(truststore));
        SSLContext client = SSLContext.getInstance("TLS");
        client.init(null, tmf.getTrustManagers(), null);
        SSLContext.setDefault(client);
        HttpsURLConnection.setDefaultSSLSocketFactory(client.getSocketFactory());
        return server;
    }

    private static KeyStore load(File f) throws Exception {
        KeyStore ks = KeyStore.getInstance("PKCS12");
        InputStream in = new FileInputStream(f);
        try {
            ks.load(in, PASSWORD);
        } finally {
            in.close();
        }
        return ks;
    }

    private static void drain(InputStream in) throws IOException {
        byte[] buf = new byte[1024];
        while (in.read(buf) > 0) {
            // keytool's messages are not needed
        }
    }

    /** Warns when the app's host names do not lead here. */
    private static void checkHosts() {
        try {
            if (!InetAddress.getByName("m.server.example").isLoopbackAddress()) {
                throw new IOException("not loopback");
            }
        } catch (IOException e) {
            System.err.println("stubserver: m.server.example does not resolve to 127.0.0.1;"
                    + " run the JVM with -Djdk.net.hosts.file=stubs/hosts");
        }
    }

    /** Starts the servers and waits; for the README's run command. */
    public static void main(String[] args) throws InterruptedException {
        StubServers s = start();
        System.out.println("stand-in servers on 127.0.0.1: account " + ACCOUNT_PORT + ", long connection " + PUSH_PORT
                + ", http " + HTTP_PORT + ", https " + HTTPS_PORT + "; accounts: " + s.accounts().accounts().size()
                + "; trust store " + new File(tlsDir(), "truststore.p12"));
        Thread.currentThread().join();
    }
}
