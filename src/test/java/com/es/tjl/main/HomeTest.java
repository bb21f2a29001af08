package com.es.tjl.main;

import static com.es.tjl.TestPhone.await;
import static com.es.tjl.TestPhone.drainReplies;
import static com.es.tjl.TestPhone.idle;
import static com.es.tjl.TestPhone.startHome;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.es.app.R;
import com.es.appstore.util.Util;
import com.es.tjl.account.AccountProtectActivity;
import com.es.tjl.account.ChagePasswdActivity;
import com.es.tjl.TestPhone;
import com.es.tjl.app.PreferenceStore;
import com.es.tjl.appwidgetprovider.TjlAppWidgetProvider;
import com.es.tjl.main.home.NewsMoreActivity;
import com.es.tjl.main.safe.entity.SafeModuleInfo;
import com.es.tjl.modifyphone.AskModifyBindPhoneActivity;
import com.es.tjl.service.AppWidgetTjlCodeServer;
import com.es.tjl.service.NotificationTjlCodeServer;
import com.es.tjl.task.TaskActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import stubserver.AccountStore;
import stubserver.StubServers;

/**
 * Home, reached from the launch screen with a stored account: the dynamic code (RFC 6238, one a
 * minute) and its time sync against the stand-in account server, the module grid and the safe
 * tab opening their screens, the news pages from the stand-in HTTP server, and the same code in
 * the notification and the widget.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    private static final String SEED = "3F9A0C7B21";
    private static final String PATTERN = "yyyy-MM-dd HH:mm:ss";

    private static AccountStore accounts;
    private Application app;
    private int accountId;

    @BeforeClass
    public static void startServers() {
        accounts = StubServers.start().accounts();
    }

    @Before
    public void phoneOnWifi() {
        app = TestPhone.phoneOnWifi();
    }

    @After
    public void letRepliesLand() throws InterruptedException {
        drainReplies();
    }

    @Test
    public void theCodeIsTheRfc6238CodeOfTheSeedForEachMinute() throws Exception {
        // RFC 6238 appendix B, SHA1, T = 1 (its 8 digits 94287082, here the low 6).
        assertEquals("287082", Util.CodeGenFromTime("12345678901234567890", "1970-01-01 08:01:30"));
        assertEquals(totp(SEED, "2024-05-01 12:00:10"), Util.CodeGenFromTime(SEED, "2024-05-01 12:00:10"));
        assertEquals(Util.CodeGenFromTime(SEED, "2024-05-01 12:00:00"), Util.CodeGenFromTime(SEED, "2024-05-01 12:00:59"));
        assertNotEquals(Util.CodeGenFromTime(SEED, "2024-05-01 12:00:59"), Util.CodeGenFromTime(SEED, "2024-05-01 12:01:00"));
        assertEquals("000000", Util.CodeGenFromTime("", "2024-05-01 12:00:10"));
    }

    @Test
    public void homeShowsTheStoredAccountsCodeWhichChangesWithTheMinuteAndIsZerosWithoutAccount() throws Exception {
        storeAccount("2024-05-01 12:00:10");
        ActivityController<HomeActivity> controller = startHome(app);
        TextView code = (TextView) controller.get().findViewById(R.id.code_txtv);
        String first = code.getText().toString();
        assertEquals(totp(SEED, serverNow()), first);

        // A minute later on the device clock the next refresh shows the next minute's code.
        AccountManager.getInstance().setLocalDate(format(new Date(new Date().getTime() - 60000), null));
        idle(Duration.ofSeconds(1));
        assertEquals(totp(SEED, serverNow()), code.getText().toString());
        assertNotEquals(first, code.getText().toString());

        // The account is unbound elsewhere; back on Home there is no code.
        AccountManager.getInstance().clearAccounts();
        controller.pause().resume();
        assertEquals("000000", code.getText().toString());
    }

    @Test
    @Config(qualifiers = "ldpi")
    public void onALowDensityScreenHomeShowsTheFallingPictures() throws Exception {
        storeAccount(null);
        HomeActivity home = startHome(app).get();
        await(() -> home.bannerView);
        assertEquals(home.container, home.bannerView.getParent());
    }

    @Test
    public void theSyncButtonTakesTheServersTime() throws Exception {
        storeAccount("2020-01-01 00:00:00");
        HomeActivity home = startHome(app).get();
        home.findViewById(R.id.adjust_time_btn).performClick();
        await(() -> !"2020-01-01 00:00:00".equals(AccountManager.getInstance().getServerDate()));

        long offset = parse(AccountManager.getInstance().getServerDate(), null).getTime() - new Date().getTime();
        assertTrue("server time " + AccountManager.getInstance().getServerDate(), Math.abs(offset) < 5000);
        idle(Duration.ofSeconds(1));
        assertEquals(totp(SEED, serverNow()), ((TextView) home.findViewById(R.id.code_txtv)).getText().toString());
    }

    @Test
    public void modulesAndSafeEntriesOpenTheirScreens() throws Exception {
        storeAccount("2024-05-01 12:00:10");
        HomeActivity home = startHome(app).get();
        GridView grid = (GridView) home.findViewById(R.id.gv_main);
        ListAdapter modules = await(() -> grid.getAdapter().getCount() == 11 ? grid.getAdapter() : null);
        idle();
        assertEquals("all modules are laid out", 11, grid.getChildCount());

        module(modules, grid, 4).performClick();
        Intent changePhone = shadowOf(app).getNextStartedActivity();
        assertEquals(AskModifyBindPhoneActivity.class.getName(), changePhone.getComponent().getClassName());
        module(modules, grid, 10).performClick();
        assertEquals(TaskActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        home.findViewById(R.id.login_protect_btn).performClick();
        Intent protect = shadowOf(app).getNextStartedActivity();
        assertEquals(AccountProtectActivity.class.getName(), protect.getComponent().getClassName());
        assertEquals(accountId, protect.getIntExtra("ID", 0));
        home.findViewById(R.id.change_pwd_btn).performClick();
        assertEquals(ChagePasswdActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void newsPagesLoadFromTheServer() throws Exception {
        storeAccount("2024-05-01 12:00:10");
        HomeActivity home = startHome(app).get();
        RecyclerView news = (RecyclerView) home.findViewById(R.id.recycler);
        await(() -> news.getAdapter().getItemCount() >= 10);
        assertTrue(row(news, 0).startsWith("News 1\n"));
        // Every fifth row is a game: its name shows, and a tap opens its detail page.
        View game = bound(news, 4);
        assertEquals("Game 1", ((TextView) game.findViewById(R.id.item_app_name)).getText().toString());
        game.findViewById(R.id.item_app_content).performClick();
        assertEquals("com.example.game1", shadowOf(app).getNextStartedActivity().getStringExtra("memo"));

        // Scrolled to the end, the next page is appended.
        news.scrollToPosition(news.getAdapter().getItemCount() - 1);
        await(() -> news.getAdapter().getItemCount() >= 20);
        assertTrue(row(news, 10).startsWith("News 11\n"));

        // "More" opens the news screen, whose news tab loads the first page too.
        home.findViewById(R.id.more_info_btn).performClick();
        Intent more = shadowOf(app).getNextStartedActivity();
        assertEquals(NewsMoreActivity.class.getName(), more.getComponent().getClassName());
        NewsMoreActivity newsMore = Robolectric.buildActivity(NewsMoreActivity.class, more).setup().get();
        RecyclerView moreNews = (RecyclerView) newsMore.findViewById(R.id.recycler);
        await(() -> moreNews.getAdapter().getItemCount() >= 10);
        assertTrue(row(moreNews, 0).startsWith("News 1\n"));
    }

    @Test
    public void theNotificationAndTheWidgetShowHomesCode() throws Exception {
        storeAccount("2024-05-01 12:00:10");
        // What the notification setting's switch writes when turned on.
        PreferenceStore.getInstance(app).putInt("app_notification_switch_flag", 1);
        HomeActivity home = startHome(app).get();
        idle(Duration.ofSeconds(1));
        String code = ((TextView) home.findViewById(R.id.code_txtv)).getText().toString();

        // Home started both services.
        Intent first = startedService(NotificationTjlCodeServer.class);
        Intent second = startedService(AppWidgetTjlCodeServer.class);

        ServiceController<NotificationTjlCodeServer> notification = Robolectric.buildService(NotificationTjlCodeServer.class, first).create();
        Notification shown = shadowOf(notification.get()).getLastForegroundNotification();
        assertEquals(code, shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        AppWidgetManager widgets = AppWidgetManager.getInstance(app);
        int widgetId = shadowOf(widgets).createWidget(TjlAppWidgetProvider.class, R.layout.home_code_widget);
        ServiceController<AppWidgetTjlCodeServer> widget = Robolectric.buildService(AppWidgetTjlCodeServer.class, second).create();
        TextView widgetCode = (TextView) shadowOf(widgets).getViewFor(widgetId).findViewById(R.id.widget_code_txtv);
        assertEquals(code, widgetCode.getText().toString());

        notification.destroy();
        widget.destroy();
    }

    /**
     * An account bound on this device: the server's account, the device's seed, and the server
     * time taken now (serverDate) with the device time at that moment.
     */
    private void storeAccount(String serverDate) {
        AccountStore.Account held = accounts.addAccount("home" + System.nanoTime() % 100000, "secret77", "13800002222");
        accountId = held.id;
        TestPhone.storeAccount(app, held, SEED, "TJ0000000007", serverDate);
    }

    private Intent startedService(Class<?> service) {
        for (Intent i; (i = shadowOf(app).getNextStartedService()) != null; ) {
            if (service.getName().equals(i.getComponent().getClassName())) {
                return i;
            }
        }
        throw new AssertionError(service.getSimpleName() + " not started");
    }

    /** The server time as the device estimates it: server date plus the time since the sync. */
    private static String serverNow() throws Exception {
        AccountManager m = AccountManager.getInstance();
        long server = parse(m.getServerDate(), null).getTime();
        long local = parse(m.getLocalDate(), null).getTime();
        return format(new Date(server + new Date().getTime() - local), null);
    }

    /**
     * RFC 6238 computed here on its own: HMAC-SHA1 keyed with the seed over the 60-second step
     * count of the time, read as UTC+8, then dynamic truncation to six digits.
     */
    private static String totp(String seed, String time) throws Exception {
        long steps = parse(time, TimeZone.getTimeZone("GMT+08:00")).getTime() / 60000L;
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(new SecretKeySpec(seed.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
        byte[] h = mac.doFinal(ByteBuffer.allocate(8).putLong(steps).array());
        int o = h[19] & 0xf;
        int bin = ByteBuffer.wrap(h, o, 4).getInt() & 0x7fffffff;
        return String.format(Locale.US, "%06d", bin % 1000000);
    }

    private static Date parse(String time, TimeZone zone) throws Exception {
        SimpleDateFormat f = new SimpleDateFormat(PATTERN, Locale.CHINA);
        if (zone != null) {
            f.setTimeZone(zone);
        }
        return f.parse(time);
    }

    private static String format(Date date, TimeZone zone) {
        SimpleDateFormat f = new SimpleDateFormat(PATTERN, Locale.CHINA);
        if (zone != null) {
            f.setTimeZone(zone);
        }
        return f.format(date);
    }

    /** The grid's item for a module id, made by the grid's own adapter. */
    private static View module(ListAdapter modules, GridView grid, int enterId) {
        for (int i = 0; i < modules.getCount(); i++) {
            if (((SafeModuleInfo) modules.getItem(i)).getEnterid() == enterId) {
                return modules.getView(i, null, grid);
            }
        }
        throw new AssertionError("no module " + enterId);
    }

    /** The texts of one row as the list's own adapter binds it. */
    private static String row(RecyclerView list, int position) {
        return texts(bound(list, position));
    }

    /** One row as the list's own adapter makes and binds it. */
    private static View bound(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    /** The visible texts of a view and its children. */
    private static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "\n";
        }
        StringBuilder sb = new StringBuilder();
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (group.getChildAt(i).getVisibility() == View.VISIBLE) {
                    sb.append(texts(group.getChildAt(i)));
                }
            }
        }
        return sb.toString();
    }
}
