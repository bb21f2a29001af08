package com.es.tjl.store;

import static com.es.tjl.TestPhone.STEP;
import static com.es.tjl.TestPhone.await;
import static com.es.tjl.TestPhone.bindDownService;
import static com.es.tjl.TestPhone.drainReplies;
import static com.es.tjl.TestPhone.grantPermissions;
import static com.es.tjl.TestPhone.idle;
import static com.es.tjl.TestPhone.onWifi;
import static com.es.tjl.TestPhone.sdCardMounted;
import static com.es.tjl.TestPhone.start;
import static com.es.tjl.TestPhone.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.es.app.R;
import com.es.tjl.app.PreferenceStore;
import com.es.tjl.main.AccountManager;
import com.es.tjl.main.HomeActivity;
import com.es.tjl.main.LoginActivity;
import com.es.tjl.main.WelcomeMainActivity;
import com.es.tjl.store.db.AppInfoStore;
import com.es.tjl.store.db.DownInfoDao;
import com.es.tjl.store.entities.AppInfo;
import com.es.tjl.store.filedown.DownInfo;
import com.es.tjl.store.filedown.DownService;
import com.es.tjl.store.manager.AppManager;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

import stubserver.HttpStubServer;
import stubserver.StubServers;

/**
 * The store tab against the stand-in HTTP server: the paged app list, a download with pause and
 * resume, my games, and a gift drawn once, from Home's store tab.
 */
@RunWith(RobolectricTestRunner.class)
public class StoreTest {

    private static StubServers servers;
    private Application app;

    @BeforeClass
    public static void startServers() {
        servers = StubServers.start();
    }

    @Before
    public void phoneWithWifiAndSdCard() throws Exception {
        app = onWifi();
        grantPermissions(app);
        sdCardMounted();
        // The app has run before: its welcome guide is done (WelcomeStartClickListener).
        AccountManager.getInstance().initialize(app);
        AccountManager.getInstance().markFirstRunDone();
        PreferenceStore.getInstance(app).putInt("tjl_version", 42);
        servers.web().apkBytesPerSecond = 0;
        // The store keeps these for the life of the app's process; every test is a new process.
        clear(AppManager.class, "instance");
        clear(DownInfoDao.class, "instance");
        clear(AppInfoStore.class, "instance");
        ((Collection<?>) field(DownService.class, "downQueue").get(null)).clear();
        ((Collection<?>) field(DownService.class, "downloadedList").get(null)).clear();
        bindDownService(app);
    }

    @After
    public void letRepliesLand() throws InterruptedException {
        drainReplies();
    }

    @Test
    public void theStoreTabListsTheAppsPageByPageUntilAnEmptyPage() throws Exception {
        HttpStubServer web = servers.web();
        int page1 = web.counter("appcenter dragtimes=1"), page2 = web.counter("appcenter dragtimes=2");
        int page3 = web.counter("appcenter dragtimes=3");
        HomeActivity home = openStore("tester", "test123");
        StickyLoadMoreListView list = (StickyLoadMoreListView) inStore(home, R.id.sticky_listview);
        await(() -> list.getAdapter().getCount() == 10);
        View first = rowOf(list, "Game 1");
        assertEquals("Game 1, a game in the store.", text(first, R.id.item_app_introduction));
        assertEquals(app.getString(R.string.down), text(first, R.id.item_app_download));
        assertEquals("推荐", text(first, R.id.item_mark_tv));

        // Reaching the end loads page 1 (the last 2 apps); the end shows again and page 2 is empty.
        scrollToEnd(list);
        await(() -> list.getAdapter().getCount() == 12 && web.counter("appcenter dragtimes=2") == page2 + 1);
        scrollToEnd(list);
        assertEquals(page1 + 1, web.counter("appcenter dragtimes=1"));
        assertEquals(page3, web.counter("appcenter dragtimes=3"));
        assertEquals(12, list.getAdapter().getCount());
        assertEquals("Game 12", text(rowOf(list, "Game 12"), R.id.item_app_name));
        assertEquals(View.GONE, inStore(home, R.id.nodata_view).getVisibility());
    }

    @Test
    public void aDownloadPausesResumesWhereItStoppedAndRunsToTheEnd() throws Exception {
        HttpStubServer web = servers.web();
        byte[] apk = get("http://action.store.example/advstat/apk/com.example.game3.apk");
        web.apkBytesPerSecond = 40 * 1024;
        HomeActivity home = openStore("tester", "test123");
        StickyLoadMoreListView list = (StickyLoadMoreListView) inStore(home, R.id.sticky_listview);
        await(() -> list.getAdapter().getCount() == 10);

        rowOf(list, "Game 3").findViewById(R.id.item_app_download).performClick();
        DownInfo task = AppManager.getInstance(app).getTask(3);
        File file = new File(task.getDir());
        await(() -> file.length() > 0 && app.getString(R.string.pause).equals(button(list, "Game 3")));
        rowOf(list, "Game 3").findViewById(R.id.item_app_download).performClick();
        await(() -> app.getString(R.string.resume).equals(button(list, "Game 3")));
        long stopped = file.length();
        assertTrue(stopped > 0 && stopped < apk.length);
        assertEquals(DownInfo.DownState.PAUSED, task.getState());
        // The app ends here, DownService keeping the queue, and starts again: the progress stays.
        long kept = task.getCurrent();
        DownInfoDao.getInstance(app).updateAll(new ArrayList<>(Collections.singletonList(task)));
        AppManager running = AppManager.getInstance(app);
        clear(AppManager.class, "instance");
        assertEquals(kept, AppManager.getInstance(app).getTask(3).getCurrent());
        field(AppManager.class, "instance").set(null, running);

        web.apkBytesPerSecond = 0;
        rowOf(list, "Game 3").findViewById(R.id.item_app_download).performClick();
        await(() -> app.getString(R.string.install).equals(button(list, "Game 3")));
        assertEquals(1, web.counter("range /advstat/apk/com.example.game3.apk bytes " + stopped + "-" + (apk.length - 1) + "/" + apk.length));
        assertArrayEquals(apk, Files.readAllBytes(file.toPath()));
        assertEquals(DownInfo.DownState.SUCCESS, task.getState());
        assertEquals(apk.length, task.getCurrent());

        // Once installed, the row offers to open it.
        install("com.example.game3", "Game 3");
        await(() -> app.getString(R.string.open).equals(button(list, "Game 3")));
    }

    @Test
    public void aDetailOpenedToDownloadKeepsDownloadingWhenTurned() throws Exception {
        servers.web().apkBytesPerSecond = 40 * 1024;
        // As a news row's download button opens it.
        Intent intent = new Intent(app, AppItemActivity.class).setAction("dianhun.action.down_app")
                .putExtra("memo", "com.example.game4").putExtra("count", 0);
        ActivityController<AppItemActivity> detail = Robolectric.buildActivity(AppItemActivity.class, intent).setup();
        DownInfo task = await(() -> AppManager.getInstance(app).getTask(4));
        await(() -> task.getState() == DownInfo.DownState.DOWNING);

        detail.recreate();
        idle(STEP);
        assertEquals(DownInfo.DownState.DOWNING, task.getState());
        servers.web().apkBytesPerSecond = 0;
        await(() -> task.getState() == DownInfo.DownState.SUCCESS);
    }

    /** The game is installed; the system tells the app (DownService's package receiver). */
    private void install(String packageName, String label) {
        PackageInfo game = new PackageInfo();
        game.packageName = packageName;
        game.applicationInfo = new ApplicationInfo();
        game.applicationInfo.packageName = packageName;
        game.applicationInfo.nonLocalizedLabel = label;
        shadowOf(app.getPackageManager()).installPackage(game);
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + packageName)));
    }

    @Test
    public void anInstalledGameShowsInMyGames() throws Exception {
        HomeActivity home = openStore("tester", "test123");
        StickyLoadMoreListView list = (StickyLoadMoreListView) inStore(home, R.id.sticky_listview);
        await(() -> list.getAdapter().getCount() == 10);
        // Removed while the store keeps no task: no task is made for it.
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:com.example.game2")));
        idle(STEP);
        assertNull(AppManager.getInstance(app).getTask(2));

        install("com.example.game2", "Game 2");
        await(() -> AppManager.getInstance(app).getTask(2) != null);

        await(() -> inStore(home, R.id.game_list_btn)).performClick();
        MyGameActivity games = start(MyGameActivity.class, shadowOf(home).getNextStartedActivity());
        ListView installed = (ListView) games.findViewById(R.id.store_my_game_listView);
        View row = await(() -> installed.getChildCount() == 1 ? installed.getChildAt(0) : null);
        assertEquals("Game 2", text(row, R.id.item_app_name));
        assertEquals("Game 2, a game in the store.", text(row, R.id.item_app_introduction));
        LinearLayout tags = (LinearLayout) row.findViewById(R.id.item_category);
        assertEquals("Casual", ((TextView) tags.getChildAt(0)).getText().toString());
        assertEquals(app.getString(R.string.open), text(row, R.id.item_app_download));

        row.findViewById(R.id.item_app_content).performClick();
        Intent detail = shadowOf(games).getNextStartedActivity();
        assertEquals(AppItemActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("com.example.game2", detail.getStringExtra("memo"));
    }

    @Test
    public void aGiftCodeIsDrawnOnceThenShownAsAlreadyDrawn() throws Exception {
        servers.accounts().addAccount("store.gifts", "gift1234", "13800005555");
        HomeActivity home = openStore("store.gifts", "gift1234");
        StickyLoadMoreListView list = (StickyLoadMoreListView) inStore(home, R.id.sticky_listview);
        await(() -> list.getAdapter().getCount() == 10);

        rowOf(list, "Game 1").findViewById(R.id.item_app_content).performClick();
        AppItemActivity detail = start(AppItemActivity.class, shadowOf(home).getNextStartedActivity());
        ListView gifts = (ListView) detail.findViewById(R.id.gift_list);
        View starter = await(() -> gifts.getChildCount() == 2 ? gifts.getChildAt(0) : null);
        starter.findViewById(R.id.gift_content).performClick();
        Intent giftIntent = shadowOf(detail).getNextStartedActivity();

        GiftActivity gift = start(GiftActivity.class, giftIntent);
        await(() -> gift.findViewById(R.id.gift_detail_get).isShown());
        assertEquals("Starter pack", text(gift, R.id.item_detail_name));
        gift.findViewById(R.id.gift_detail_get).performClick();
        await(() -> gift.findViewById(R.id.gift_code_layout).isShown());
        String code = servers.web().gift(101).drawn.get("store.gifts");
        assertNotNull(code);
        assertEquals(gift.getString(R.string.gift_code, code), text(gift, R.id.gift_code));

        // Opened again, the gift shows the code already drawn, and no draw button.
        GiftActivity again = start(GiftActivity.class, giftIntent);
        await(() -> again.findViewById(R.id.gift_code_layout).isShown());
        assertEquals(again.getString(R.string.gift_code, code), text(again, R.id.gift_code));
        assertEquals(View.GONE, again.findViewById(R.id.gift_detail_get).getVisibility());
        assertEquals(1, servers.web().gift(101).drawn.size());
        assertEquals(2, servers.web().gift(101).codes.size());
    }

    /** Signs in, opens the app from the launcher and taps Home's store tab. */
    private HomeActivity openStore(String account, String password) throws Exception {
        signIn(account, password);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Robolectric.buildActivity(WelcomeMainActivity.class, launch).setup();
        Intent intent = await(() -> {
            Intent next = shadowOf(app).getNextStartedActivity();
            return next != null && HomeActivity.class.getName().equals(next.getComponent().getClassName()) ? next : null;
        });
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
        home.findViewById(R.id.main_playstore).performClick();
        idle(STEP);
        assertTrue(inStore(home, R.id.sticky_listview).isShown());
        return home;
    }

    /** A view of the store tab. */
    private static View inStore(HomeActivity home, int id) {
        return home.getSupportFragmentManager().findFragmentByTag("store").getView().findViewById(id);
    }

    /** Logs in on LoginActivity as the launch screen starts it (LoginType 0). */
    private void signIn(String account, String password) throws Exception {
        Intent intent = new Intent(app, LoginActivity.class);
        intent.putExtra("LoginType", 0);
        LoginActivity login = start(LoginActivity.class, intent);
        ((EditText) login.findViewById(R.id.account)).setText(account);
        ((EditText) login.findViewById(R.id.password)).setText(password);
        login.findViewById(R.id.login_button).performClick();
        await(() -> AccountManager.getInstance().getCurrentAccount() != null
                && account.equals(AccountManager.getInstance().getCurrentAccount().accountName));
    }

    /** The shown row of the app, scrolled to first. */
    private static View rowOf(StickyLoadMoreListView list, String name) {
        ListView rows = list.getWrappedList();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (name.equals(((AppInfo) list.getAdapter().getItem(i)).getGamename())) {
                rows.setSelection(rows.getHeaderViewsCount() + i);
                idle(STEP);
            }
        }
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView title = (TextView) rows.getChildAt(i).findViewById(R.id.item_app_name);
            if (title != null && name.equals(title.getText().toString())) {
                return rows.getChildAt(i);
            }
        }
        return null;
    }

    private static String button(StickyLoadMoreListView list, String name) {
        View row = rowOf(list, name);
        return row == null ? null : text(row, R.id.item_app_download);
    }

    private static void scrollToEnd(StickyLoadMoreListView list) {
        list.getWrappedList().setSelection(list.getWrappedList().getCount() - 1);
        idle(STEP);
    }

    private static byte[] get(String url) throws Exception {
        InputStream in = new URL(url).openStream();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        in.close();
        return out.toByteArray();
    }

    private static Field field(Class<?> owner, String name) throws Exception {
        Field f = owner.getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }

    private static void clear(Class<?> owner, String name) throws Exception {
        field(owner, name).set(null, null);
    }
}
