/*
 * Stand-in for the credit store, daily sign-in and task servers (no vendor code), on
 * action.service.example: /advstat/index.php?c=creditapi|signapi|taskapi&m=...&d=tjlplat, the URLs
 * chosen with the app's request classes (creditstore.request.CreditApi, signIn.api.request.SignApi,
 * task.request.TaskHttpClient). It keeps its own state: points and records per account (every
 * account gets WELCOME_POINTS on its first use), games with their areas and the roles accounts hold
 * there, announcements, goods with price, stock, per-order maximum, purchase limit, promotion and
 * limited-time end, the orders exchanges make, each account's signed days and the credits a
 * sign-in earns, and per account the tasks' progress and claims (four groups, install tasks
 * (taskConfigId 18), the pay task (6), the monthly sign tasks). Replies are
 * {"resultCode":..,"resultInfo":..} (task lists {"resultCode":0,"taskList":[..]}, sign tasks
 * {"resultCode":1,"signNos":[..]}). Credit calls name the account by accountid; sign-in and task
 * calls also send the secret the app builds from the account's session, checked against the
 * sessions the AccountStore issued.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public final class CreditServer {

    /** Points an account holds when it first uses the credit store, sign-in or tasks. */
    public static final int WELCOME_POINTS = 500;
    /** Goods per page of the goods list. */
    public static final int GOODS_PAGE = 6;
    /** Sign-in success codes (resultCode of usersign). */
    public static final int SIGNED_NOW = 0, SIGNED_BEFORE = 1;
    /** Normal task states (haveGet): to do, done, claimed. */
    public static final int TASK_TODO = 0, TASK_DONE = 2, TASK_CLAIMED = 3;
    /** Sign task states (haveGet): claimed, claimable, to do. */
    public static final int SIGN_TASK_CLAIMED = 0, SIGN_TASK_CLAIMABLE = 1, SIGN_TASK_TODO = 2;
    /** What makes a task done. */
    public enum Progress { BIND_PHONE, SIGN_TODAY, EXCHANGE_TODAY, FIRST_EXCHANGE, INSTALL, PAY }

    static final String IMG = "http://action.service.example/advstat/img/";

    public static final class Game {
        public final int typeId;
        public final String name;
        public final List<Area> areas = new ArrayList<Area>();

        Game(int typeId, String name) {
            this.typeId = typeId;
            this.name = name;
        }
    }

    /** An area of a game; an account holds a role in the areas with rolesHere set. */
    public static final class Area {
        public final int id;
        public final String name;
        public boolean rolesHere;

        Area(int id, String name, boolean rolesHere) {
            this.id = id;
            this.name = name;
            this.rolesHere = rolesHere;
        }
    }

    /** A good (creditstore CreditGoodInfo). Times are "yyyy-MM-dd HH:mm:ss". */
    public static final class Good {
        public String id, name, tips;
        public Game game;
        public int price, remain, buyMax, limit, activityPrice;
        public boolean limitTime;
        public String limitClose = "", activityClose = "";
    }

    /** An order an exchange made. propState: 5 ordered, 6 sending, 0 delivered, -1 failed. */
    public static final class Order {
        public String orderNo, time, areaName;
        public Good good;
        public int count, credit, gameUserId, propState;
    }

    /** A credit record: type 1 income, -1 payout (with its order). */
    public static final class Record {
        public String creditId, mode, title, time;
        public int type, credit;
        public Order order;
    }

    /** A task (task.entity.Task). */
    public static final class TaskDef {
        public int taskId, prizecount, prizetype = 1, taskBelong = 2, platformtype = 2, taskConfigId, taskType;
        public String taskName, taskDescript, memo = "";
        public Progress progress;
        /** Daily tasks can be done and claimed again every day. */
        public boolean daily;
    }

    /** A monthly sign task: reached once the account signed days days in the month. */
    public static final class SignTaskDef {
        public int taskId, days, prizecount;
    }

    /** One account's state. */
    public static final class Wallet {
        public int points;
        public final List<Record> records = new ArrayList<Record>();
        /** Signed days "yyyy-MM-dd" -> sign time "yyyy-MM-dd'T'HH:mm:ss". */
        public final TreeMap<String, String> signs = new TreeMap<String, String>();
        /** Claimed tasks: "taskId" for once, "taskId@yyyy-MM-dd" for daily, "sign:taskId@yyyy-MM" for sign tasks. */
        public final Set<String> claimed = new LinkedHashSet<String>();
    }

    private final AccountStore store;
    private final HttpStubServer web;
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    public final List<Game> games = new ArrayList<Game>();
    public final List<Good> goods = new ArrayList<Good>();
    public final List<String> announcements = new ArrayList<String>();
    public final List<TaskDef> tasks = new ArrayList<TaskDef>();
    public final List<SignTaskDef> signTasks = new ArrayList<SignTaskDef>();
    private final Map<Integer, Wallet> wallets = new LinkedHashMap<Integer, Wallet>();
    private int nextRecord = 1, nextOrder = 1;
    /** Credits one sign-in earns. */
    public volatile int signCredit = 5;

    CreditServer(AccountStore store, HttpStubServer web) {
        this.store = store;
        this.web = web;
        seed();
    }

    private void seed() {
        Game sanguo = new Game(1, "Meng Sanguo");
        sanguo.areas.add(new Area(101, "S1 Luoyang", true));
        sanguo.areas.add(new Area(102, "S2 Chang'an", true));
        sanguo.areas.add(new Area(103, "S3 Xuchang (new)", false));
        Game tafang = new Game(2, "Meng Tafang");
        tafang.areas.add(new Area(201, "Area 1", true));
        tafang.areas.add(new Area(202, "Area 2", false));
        games.add(sanguo);
        games.add(tafang);
        String inAMonth = time(System.currentTimeMillis() + 30L * 86400000L);
        String inThreeDays = time(System.currentTimeMillis() + 3L * 86400000L);
        String lastMonth = time(System.currentTimeMillis() - 30L * 86400000L);
        addGood("g101", sanguo, "Gold x100", 100, 50, 5, 0);
        addGood("g102", sanguo, "Mount: Red Hare", 800, 3, 1, 0);
        addGood("g103", sanguo, "Starter chest", 50, 100, 2, 2);
        Good gems = addGood("g104", sanguo, "Gems x60", 200, 40, 3, 0);
        gems.activityPrice = 120;
        gems.activityClose = inAMonth;
        Good scroll = addGood("g105", sanguo, "Flash sale scroll", 60, 10, 1, 0);
        scroll.limitTime = true;
        scroll.limitClose = inThreeDays;
        addGood("g106", sanguo, "Stamina potion", 20, 500, 10, 0);
        addGood("g107", sanguo, "Skill book", 150, 30, 2, 0);
        addGood("g108", sanguo, "Hero shard", 80, 60, 5, 0);
        Good lantern = addGood("g109", sanguo, "Lantern", 90, 20, 2, 0);
        lantern.activityPrice = 10;
        lantern.activityClose = lastMonth;
        addGood("g201", tafang, "Tower skin", 300, 5, 1, 1);
        addGood("g202", tafang, "Coins x500", 40, 200, 5, 0);
        addGood("g203", tafang, "Speed-up x10", 30, 100, 5, 0);
        announcements.add("Sign in every day: credits for each day, more at 3, 7, 15 and 25 days a month.");
        announcements.add("Gems x60 cost 120 credits until " + inAMonth.substring(0, 10) + ".");
        announcements.add("Finish tasks to earn credits for game items.");

        addTask(6, "绑定手机", "Bind a phone number to the account.", 0, Progress.BIND_PHONE, 50, 1, false, "");
        tasks.get(0).taskBelong = 0;
        addTask(21, "下载安装 Game 1", "Download and install Game 1 from the store.", 18, Progress.INSTALL, 30, 2, false, "com.example.game1");
        addTask(22, "下载安装 Game 2", "Download and install Game 2 from the store.", 18, Progress.INSTALL, 30, 2, false, "com.example.game2");
        addTask(31, "每日签到", "Sign in today.", 1, Progress.SIGN_TODAY, 5, 2, true, "");
        addTask(32, "每日兑换", "Exchange a good in the credit store today.", 3, Progress.EXCHANGE_TODAY, 10, 2, true, "");
        addTask(41, "首次充值", "Top up any amount once.", 6, Progress.PAY, 100, 1, false, "");
        addTask(42, "首次兑换", "Exchange a good in the credit store for the first time.", 4, Progress.FIRST_EXCHANGE, 20, 1, false, "");
        int[][] sign = {{3, 10}, {7, 30}, {15, 60}, {25, 100}};
        for (int i = 0; i < sign.length; i++) {
            SignTaskDef t = new SignTaskDef();
            t.taskId = 301 + i;
            t.days = sign[i][0];
            t.prizecount = sign[i][1];
            signTasks.add(t);
        }
    }

    private Good addGood(String id, Game game, String name, int price, int remain, int buyMax, int limit) {
        Good g = new Good();
        g.id = id;
        g.game = game;
        g.name = name;
        g.tips = name + " for " + game.name + ", sent to the chosen role.";
        g.price = price;
        g.remain = remain;
        g.buyMax = buyMax;
        g.limit = limit;
        goods.add(g);
        return g;
    }

    private void addTask(int id, String name, String descript, int configId, Progress progress, int prize, int taskType,
                         boolean daily, String memo) {
        TaskDef t = new TaskDef();
        t.taskId = id;
        t.taskName = name;
        t.taskDescript = descript;
        t.taskConfigId = configId;
        t.progress = progress;
        t.prizecount = prize;
        t.taskType = taskType;
        t.daily = daily;
        t.memo = memo;
        tasks.add(t);
    }

    // ---- state read by tests and the run command ------------------------------------------

    /** The account's state, created with the welcome points on first use. */
    public synchronized Wallet wallet(int accountId) {
        Wallet w = wallets.get(accountId);
        if (w == null) {
            w = new Wallet();
            wallets.put(accountId, w);
            income(w, WELCOME_POINTS, "新用户", "新用户积分礼包");
        }
        return w;
    }

    public synchronized int points(int accountId) {
        return wallet(accountId).points;
    }

    public synchronized Good good(String id) {
        for (Good g : goods) {
            if (g.id.equals(id)) {
                return g;
            }
        }
        return null;
    }

    /** How many of a good the account has bought. */
    public synchronized int bought(int accountId, String goodId) {
        int n = 0;
        for (Record r : wallet(accountId).records) {
            if (r.order != null && r.order.good.id.equals(goodId)) {
                n += r.order.count;
            }
        }
        return n;
    }

    /** The account's orders, newest last. */
    public synchronized List<Order> orders(int accountId) {
        List<Order> list = new ArrayList<Order>();
        for (Record r : wallet(accountId).records) {
            if (r.order != null) {
                list.add(r.order);
            }
        }
        return list;
    }

    /** Days the account signed in the month "yyyy-MM". */
    public synchronized List<String> signedDays(int accountId, String month) {
        List<String> days = new ArrayList<String>();
        for (String day : wallet(accountId).signs.keySet()) {
            if (day.startsWith(month + "-")) {
                days.add(day);
            }
        }
        return days;
    }

    public synchronized int taskState(int accountId, int taskId) {
        for (TaskDef t : tasks) {
            if (t.taskId == taskId) {
                return haveGet(store.account(accountId), wallet(accountId), t);
            }
        }
        return -1;
    }

    // ---- dispatch ---------------------------------------------------------------------------

    /** The JSON reply to a request, or null when it is not one of these servers' URLs. */
    String answer(String host, String path, Map<String, String> q) {
        if (!host.equals("action.service.example") || !path.equals("/advstat/index.php")) {
            return null;
        }
        String c = String.valueOf(q.get("c"));
        String m = String.valueOf(q.get("m"));
        Object reply;
        synchronized (this) {
            if (c.equals("creditapi")) {
                reply = credit(m, q);
            } else if (c.equals("signapi")) {
                reply = sign(m, q);
            } else if (c.equals("taskapi")) {
                reply = task(m, q);
            } else {
                return null;
            }
        }
        return reply == null ? null : gson.toJson(reply);
    }

    // ---- credit store -----------------------------------------------------------------------

    private Object credit(String m, Map<String, String> q) {
        if (m.equals("gametabs")) {
            List<Map<String, Object>> tabs = new ArrayList<Map<String, Object>>();
            for (Game g : games) {
                tabs.add(HttpStubServer.<Object>map("GameTypeId", g.typeId, "GameName", g.name));
            }
            return ok(tabs);
        }
        if (m.equals("announce")) {
            List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
            for (String a : announcements) {
                list.add(HttpStubServer.<Object>map("AnnContent", a));
            }
            return ok(list);
        }
        if (m.equals("zonelist")) {
            Good g = good(String.valueOf(q.get("goodid")));
            if (g == null) {
                return fail(-2, "没有这个商品");
            }
            Map<String, Object> r = ok(areas(g.game));
            r.put("gameTypeId", g.game.typeId);
            return r;
        }
        AccountStore.Account a = store.account(intParam(q, "accountid"));
        if (a == null) {
            return fail(-5, "账号不存在");
        }
        Wallet w = wallet(a.id);
        if (m.equals("getpoints")) {
            return ok(HttpStubServer.<Object>map("accountId", a.id, "Points", w.points));
        }
        if (m.equals("proplist")) {
            return propList(a, intParam(q, "gametypeid"), intParam(q, "page"));
        }
        if (m.equals("rolelist")) {
            Area area = area(game(intParam(q, "gametypeid")), intParam(q, "areaid"));
            if (area == null || !area.rolesHere) {
                return fail(-1, "该大区没有角色");
            }
            return ok(list(HttpStubServer.<Object>map("GameUserId", roleId(a, area), "GameUserName", a.name + "@" + area.name)));
        }
        if (m.equals("dedpoint")) {
            return exchange(a, w, q);
        }
        if (m.equals("records")) {
            List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
            for (Record r : w.records) {
                if (intParam(q, "type") == 0 || intParam(q, "type") == r.type) {
                    list.add(recordJson(r));
                }
            }
            return ok(list);
        }
        if (m.equals("orderdetail")) {
            for (Record r : w.records) {
                if (r.creditId.equals(q.get("creditid")) && r.order != null) {
                    Order o = r.order;
                    Map<String, Object> sub = HttpStubServer.map("goodName", o.good.name, "goodCount", o.count,
                            "goodGameName", o.good.game.name, "goodGameAera", o.areaName);
                    sub.put("propState", o.propState);
                    Map<String, Object> d = HttpStubServer.map("credit", r.credit, "goodOrder", o.orderNo,
                            "goodOrderTime", o.time, "creditType", r.type);
                    d.put("orderDetail", list(sub));
                    return ok(d);
                }
            }
            return fail(-2, "没有这个订单");
        }
        return null;
    }

    private Object propList(AccountStore.Account a, int gameTypeId, int page) {
        List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
        for (Good g : goods) {
            if (g.game.typeId == gameTypeId) {
                rows.add(goodJson(a, g));
            }
        }
        int from = Math.max(0, page - 1) * GOODS_PAGE;
        return ok(new ArrayList<Map<String, Object>>(rows.subList(Math.min(from, rows.size()),
                Math.min(from + GOODS_PAGE, rows.size()))));
    }

    private Map<String, Object> goodJson(AccountStore.Account a, Good g) {
        Map<String, Object> m = new LinkedHashMap<String, Object>();
        m.put("goodId", g.id);
        m.put("goodName", g.name);
        m.put("goodIconUrl", IMG + "good_" + g.id + ".png");
        m.put("goodMarkUrl", IMG + "good_mark.png");
        m.put("goodRemainCount", g.remain);
        m.put("goodLimitBuyCount", g.limit);
        m.put("goodLimitHadBuyCount", bought(a.id, g.id));
        m.put("goodPrice", g.price);
        m.put("goodBuyMaxCount", g.buyMax);
        m.put("goodLimitBuyIsTime", g.limitTime);
        m.put("goodLimitBuyCloseTime", g.limitClose);
        m.put("goodActivityPrice", g.activityPrice);
        m.put("goodActivityPriceCloseTime", g.activityClose);
        m.put("goodTips", g.tips);
        return m;
    }

    /**
     * dedpoint: takes count x the price (the promotion price until it ends) from the points and
     * makes an order, delivered at once to the role. Refused: -1 not enough points, -2 no such
     * good, -3 count over the per-order maximum or the stock, -4 over the account's purchase
     * limit, -6 sale ended, -7 no such area or role.
     */
    private Object exchange(AccountStore.Account a, Wallet w, Map<String, String> q) {
        Good g = good(String.valueOf(q.get("goodid")));
        int count = intParam(q, "count");
        if (g == null || g.game.typeId != intParam(q, "gametypeid")) {
            return fail(-2, "没有这个商品");
        }
        Area area = area(g.game, intParam(q, "areaid"));
        if (area == null || !area.rolesHere || intParam(q, "gameuserid") != roleId(a, area)) {
            return fail(-7, "角色不存在");
        }
        String now = time(System.currentTimeMillis());
        if (g.limitTime && g.limitClose.compareTo(now) < 0) {
            return fail(-6, "限时购已结束");
        }
        if (count < 1 || count > g.buyMax || count > g.remain) {
            return fail(-3, "购买数量超出可购买数量");
        }
        if (g.limit > 0 && bought(a.id, g.id) + count > g.limit) {
            return fail(-4, "超出限购数量");
        }
        boolean promotion = g.activityPrice > 0 && g.activityClose.compareTo(now) > 0;
        int cost = (promotion ? g.activityPrice : g.price) * count;
        if (cost > w.points) {
            return fail(-1, "积分不足");
        }
        g.remain -= count;
        Order o = new Order();
        o.orderNo = String.format("CS%s%04d", now.replaceAll("\\D", ""), nextOrder++);
        o.time = now;
        o.good = g;
        o.count = count;
        o.credit = cost;
        o.areaName = area.name;
        o.gameUserId = roleId(a, area);
        o.propState = 0;
        Record r = record(w, -1, cost, "兑换", "兑换 " + g.name + " x" + count);
        r.order = o;
        w.points -= cost;
        return ok(w.points);
    }

    private List<Map<String, Object>> areas(Game g) {
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        for (Area a : g.areas) {
            list.add(HttpStubServer.<Object>map("gameAeraId", a.id, "gameAeraName", a.name));
        }
        return list;
    }

    private Game game(int typeId) {
        for (Game g : games) {
            if (g.typeId == typeId) {
                return g;
            }
        }
        return null;
    }

    private static Area area(Game g, int areaId) {
        if (g != null) {
            for (Area a : g.areas) {
                if (a.id == areaId) {
                    return a;
                }
            }
        }
        return null;
    }

    private static int roleId(AccountStore.Account a, Area area) {
        return a.id * 1000 + area.id;
    }

    private static Map<String, Object> recordJson(Record r) {
        Map<String, Object> m = HttpStubServer.map("creditId", r.creditId, "creditType", r.type, "creditMode", r.mode,
                "creditTitle", r.title);
        m.put("credit", r.credit);
        m.put("creditTime", r.time);
        return m;
    }

    private Record record(Wallet w, int type, int credit, String mode, String title) {
        Record r = new Record();
        r.creditId = String.valueOf(nextRecord++);
        r.type = type;
        r.credit = credit;
        r.mode = mode;
        r.title = title;
        r.time = time(System.currentTimeMillis());
        w.records.add(r);
        return r;
    }

    private void income(Wallet w, int credit, String mode, String title) {
        record(w, 1, credit, mode, title);
        w.points += credit;
    }

    // ---- sign-in ----------------------------------------------------------------------------

    private Object sign(String m, Map<String, String> q) {
        if (m.equals("signcredit")) {
            return ok(signCredit);
        }
        AccountStore.Account a = signedInAccount(q);
        if (a == null) {
            return fail(-5, "账号验证失败");
        }
        Wallet w = wallet(a.id);
        if (m.equals("signtimes")) {
            String month = month(String.valueOf(q.get("date")));
            List<String> times = new ArrayList<String>();
            for (String day : signedDays(a.id, month)) {
                times.add(w.signs.get(day));
            }
            return ok(times);
        }
        if (m.equals("usersign")) {
            long now = System.currentTimeMillis();
            String today = day(now);
            if (w.signs.containsKey(today)) {
                return HttpStubServer.<Object>map("resultCode", SIGNED_BEFORE, "resultInfo", "今日已签到");
            }
            w.signs.put(today, new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).format(new Date(now)));
            income(w, signCredit, "签到", "每日签到");
            return HttpStubServer.<Object>map("resultCode", SIGNED_NOW, "resultInfo", "签到成功");
        }
        String thisMonth = day(System.currentTimeMillis()).substring(0, 7);
        if (m.equals("signtasks")) {
            int signed = signedDays(a.id, thisMonth).size();
            List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
            for (SignTaskDef t : signTasks) {
                Map<String, Object> row = HttpStubServer.map("taskId", t.taskId, "taskName", "累计签到" + t.days + "日",
                        "taskDescript", "Sign in on " + t.days + " days this month.", "taskImg", "");
                row.put("prizecount", t.prizecount);
                row.put("prizetype", 1);
                row.put("haveGet", w.claimed.contains("sign:" + t.taskId + "@" + thisMonth) ? SIGN_TASK_CLAIMED
                        : signed >= t.days ? SIGN_TASK_CLAIMABLE : SIGN_TASK_TODO);
                list.add(row);
            }
            return HttpStubServer.<Object>map("resultCode", 1, "signNos", list);
        }
        if (m.equals("signprize")) {
            for (SignTaskDef t : signTasks) {
                if (String.valueOf(t.taskId).equals(q.get("taskid"))) {
                    String key = "sign:" + t.taskId + "@" + thisMonth;
                    if (w.claimed.contains(key)) {
                        return fail(-2, "奖励已领取");
                    }
                    if (signedDays(a.id, thisMonth).size() < t.days) {
                        return fail(-1, "签到天数不足");
                    }
                    w.claimed.add(key);
                    income(w, t.prizecount, "签到奖励", "累计签到" + t.days + "日奖励");
                    return ok("领取成功");
                }
            }
            return fail(-3, "没有这个任务");
        }
        return null;
    }

    // ---- tasks ------------------------------------------------------------------------------

    private Object task(String m, Map<String, String> q) {
        AccountStore.Account a = signedInAccount(q);
        if (a == null) {
            return HttpStubServer.<Object>map("resultCode", -5, "resultInfo", "账号验证失败");
        }
        Wallet w = wallet(a.id);
        if (m.equals("tasklist")) {
            List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
            for (TaskDef t : tasks) {
                Map<String, Object> row = HttpStubServer.map("taskId", t.taskId, "taskName", t.taskName,
                        "taskDescript", t.taskDescript, "taskImg", IMG + "task" + t.taskId + ".png");
                row.put("prizecount", t.prizecount);
                row.put("prizetype", t.prizetype);
                row.put("taskBelong", t.taskBelong);
                row.put("platformtype", t.platformtype);
                row.put("taskConfigId", t.taskConfigId);
                row.put("taskType", t.taskType);
                row.put("haveGet", haveGet(a, w, t));
                row.put("memo", t.memo);
                list.add(row);
            }
            return HttpStubServer.<Object>map("resultCode", 0, "taskList", list);
        }
        if (m.equals("dotask")) {
            for (TaskDef t : tasks) {
                if (String.valueOf(t.taskId).equals(q.get("taskid"))) {
                    if (!"2".equals(q.get("type"))) {
                        return HttpStubServer.<Object>map("resultCode", -4, "resultInfo", "不支持的操作");
                    }
                    int state = haveGet(a, w, t);
                    if (state == TASK_CLAIMED) {
                        return HttpStubServer.<Object>map("resultCode", -2, "resultInfo", "奖励已领取");
                    }
                    if (state != TASK_DONE) {
                        return HttpStubServer.<Object>map("resultCode", -1, "resultInfo", "任务未完成");
                    }
                    w.claimed.add(claimKey(t));
                    income(w, t.prizecount, "任务", t.taskName);
                    return HttpStubServer.<Object>map("resultCode", 0, "resultInfo", "领取成功");
                }
            }
            return HttpStubServer.<Object>map("resultCode", -3, "resultInfo", "没有这个任务");
        }
        return null;
    }

    private int haveGet(AccountStore.Account a, Wallet w, TaskDef t) {
        if (w.claimed.contains(claimKey(t))) {
            return TASK_CLAIMED;
        }
        String today = day(System.currentTimeMillis());
        boolean done;
        switch (t.progress) {
            case BIND_PHONE:
                done = a != null && a.phone != null && a.phone.length() > 0;
                break;
            case SIGN_TODAY:
                done = w.signs.containsKey(today);
                break;
            case EXCHANGE_TODAY:
                done = false;
                for (Record r : w.records) {
                    done |= r.order != null && r.order.time.startsWith(today);
                }
                break;
            case FIRST_EXCHANGE:
                done = false;
                for (Record r : w.records) {
                    done |= r.order != null;
                }
                break;
            case INSTALL:
                // The store counts installs (pagestat from=install) by the app's download id.
                HttpStubServer.App app = web.app(t.memo);
                done = app != null && web.counter("pagestat install downid=" + app.downid) > 0;
                break;
            default:
                // PAY: payments go through the pay SDK, whose stand-in never takes money.
                done = false;
                break;
        }
        return done ? TASK_DONE : TASK_TODO;
    }

    private String claimKey(TaskDef t) {
        return t.daily ? t.taskId + "@" + day(System.currentTimeMillis()) : String.valueOf(t.taskId);
    }

    // ---- accounts -----------------------------------------------------------------------------

    /**
     * The account named by accountid, when the secret (ServerApi.buildSecret: the text of the
     * account's session) is a session the account server issued to it.
     */
    private AccountStore.Account signedInAccount(Map<String, String> q) {
        AccountStore.Account a = store.account(intParam(q, "accountid"));
        String secret = q.get("secret");
        return a != null && secret != null && store.sessionValid(a, secret) ? a : null;
    }

    // ---- helpers ------------------------------------------------------------------------------

    private static Map<String, Object> ok(Object info) {
        return HttpStubServer.map("resultCode", 1, "resultInfo", info);
    }

    private static Map<String, Object> fail(int code, String message) {
        return HttpStubServer.map("resultCode", code, "resultInfo", message);
    }

    @SafeVarargs
    private static <T> List<T> list(T... items) {
        return new ArrayList<T>(java.util.Arrays.asList(items));
    }

    private static int intParam(Map<String, String> q, String key) {
        try {
            return Integer.parseInt(q.get(key).trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(millis));
    }

    static String day(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(millis));
    }

    /** "yyyy-M" as the app sends it -> "yyyy-MM". */
    static String month(String yearMonth) {
        String[] p = yearMonth.trim().split("-");
        try {
            return String.format("%04d-%02d", Integer.parseInt(p[0]), Integer.parseInt(p[1]));
        } catch (RuntimeException e) {
            return yearMonth;
        }
    }
}
