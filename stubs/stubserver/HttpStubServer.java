/*
 * Stand-in for the app's HTTP and HTTPS servers (no vendor code), on 127.0.0.1:80 and :443, told
 * apart by the Host header: boot picture and animation (action.gamecorp.example), home banners and
 * news (action.service.example), modules and safety banners (api.example), the app store
 * (action.store.example: banners, paged list, detail, gifts whose codes run out, page stats, APK and
 * picture files with Range), small games (action.gamestore.example), download stats
 * (stats.example), the registration page (passport.example), login logs and password change
 * (loginapi.example, URLs chosen here for the missing ServerApi), the friend server's address
 * (api.platform.example), the web pages the app opens, and a few admin calls on m.server.example
 * for the run command. JSON layouts follow the entity classes the callers parse; answers come from
 * the state kept here and in the AccountStore.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

import javax.net.ssl.SSLContext;

public final class HttpStubServer implements HttpHandler {

    static final String IMG_SERVICE = "http://action.service.example/advstat/img/";
    static final String IMG_STORE = "http://action.store.example/advstat/img/";
    static final String IMG_GAMES = "http://action.gamestore.example/advstat/img/";
    static final String ACTION_CENTER = "http://action.service.example/advstat/mobile/tjlfront/actionCenter/index.html";
    static final String REGISTER_CALLBACK = "http://passport.example/register/callback";
    static final int NEWS_PAGE = 10, APP_PAGE = 10;

    /** A store app (store.entities.AppInfo). */
    public static final class App {
        public int appid, downid, corner, initnum;
        public String apkname, gamename, tag, corname, intro, desp, ver, uptime;
        public final List<Gift> gifts = new ArrayList<Gift>();
    }

    /** A gift (store.entities.GiftInfo) with its pool of codes. */
    public static final class Gift {
        public int giftid;
        public String giftname, giftinfo, giftuse, exlimit;
        public App app;
        public final List<String> codes = new ArrayList<String>();
        /** Account name -> code drawn. */
        public final Map<String, String> drawn = new LinkedHashMap<String, String>();
        /** 0 open, -2 not started, -3 over. */
        public int state;
    }

    /** A small game (smallgamestore SGameInfo). */
    public static final class Game {
        public String gameid, name, desp, sname, sdesp;
        public int supports, newflag;
        public boolean banner;
        public final Set<String> likedBy = new LinkedHashSet<String>();
    }

    private final AccountStore store;
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final List<HttpServer> servers = new ArrayList<HttpServer>();
    /** Credit store, sign-in and task state and answers. */
    public final CreditServer credit;
    final List<App> apps = new ArrayList<App>();
    final List<Game> games = new ArrayList<Game>();
    /** News rows (NewsInfo), newest first. */
    final List<Map<String, Object>> news = new ArrayList<Map<String, Object>>();
    /** Counters: app list pages, page stats, download stats, ranged file requests. */
    final Map<String, Integer> counters = new LinkedHashMap<String, Integer>();
    private final Map<String, byte[]> files = new ConcurrentHashMap<String, byte[]>();

    /** Boot picture (LoginAction): shown while validflag is 1, withdrawn (no picture) at 0; jump "flag|info". */
    public volatile int bootValid = 1, bootJumpFlag = 2;
    public volatile String bootJumpInfo = "com.example.game1";
    /** Home animation (http.entities.Animation): type 0 shows the picture. */
    public volatile int animationType = 0;
    /** Friend server address handed out by GetTownAddr.json. */
    public volatile String friendHost = "api.platform.example";
    public volatile int friendPort = 9100;
    /** APK files are sent at this many bytes a second (0: at once), so a download can be paused midway. */
    public volatile int apkBytesPerSecond = 0;

    HttpStubServer(AccountStore store) {
        this.store = store;
        seed();
        credit = new CreditServer(store, this);
    }

    /** Serves plain HTTP on httpPort and, when ssl is given, HTTPS on httpsPort. */
    void start(int httpPort, int httpsPort, SSLContext ssl) throws IOException {
        InetAddress lo = InetAddress.getByName("127.0.0.1");
        HttpServer http = HttpServer.create(new InetSocketAddress(lo, httpPort), 50);
        servers.add(http);
        if (ssl != null) {
            HttpsServer https = HttpsServer.create(new InetSocketAddress(lo, httpsPort), 50);
            https.setHttpsConfigurator(new HttpsConfigurator(ssl));
            servers.add(https);
        }
        for (HttpServer s : servers) {
            s.createContext("/", this);
            s.setExecutor(Executors.newCachedThreadPool());
            s.start();
        }
    }

    void close() {
        for (HttpServer s : servers) {
            s.stop(0);
        }
    }

    // ---- state --------------------------------------------------------------------------------

    private void seed() {
        String[] tags = {"RPG,Online", "Strategy", "Casual,Puzzle", "Card,Online"};
        for (int i = 1; i <= 12; i++) {
            App a = new App();
            a.appid = i;
            a.downid = 500 + i;
            a.apkname = "com.example.game" + i;
            a.gamename = "Game " + i;
            a.tag = tags[i % tags.length];
            a.corner = i % 4;
            a.corname = new String[] {"", "推荐", "更新", "专题"}[a.corner];
            a.intro = "Game " + i + ", a game in the store.";
            a.desp = "Version 1." + i + " fixes and new levels.";
            a.ver = "1." + i;
            a.uptime = String.format("2024-05-%02d", i);
            a.initnum = 1000 * i;
            apps.add(a);
        }
        addGift(apps.get(0), 101, "Starter pack", 3);
        addGift(apps.get(0), 102, "VIP pack", 1);
        addGift(apps.get(1), 103, "Holiday pack", 2);
        for (int i = 1; i <= 6; i++) {
            Game g = new Game();
            g.gameid = String.valueOf(200 + i);
            g.name = "Small game " + i;
            g.desp = "Play small game " + i + " in the browser.";
            g.sname = "Try small game " + i;
            g.sdesp = "I am playing small game " + i;
            g.supports = 10 * i;
            g.newflag = i <= 2 ? 1 : 0;
            g.banner = i <= 3;
            games.add(g);
        }
        for (int i = 1; i <= 23; i++) {
            Map<String, Object> n = new LinkedHashMap<String, Object>();
            n.put("title", "News " + i);
            n.put("addtime", String.format("2024-06-%02d 10:00:00", 24 - i));
            if (i % 5 == 0) {
                App a = apps.get((i / 5) - 1);
                n.put("infotype", 1);
                n.put("icon", IMG_STORE + a.apkname + "_icon.png");
                n.put("gamename", a.gamename);
                n.put("intro", a.intro);
                n.put("apkname", a.apkname);
                List<Map<String, String>> pics = new ArrayList<Map<String, String>>();
                for (int p = 1; p <= 3; p++) {
                    pics.add(map("info", IMG_STORE + a.apkname + "_s" + p + ".png", "big", IMG_STORE + a.apkname + "_b" + p + ".png"));
                }
                n.put("pics", pics);
                n.put("url", "http://action.service.example/advstat/news/" + i + ".html");
            } else {
                n.put("infotype", 0);
                n.put("cont", "What happened in news item " + i + ".");
                n.put("showpic", IMG_SERVICE + "news" + i + ".png");
                n.put("url", "http://action.service.example/advstat/news/" + i + ".html");
            }
            news.add(n);
        }
    }

    public synchronized Gift addGift(App app, int giftid, String name, int codes) {
        Gift g = new Gift();
        g.giftid = giftid;
        g.giftname = name;
        g.giftinfo = name + " for " + app.gamename;
        g.giftuse = "Enter the code in the game's gift page.";
        g.exlimit = "1";
        g.app = app;
        for (int i = 1; i <= codes; i++) {
            g.codes.add("G" + giftid + "-" + store.randomText(8, "ABCDEFGHJKLMNPQRSTUVWXYZ23456789"));
        }
        app.gifts.add(g);
        return g;
    }

    public synchronized Gift gift(int giftid) {
        for (App a : apps) {
            for (Gift g : a.gifts) {
                if (g.giftid == giftid) {
                    return g;
                }
            }
        }
        return null;
    }

    public synchronized App app(String apkname) {
        for (App a : apps) {
            if (a.apkname.equals(apkname)) {
                return a;
            }
        }
        return null;
    }

    public synchronized int counter(String key) {
        Integer v = counters.get(key);
        return v == null ? 0 : v;
    }

    private synchronized void count(String key) {
        counters.put(key, counter(key) + 1);
    }

    /** The bytes served for a file path (/advstat/apk/<name>.apk). */
    byte[] file(String path) {
        byte[] b = files.get(path);
        if (b == null) {
            String name = path.substring(path.lastIndexOf('/') + 1).replaceAll("\\.apk$", "");
            b = Images.apk(name, 48 + Math.abs(name.hashCode() % 80));
            files.put(path, b);
        }
        return b;
    }

    /** MD5 of the APK a URL names (for the version reply). */
    static String apkMd5(String url) {
        HttpStubServer web = StubServers.webOrNull();
        if (web == null) {
            return "";
        }
        try {
            byte[] d = java.security.MessageDigest.getInstance("MD5").digest(web.file(URI.create(url).getPath()));
            StringBuilder sb = new StringBuilder();
            for (byte x : d) {
                sb.append(String.format("%02x", x & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }

    // ---- dispatch -----------------------------------------------------------------------------

    /** A response: status, content type, body, extra headers. */
    static final class Resp {
        int status = 200;
        String type = "application/json; charset=utf-8";
        byte[] body;
        final Map<String, String> headers = new LinkedHashMap<String, String>();

        Resp(String type, byte[] body) {
            this.type = type;
            this.body = body;
        }
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        try {
            String host = ex.getRequestHeaders().getFirst("Host");
            host = host == null ? "" : host.replaceAll(":\\d+$", "").toLowerCase();
            URI uri = ex.getRequestURI();
            byte[] body = readAll(ex.getRequestBody());
            Map<String, String> params = parse(uri.getRawQuery());
            String contentType = ex.getRequestHeaders().getFirst("Content-Type");
            if (contentType != null && contentType.startsWith("application/x-www-form-urlencoded")) {
                params.putAll(parse(new String(body, StandardCharsets.UTF_8)));
            }
            Resp r = route(host, uri.getPath(), params, body);
            if (r == null) {
                r = text(404, "text/plain; charset=utf-8", "no such page: " + host + uri.getPath());
            }
            if (r.type.startsWith("application/vnd.android") || r.type.startsWith("image/")) {
                r = ranged(r, ex.getRequestHeaders().getFirst("Range"));
                if (r.status == 206) {
                    count("range " + uri.getPath() + " " + r.headers.get("Content-Range"));
                }
            }
            ex.getResponseHeaders().set("Content-Type", r.type);
            for (Map.Entry<String, String> h : r.headers.entrySet()) {
                ex.getResponseHeaders().set(h.getKey(), h.getValue());
            }
            boolean head = "HEAD".equals(ex.getRequestMethod());
            ex.sendResponseHeaders(r.status, head || r.body.length == 0 ? -1 : r.body.length);
            if (!head) {
                OutputStream out = ex.getResponseBody();
                int rate = apkBytesPerSecond;
                if (rate > 0 && r.type.startsWith("application/vnd.android")) {
                    writeSlowly(out, r.body, rate);
                } else {
                    out.write(r.body);
                }
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            byte[] msg = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(500, msg.length);
            ex.getResponseBody().write(msg);
        } finally {
            ex.close();
        }
    }

    private Resp route(String host, String path, Map<String, String> q, byte[] body) {
        String lower = path.toLowerCase();
        if (lower.matches(".*\\.(png|jpg|jpeg|gif)$")) {
            return new Resp("image/png", Images.pictureFor(path));
        }
        if (lower.startsWith("/advstat/apk/") && lower.endsWith(".apk")) {
            return new Resp("application/vnd.android.package-archive", file(path));
        }
        if (host.equals("action.gamecorp.example") || host.equals("testat.gamecorpcdn.example")) {
            if (path.equals("/advstat/tjlapi/andriodboot.php")) {
                return json(bootPicture());
            }
            if (path.equals("/advstat/tjlapi/effect.php")) {
                return json(map("type", animationType, "picpath", "https://action.gamecorp.example/advstat/img/effect.png"));
            }
            if (path.equals("/advstat/tjlapi/upgrade.php")) {
                // ServerApi.confirmUpgrade (URL chosen here): the body is the APK URL of the offered version.
                count("upgrade");
                return text(200, "text/plain; charset=utf-8", store.upgradeApkUrl);
            }
        }
        if (host.equals("action.service.example") || host.equals("action.example")) {
            if (path.equals("/advstat/tjlapi/tjlbanner.php")) {
                return json(list(map("banner", IMG_SERVICE + "banner1.png", "link", "0|" + apps.get(0).apkname),
                        map("banner", IMG_SERVICE + "banner2.png", "link", "1|" + ACTION_CENTER)));
            }
            if (path.equals("/advstat/tjlapi/info.php")) {
                return json(page(news, intParam(q, "dragtimes", 0), NEWS_PAGE));
            }
            if (path.startsWith("/advstat/news/")) {
                return newsPage(path);
            }
            if (path.equals("/advstat/mobile/tjlfront/actionCenter/index.html")) {
                return html("Activity centre", "<p>Current activities: sign in daily, finish tasks, draw gifts.</p>"
                        + "<button onclick=\"csAndroid.share(document.title, 'Join the activities', '', location.href)\">Share</button>");
            }
        }
        if (host.equals("api.example")) {
            if (path.equals("/advstat/tjlapi/enter.php")) {
                return json(modules());
            }
            if (path.equals("/advstat/tjlapi/secbanner.php")) {
                return json(list(map("banner", "http://api.example/advstat/img/secbanner1.png"),
                        map("banner", "http://api.example/advstat/img/secbanner2.png")));
            }
        }
        if (host.equals("action.store.example")) {
            return store(path, q);
        }
        if (host.equals("www.store.example") && path.startsWith("/ac/appac")) {
            return giftCentre();
        }
        if (host.equals("action.gamestore.example")) {
            return smallGames(path, q);
        }
        if (host.equals("stats.example")) {
            count("stats aid=" + q.get("aid"));
            return text(200, "text/plain; charset=utf-8", "ok");
        }
        if (host.equals("passport.example")) {
            return register(path, q);
        }
        if (host.equals("loginapi.example")) {
            return accountApi(path, q);
        }
        if (host.equals("api.platform.example") && path.equals("/Platform/GetTownAddr.json")) {
            return townAddress(body);
        }
        if (host.equals("static.portal.example") && path.startsWith("/activity")) {
            return html("Activities", "<p>Portal activities.</p>");
        }
        if (host.equals("www.sobot.com") && path.startsWith("/chat/h5")) {
            return html("Customer service", "<p>Leave a message and we will answer.</p>");
        }
        if (host.equals("sdk2.login.example")) {
            return html("Login", "<p>Log in with your account.</p>");
        }
        if (host.equals("m.server.example") && path.startsWith("/stub/")) {
            return admin(path.substring(6), q);
        }
        return creditSignTask(host, path, q, body);
    }

    /**
     * The credit store, sign-in and task endpoints (the URLs chosen with their request classes
     * CreditApi, SignApi, TaskHttpClient), answered by CreditServer from its state (points, goods
     * and stock, orders, signed days, tasks claimed).
     */
    private Resp creditSignTask(String host, String path, Map<String, String> q, byte[] body) {
        String reply = credit.answer(host, path, q);
        return reply == null ? null : new Resp("application/json; charset=utf-8", reply.getBytes(StandardCharsets.UTF_8));
    }

    // ---- boot, home, safety -------------------------------------------------------------------

    private Map<String, Object> bootPicture() {
        String prefix = "https://action.gamecorp.example/advstat/img/";
        Map<String, Object> img = new LinkedHashMap<String, Object>();
        img.put("prefix", prefix);
        for (String size : new String[] {"small", "middle", "big"}) {
            String pic = "boot_" + size + ".png";
            img.put("pic_" + size, pic);
            img.put("md5_" + size, md5(Images.pictureFor("/advstat/img/" + pic)));
        }
        Map<String, Object> m = map("jumpflag", bootJumpFlag, "jumpinfo", bootJumpInfo, "validflag", bootValid);
        if (bootValid != 0) {
            m.put("bootimg", img);
        }
        return m;
    }

    /** SafeModuleInfo rows: the enterid values HomeFragment's module grid knows (1-11). */
    private List<Map<String, Object>> modules() {
        String[] names = {"校准时间", "消息中心", "一键登录", "更换手机", "积分商城", "每日签到", "活动中心", "充值",
                "扫一扫", "任务", "小游戏"};
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        for (int i = 0; i < names.length; i++) {
            list.add(map("enterid", i + 1, "modname", names[i], "icon", "http://api.example/advstat/img/module" + (i + 1) + ".png"));
        }
        return list;
    }

    private Resp newsPage(String path) {
        String id = path.replaceAll("\\D", "");
        for (Map<String, Object> n : news) {
            if (String.valueOf(n.get("url")).endsWith("/" + id + ".html")) {
                Object text = n.containsKey("cont") ? n.get("cont") : n.get("intro");
                return html(String.valueOf(n.get("title")), "<p>" + text + "</p>");
            }
        }
        return null;
    }

    // ---- app store ----------------------------------------------------------------------------

    private Resp store(String path, Map<String, String> q) {
        if (path.equals("/advstat/tjlapi/appbanner.php")) {
            return json(list(map("banner", IMG_STORE + "store_banner1.png", "link", "0|" + apps.get(1).apkname),
                    map("banner", IMG_STORE + "store_banner2.png", "link", "1|http://www.store.example/ac/appac/")));
        }
        if (path.equals("/advstat/tjlapi/appcenter.php")) {
            List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
            synchronized (this) {
                for (App a : apps) {
                    rows.add(appJson(a));
                }
            }
            count("appcenter dragtimes=" + intParam(q, "dragtimes", 0));
            return json(page(rows, intParam(q, "dragtimes", 0), APP_PAGE));
        }
        if (!path.equals("/advstat/index.php") || !"downapi".equals(q.get("c"))) {
            return null;
        }
        String m = String.valueOf(q.get("m"));
        synchronized (this) {
            if (m.equals("initdown")) {
                App a = app(String.valueOf(q.get("apkname")));
                return json(a == null ? map("resultCode", 0, "resultInfo", "no such app")
                        : map("resultCode", 1, "resultInfo", appJson(a)));
            }
            if (m.equals("initdraw")) {
                Gift g = gift(intParam(q, "giftid", -1));
                return json(g == null ? map("resultCode", 0, "resultInfo", "no such gift")
                        : map("resultCode", 1, "resultInfo", giftJson(g)));
            }
            if (m.equals("drawgift")) {
                return json(drawGift(intParam(q, "giftid", -1), q.get("account"), q.get("appserial"), "1".equals(q.get("queryflag"))));
            }
            if (m.equals("pagestat")) {
                count("pagestat " + q.get("from") + " downid=" + q.get("downid"));
                for (App a : apps) {
                    if ("down".equals(q.get("from")) && String.valueOf(a.downid).equals(q.get("downid"))) {
                        a.initnum++;
                    }
                }
                return json(map("resultCode", 1));
            }
        }
        return null;
    }

    private Map<String, Object> appJson(App a) {
        Map<String, Object> m = new LinkedHashMap<String, Object>();
        String apk = "/advstat/apk/" + a.apkname + ".apk";
        m.put("pagename", a.apkname);
        m.put("gamename", a.gamename);
        m.put("filesize", String.format("%.1fM", file(apk).length / 1048576.0));
        m.put("tag", a.tag);
        m.put("corner", a.corner);
        m.put("corname", a.corname);
        m.put("intro", a.intro);
        m.put("icon", a.apkname + "_icon.png");
        m.put("imgaddr", IMG_STORE);
        m.put("appid", a.appid);
        m.put("apkname", a.apkname);
        m.put("apkaddr", "http://action.store.example" + apk);
        m.put("downpage", "store");
        m.put("downid", a.downid);
        m.put("banner", a.apkname + "_banner.png");
        m.put("desp", a.desp);
        m.put("ver", a.ver);
        m.put("uptime", a.uptime);
        m.put("initnum", a.initnum);
        List<Map<String, String>> pics = new ArrayList<Map<String, String>>();
        for (int p = 1; p <= 3; p++) {
            pics.add(map("small", a.apkname + "_s" + p + ".png", "big", a.apkname + "_b" + p + ".png"));
        }
        m.put("pics", pics);
        List<Map<String, Object>> gifts = new ArrayList<Map<String, Object>>();
        for (Gift g : a.gifts) {
            gifts.add(giftJson(g));
        }
        m.put("giftlist", gifts);
        return m;
    }

    private Map<String, Object> giftJson(Gift g) {
        Map<String, Object> m = new LinkedHashMap<String, Object>();
        m.put("giftid", g.giftid);
        m.put("giftname", g.giftname);
        m.put("icon", "gift" + g.giftid + "_icon.png");
        m.put("giftinfo", g.giftinfo);
        m.put("gifturl", "http://www.store.example/ac/appac/?giftid=" + g.giftid);
        m.put("apkname", g.app.apkname);
        m.put("banner", "gift" + g.giftid + "_banner.png");
        m.put("downbtn", "gift" + g.giftid + "_downbtn.png");
        m.put("appid", g.app.appid);
        m.put("downid", g.app.downid);
        m.put("giftuse", g.giftuse);
        m.put("exlimit", g.exlimit);
        m.put("downurl", "http://action.store.example/advstat/apk/" + g.app.apkname + ".apk");
        m.put("initnum", g.codes.size());
        m.put("imgaddr", IMG_STORE);
        return m;
    }

    /**
     * drawgift (CodeInfo {resultCode, cdkey, resultInfo}): 1 drawn, -1 drawn before (the code),
     * -2 not started, -3 over, -4 none left, -5 account or appserial (the device seed) wrong,
     * 88 not signed in. With queryflag=1 it only looks: -1 with the code, or 0.
     */
    private Map<String, Object> drawGift(int giftid, String account, String appserial, boolean query) {
        if (account == null || account.length() == 0) {
            return map("resultCode", 88, "cdkey", "", "resultInfo", "请先登录");
        }
        AccountStore.Account a = store.find(account);
        boolean authorised = false;
        if (a != null) {
            synchronized (store) {
                for (String serial : a.serials) {
                    authorised |= appserial != null && appserial.equals(store.seedOf(serial));
                }
            }
        }
        if (!authorised) {
            return map("resultCode", -5, "cdkey", "", "resultInfo", "验证失败");
        }
        Gift g = gift(giftid);
        if (g == null || g.state == -2) {
            return map("resultCode", -2, "cdkey", "", "resultInfo", "礼包未开始");
        }
        String key = a.name.toLowerCase();
        if (g.drawn.containsKey(key)) {
            return map("resultCode", -1, "cdkey", g.drawn.get(key), "resultInfo", "已领取过该礼包");
        }
        if (query) {
            return map("resultCode", 0, "cdkey", "", "resultInfo", "未领取");
        }
        if (g.state == -3) {
            return map("resultCode", -3, "cdkey", "", "resultInfo", "礼包已过期");
        }
        if (g.codes.isEmpty()) {
            return map("resultCode", -4, "cdkey", "", "resultInfo", "礼包已领完");
        }
        String code = g.codes.remove(0);
        g.drawn.put(key, code);
        return map("resultCode", 1, "cdkey", code, "resultInfo", "领取成功");
    }

    private synchronized Resp giftCentre() {
        StringBuilder sb = new StringBuilder("<ul>");
        for (App a : apps) {
            for (Gift g : a.gifts) {
                sb.append("<li>").append(g.giftname).append(" (").append(a.gamename).append("): ")
                        .append(g.codes.size()).append(" left</li>");
            }
        }
        return html("Gift centre", sb.append("</ul>").toString());
    }

    // ---- small games --------------------------------------------------------------------------

    private synchronized Resp smallGames(String path, Map<String, String> q) {
        String appserial = q.get("appserial") == null ? "" : q.get("appserial");
        if (path.equals("/advstat/tjlapi/game.php")) {
            List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
            for (Game g : games) {
                Map<String, Object> m = map("gameid", g.gameid, "name", g.name, "desp", g.desp);
                m.put("pic", "game" + g.gameid + ".png");
                m.put("url", "http://action.gamestore.example/advstat/games/" + g.gameid + "/index.html");
                m.put("sname", g.sname);
                m.put("sdesp", g.sdesp);
                m.put("spic", "game" + g.gameid + "_share.png");
                m.put("supports", g.supports);
                m.put("suppshow", g.likedBy.contains(appserial) ? 1 : 0);
                m.put("newflag", g.newflag);
                list.add(m);
            }
            return json(map("prefix", IMG_GAMES, "gamelist", list));
        }
        if (path.equals("/advstat/tjlapi/banner.php")) {
            List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
            for (Game g : games) {
                if (g.banner) {
                    list.add(map("gameid", g.gameid, "pic", "game" + g.gameid + "_banner.png"));
                }
            }
            return json(map("prefix", IMG_GAMES, "gamelist", list));
        }
        if (path.equals("/advstat/index.php") && "gsupports".equals(q.get("m"))) {
            for (Game g : games) {
                if (g.gameid.equals(q.get("gameid")) && appserial.length() > 0) {
                    if (!g.likedBy.add(appserial)) {
                        return json(map("resultCode", 2));
                    }
                    g.supports++;
                    return json(map("resultCode", 1));
                }
            }
            return json(map("resultCode", 0));
        }
        if (path.startsWith("/advstat/games/")) {
            for (Game g : games) {
                if (path.startsWith("/advstat/games/" + g.gameid + "/")) {
                    return html(g.name, "<p>" + g.desp + "</p><canvas id=\"game\"></canvas>");
                }
            }
        }
        return null;
    }

    // ---- registration, account API, friend address --------------------------------------------

    /** The web registration page: a form whose submit creates the account and redirects to the callback URL. */
    private Resp register(String path, Map<String, String> q) {
        if (path.startsWith("/register/callback")) {
            return html("Registered", "<p>Account " + esc(q.get("username")) + " registered.</p>");
        }
        if (!path.startsWith("/register")) {
            return null;
        }
        String name = q.get("username");
        String error = "";
        if (name != null) {
            String password = String.valueOf(q.get("password"));
            String phone = q.get("phone") == null ? "" : q.get("phone");
            if (!name.matches("[A-Za-z0-9_]{4,20}")) {
                error = "User name: 4-20 letters, digits or _.";
            } else if (password.length() < 6 || password.length() > 20) {
                error = "Password: 6-20 characters.";
            } else if (phone.length() > 0 && !phone.matches("1\\d{10}")) {
                error = "Phone: 11 digits.";
            } else {
                String[] reg = store.registerWeb(name, password, phone);
                if (reg == null) {
                    error = "That user name is taken.";
                } else {
                    Resp r = text(302, "text/html; charset=utf-8", "");
                    r.headers.put("Location", REGISTER_CALLBACK + "?mod=callbackLogin&token=" + reg[1] + "&uid=" + reg[0]
                            + "&username=" + enc(reg[2]) + "&time=" + AccountStore.millis() / 1000);
                    return r;
                }
            }
        }
        return html("Register", (error.length() > 0 ? "<p class=\"error\">" + esc(error) + "</p>" : "")
                + "<form method=\"post\" action=\"http://passport.example/register/\">"
                + "<input name=\"username\" placeholder=\"User name\" value=\"" + esc(name == null ? "" : name) + "\"/>"
                + "<input name=\"password\" type=\"password\" placeholder=\"Password\"/>"
                + "<input name=\"phone\" placeholder=\"Phone\"/>"
                + "<button type=\"submit\">Register</button></form>");
    }

    /**
     * Account calls of the missing ServerApi, URLs chosen here:
     * GetLoginLogs?accountId&session -> LoginLog {code: 0 | 1 no account | 10 session, data:[[time,plat,ip,addr]]};
     * ChangePassword?accountId&session&password (plain) -> <string>{"result":1|0}</string>.
     */
    private Resp accountApi(String path, Map<String, String> q) {
        if (!path.startsWith("/oauth/oauthtoken.asmx/")) {
            return null;
        }
        String method = path.substring("/oauth/oauthtoken.asmx/".length());
        AccountStore.Account a = store.account(intParam(q, "accountId", 0));
        boolean session = a != null && store.sessionValid(a, String.valueOf(q.get("session")).replace("\u0000", ""));
        if (method.equals("GetLoginLogs")) {
            if (a == null || !session) {
                return json(map("code", a == null ? 1 : 10, "data", new ArrayList<Object>()));
            }
            List<List<String>> rows = new ArrayList<List<String>>();
            for (String[] row : store.loginLogs(a)) {
                rows.add(java.util.Arrays.asList(row));
            }
            return json(map("code", 0, "data", rows));
        }
        if (method.equals("ChangePassword")) {
            String password = q.get("password");
            int result = 0;
            if (session && password != null && password.matches("[A-Za-z0-9]{6,20}")) {
                synchronized (store) {
                    a.passwordMd5 = AccountStore.md5(password);
                }
                result = 1;
            }
            return text(200, "text/xml; charset=utf-8", "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n"
                    + "<string xmlns=\"http://tempuri.org/\">{\"result\":" + result + "}</string>");
        }
        return null;
    }

    /** GetTownAddr.json: POST {AccountID, ...} -> {Return: 0 | 1 no account, TownSvrAddr:[{AddrIP, AddrPort}]}. */
    private Resp townAddress(byte[] body) {
        int accountId = 0;
        try {
            JsonObject o = JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
            accountId = o.has("AccountID") ? o.get("AccountID").getAsInt() : 0;
        } catch (RuntimeException ignored) {
        }
        if (store.account(accountId) == null) {
            return json(map("Return", 1));
        }
        return json(map("Return", 0, "TownSvrAddr", list(map("AddrIP", friendHost, "AddrPort", friendPort))));
    }

    /** Admin calls for the run command: push, onekey, login, bindcode, qrlogin, sms. */
    private Resp admin(String what, Map<String, String> q) {
        int account = intParam(q, "account", 0);
        String answer;
        if (what.equals("push")) {
            answer = String.valueOf(StubServers.pushes().push(account, intParam(q, "mode", 1),
                    q.get("json") == null ? "{}" : q.get("json"), q.get("url") == null ? "" : q.get("url")));
        } else if (what.equals("onekey")) {
            answer = String.valueOf(store.requestOneKeyLogin(account, q.get("platform") == null ? "PC" : q.get("platform")));
        } else if (what.equals("login")) {
            answer = String.valueOf(store.loginFromElsewhere(account, q.get("platform") == null ? "PC" : q.get("platform"),
                    q.get("ip") == null ? "10.1.2.3" : q.get("ip"), q.get("addr") == null ? "0" : q.get("addr")));
        } else if (what.equals("bindcode")) {
            answer = "http://bind.example/qr/" + store.createBindCode(account);
        } else if (what.equals("qrlogin")) {
            answer = "http://login.example/qr/" + store.createQrLogin(q.get("platform") == null ? "web" : q.get("platform"));
        } else if (what.equals("sms")) {
            answer = String.valueOf(store.lastSmsCode(String.valueOf(q.get("phone"))));
        } else {
            return null;
        }
        return text(200, "text/plain; charset=utf-8", answer);
    }

    // ---- helpers ------------------------------------------------------------------------------

    /** Applies a "bytes=a-b" Range: 206 with the part, 416 when it starts past the end. */
    private static Resp ranged(Resp r, String range) {
        r.headers.put("Accept-Ranges", "bytes");
        if (range == null || !range.startsWith("bytes=") || r.status != 200) {
            return r;
        }
        String[] se = range.substring(6).split(",")[0].trim().split("-", -1);
        int len = r.body.length;
        try {
            int start = se[0].length() == 0 ? Math.max(0, len - Integer.parseInt(se[1])) : Integer.parseInt(se[0]);
            int end = se[0].length() == 0 || se[1].length() == 0 ? len - 1 : Math.min(len - 1, Integer.parseInt(se[1]));
            if (start >= len || start > end) {
                Resp bad = text(416, "text/plain; charset=utf-8", "");
                bad.headers.put("Content-Range", "bytes */" + len);
                return bad;
            }
            byte[] part = new byte[end - start + 1];
            System.arraycopy(r.body, start, part, 0, part.length);
            Resp p = new Resp(r.type, part);
            p.status = 206;
            p.headers.put("Accept-Ranges", "bytes");
            p.headers.put("Content-Range", "bytes " + start + "-" + end + "/" + len);
            return p;
        } catch (NumberFormatException e) {
            return r;
        }
    }

    /** Writes the body in twentieths of a second's worth; a client that hangs up ends it. */
    private static void writeSlowly(OutputStream out, byte[] body, int bytesPerSecond) throws IOException {
        int step = Math.max(1, bytesPerSecond / 20);
        for (int off = 0; off < body.length; off += step) {
            out.write(body, off, Math.min(step, body.length - off));
            out.flush();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    private static <T> List<T> page(List<T> all, int page, int size) {
        int from = Math.max(0, page) * size;
        return new ArrayList<T>(all.subList(Math.min(from, all.size()), Math.min(from + size, all.size())));
    }

    private Resp json(Object o) {
        return new Resp("application/json; charset=utf-8", gson.toJson(o).getBytes(StandardCharsets.UTF_8));
    }

    private static Resp text(int status, String type, String text) {
        Resp r = new Resp(type, text.getBytes(StandardCharsets.UTF_8));
        r.status = status;
        return r;
    }

    private static Resp html(String title, String body) {
        return text(200, "text/html; charset=utf-8", "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>"
                + esc(title) + "</title></head><body><h1>" + esc(title) + "</h1>" + body + "</body></html>");
    }

    @SuppressWarnings("unchecked")
    static <V> Map<String, V> map(Object... kv) {
        Map<String, V> m = new LinkedHashMap<String, V>();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            m.put((String) kv[i], (V) kv[i + 1]);
        }
        return m;
    }

    @SafeVarargs
    private static <T> List<T> list(T... items) {
        return new ArrayList<T>(java.util.Arrays.asList(items));
    }

    private static int intParam(Map<String, String> q, String key, int def) {
        try {
            return Integer.parseInt(q.get(key).trim());
        } catch (RuntimeException e) {
            return def;
        }
    }

    private static Map<String, String> parse(String query) {
        Map<String, String> m = new HashMap<String, String>();
        if (query == null) {
            return m;
        }
        for (String kv : query.split("&")) {
            if (kv.length() == 0) {
                continue;
            }
            int eq = kv.indexOf('=');
            try {
                String k = URLDecoder.decode(eq < 0 ? kv : kv.substring(0, eq), "UTF-8");
                String v = eq < 0 ? "" : URLDecoder.decode(kv.substring(eq + 1), "UTF-8");
                m.put(k, v);
            } catch (Exception ignored) {
            }
        }
        return m;
    }

    private static String enc(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    private static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static String md5(byte[] data) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : java.security.MessageDigest.getInstance("MD5").digest(data)) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
