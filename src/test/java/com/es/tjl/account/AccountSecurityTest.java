package com.es.tjl.account;

import static com.es.tjl.TestPhone.await;
import static com.es.tjl.TestPhone.drainReplies;
import static com.es.tjl.TestPhone.idle;
import static com.es.tjl.TestPhone.login;
import static com.es.tjl.TestPhone.now;
import static com.es.tjl.TestPhone.send;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.es.app.R;
import com.es.appstore.util.AvatarCache;
import com.es.appstore.util.ExpLogDb;
import com.es.appstore.util.ServerApi;
import com.es.tjl.TestPhone;
import com.es.tjl.account2.AccountInfo;
import com.es.tjl.app.AppContent;
import com.es.tjl.entities.LoginDataLog;
import com.es.tjl.app.PreferenceStore;
import com.es.tjl.main.AccountManager;
import com.es.tjl.main.HomeActivity;
import com.es.tjl.main.LoginActivity;
import com.es.tjl.net.packet.LoginReply;
import com.es.tjl.net.tcp.server.TCPServer;
import com.es.tjl.net.tcp.thread.LongConnectionGuard;
import com.es.tjl.onekeylogin.activity.OneKeyLoginActivity;
import com.es.tjl.secret.LoginLogActivity;
import com.es.tjl.secret.LoginLogDetailActivity;
import com.es.tjl.secret.OptMyselfActivity;
import com.es.tjl.settings.AdjustTimeActivity;
import com.es.tjl.settings.SettingActivity;
import com.es.tjl.widget.ImageSwitchButton;
import com.es.tjl.widget.SwitchButton;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import stubserver.AccountStore;
import stubserver.StubServers;

/**
 * The account list and the security screens of Home's safe tab, with accounts bound on this
 * device (logged in at the stand-in account server, which answers every request): unbinding,
 * protection and lock, the login-exception reminder, the password, the bound phone, one-key login,
 * the login logs, and the time adjustment of the settings.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountSecurityTest {

    private static AccountStore store;
    private Application app;
    private String serial = "";
    private String seed = "";

    @BeforeClass
    public static void startServers() {
        store = StubServers.start().accounts();
    }

    @Before
    public void phoneOnWifi() {
        // With the app's own permission, which its long connection's broadcasts require of receivers.
        app = TestPhone.phoneOnWifi("dianhun.permission.CHANGE_TCP_STATE");
        AccountManager manager = AccountManager.getInstance();
        manager.initialize(app);
        // The app ran here before: its first run released the IP area database.
        manager.markFirstRunDone();
        ServerApi.releaseResources(app, true);
        manager.clearAccounts();
        manager.saveData(app);
        PreferenceStore.getInstance(app).putInt("tjl_version", 42);
    }

    @After
    public void letRepliesLand() throws InterruptedException {
        drainReplies();
    }

    @Test
    public void theAccountListSwitchesAddsAndUnbindsUntilNoAccountIsLeft() throws Exception {
        AccountStore.Account first = bind("first");
        AccountStore.Account second = bind("second");
        // A login alert the second account had.
        ExpLogDb.saveLogExpLog(app, "{\"time\":\"2024-05-01 12:00:00\",\"ip\":\"203.0.113.9\",\"addr\":\"0\","
                + "\"account\":" + second.id + ",\"platName\":\"PC\"}");
        assertNotNull(ExpLogDb.getNotReadExpLog(app, second.name));
        HomeActivity home = startHome();
        // The same notice from another app, without the app's permission, is not Home's to take (it
        // would drop the logs and stop the notice): it passes on to a receiver of lower priority.
        List<Intent> passedOn = new ArrayList<>();
        BroadcastReceiver after = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                passedOn.add(intent);
            }
        };
        app.registerReceiver(after, new IntentFilter("dianhun.action.unbind.account.success"));
        PackageInfo other = new PackageInfo();
        other.packageName = "com.example.other";
        shadowOf(app.getPackageManager()).installPackage(other);
        app.createPackageContext(other.packageName, 0).sendOrderedBroadcast(
                new Intent("dianhun.action.unbind.account.success").putExtra("account", second.name), null);
        idle();
        assertEquals(1, passedOn.size());
        app.unregisterReceiver(after);
        shadowOf(home).clickMenuItem(R.id.action_account);
        AccountManageActivity manage = open(AccountManageActivity.class);
        ListView list = (ListView) manage.findViewById(R.id.account_listview);
        assertEquals(2, rows(list).getCount());

        // The second account becomes the current one.
        row(list, 1).findViewById(R.id.item_account_display).performClick();
        manage.findViewById(R.id.account_change_txtv).performClick();
        assertEquals(second.id, AccountManager.getInstance().getCurrentAccount().accountId);

        // "Add" opens the login screen for another account.
        manage.findViewById(R.id.account_add_txtv).performClick();
        Intent add = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), add.getComponent().getClassName());
        assertEquals(0, add.getIntExtra(LoginActivity.LOGIN_TYPE, -1));

        // Unbinding the current account, confirmed: the server lets it go, the first account is
        // current again, the long connection restarts for it and Home drops the account's logs.
        row(list, 1).findViewById(R.id.item_account_display).performClick();
        manage.findViewById(R.id.account_unbind_txtv).performClick();
        confirm();
        await(() -> AccountManager.getInstance().getAccountCount() == 1);
        assertFalse(second.serials.contains(serial));
        assertEquals(first.id, AccountManager.getInstance().getCurrentAccount().accountId);
        assertEquals(1, rows(list).getCount());
        assertEquals(TCPServer.class.getName(), lastStartedService().getComponent().getClassName());
        assertNull(ExpLogDb.getNotReadExpLog(app, second.name));

        // The last account goes: back to the login screen.
        shadowOf(app).clearNextStartedActivities();
        row(list, 0).findViewById(R.id.item_account_display).performClick();
        manage.findViewById(R.id.account_unbind_txtv).performClick();
        confirm();
        Intent login = await(() -> shadowOf(app).getNextStartedActivity());
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertFalse(first.serials.contains(serial));
        assertEquals(0, AccountManager.getInstance().getAccountCount());
    }

    @Test
    public void protectionAndLockSwitchesReachTheServer() throws Exception {
        AccountStore.Account held = bind("guard");
        HomeActivity home = startHome();

        safeTab(home, R.id.login_protect_btn);
        AccountProtectActivity protect = open(AccountProtectActivity.class);
        SwitchButton protectSwitch = switchOf(protect, R.id.login_protect_btn);
        assertFalse(protectSwitch.isChecked());
        protectSwitch.performClick();
        await(() -> (held.enable & AccountStore.PROTECT_PASSWORD) != 0);
        idle();
        assertEquals(protect.getString(R.string.enable_account_protect), ShadowToast.getTextOfLatestToast());
        // Saved: read back as on the next start, the screen opens switched on.
        AccountManager.getInstance().initialize(app);
        safeTab(home, R.id.login_protect_btn);
        protect = open(AccountProtectActivity.class);
        protectSwitch = switchOf(protect, R.id.login_protect_btn);
        assertTrue(protectSwitch.isChecked());
        // Turning it off is asked first.
        protectSwitch.performClick();
        confirm();
        await(() -> (held.enable & AccountStore.PROTECT_PASSWORD) == 0);
        idle();
        assertEquals(protect.getString(R.string.disable_acount_protect), ShadowToast.getTextOfLatestToast());
        assertFalse(protectSwitch.isChecked());

        // Locking all games sets every lock, on the server and in the stored account.
        safeTab(home, R.id.login_lock_btn);
        AccountLockActivity lock = open(AccountLockActivity.class);
        switchOf(lock, R.id.lock_all_sbtn).performClick();
        int all = AccountStore.LOCK_ALL | AccountStore.LOCK_MENGSANGUO | AccountStore.LOCK_MENGTAFANG;
        await(() -> held.enable == all);
        await(() -> AccountManager.getInstance().findAccountById(held.id).enable == all);
        assertTrue(switchOf(lock, R.id.lock_meng_sanguo_sbtn).isChecked());
        assertFalse(switchOf(lock, R.id.lock_meng_sanguo_sbtn).isEnabled());
    }

    @Test
    public void theExceptionReminderIsSavedThenSentToTheServer() throws Exception {
        AccountStore.Account held = bind("remind");
        HomeActivity home = startHome();
        safeTab(home, R.id.login_exception_btn);
        AccountExceptionActivity reminder = open(AccountExceptionActivity.class);
        SwitchButton on = switchOf(reminder, R.id.login_exception_btn);
        assertTrue(on.isChecked());

        // Off, confirmed: saved at once, then the server stops the login alerts.
        on.performClick();
        confirm();
        AccountInfo account = AccountManager.getInstance().findAccountById(held.id);
        assertEquals(0, account.exceptionEnable);
        assertFalse(on.isChecked());
        await(() -> !held.exceptionSwitch);
        await(() -> AccountManager.getInstance().findAccountById(held.id).exceptionSwitchFlagUp == 1);

        on.performClick();
        assertEquals(1, AccountManager.getInstance().findAccountById(held.id).exceptionEnable);
        await(() -> held.exceptionSwitch);
    }

    @Test
    public void aNewPasswordIsCheckedHereThenTakenByTheServer() throws Exception {
        AccountStore.Account held = bind("keeper");
        HomeActivity home = startHome();
        safeTab(home, R.id.change_pwd_btn);
        ChagePasswdActivity screen = open(ChagePasswdActivity.class);
        EditText one = (EditText) screen.findViewById(R.id.change_passwd_one_edt);
        EditText two = (EditText) screen.findViewById(R.id.change_passwd_two_edt);

        // A keyboard run is refused here; nothing reaches the server.
        String before = held.passwordMd5;
        one.setText("qwerty");
        two.setText("qwerty");
        screen.findViewById(R.id.change_passwd_button).performClick();
        assertEquals(screen.getString(R.string._change_passwd_is_very_weak_), String.valueOf(one.getError()));
        one.setText("ab12");
        screen.findViewById(R.id.change_passwd_button).performClick();
        assertEquals(screen.getString(R.string._change_new_passwd_lenght_), String.valueOf(one.getError()));
        assertEquals(before, held.passwordMd5);

        one.setText("Pine7421");
        two.setText("Pine7421");
        screen.findViewById(R.id.change_passwd_button).performClick();
        await(screen::isFinishing);
        assertEquals(AccountStore.md5("Pine7421"), held.passwordMd5);
        assertEquals(screen.getString(R.string._change_user_pw_success_), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theBoundPhoneChangesWithThePasswordAndTheSmsCode() throws Exception {
        AccountStore.Account held = bind("mover");
        HomeActivity home = startHome();
        safeTab(home, R.id.change_phone_btn);
        Activity ask = open(com.es.tjl.modifyphone.AskModifyBindPhoneActivity.class);
        ask.findViewById(R.id.modify_button).performClick();
        Activity sure = open(com.es.tjl.modifyphone.SureModifyBindPhoneActivity.class);

        // A wrong password is refused by the server.
        ((EditText) sure.findViewById(R.id.password_modify_phone)).setText("wrong99");
        sure.findViewById(R.id.next_step_to_modify).performClick();
        String refused = sure.getString(R.string.ask_modify_phone_pw_error);
        await(() -> refused.equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(app).getNextStartedActivity());

        ((EditText) sure.findViewById(R.id.password_modify_phone)).setText("secret77");
        sure.findViewById(R.id.next_step_to_modify).performClick();
        Intent next = await(() -> shadowOf(app).getNextStartedActivity());
        Activity complete = Robolectric.buildActivity(
                com.es.tjl.modifyphone.CompleteModifyBindPhoneActivity.class, next).setup().get();

        String phone = "13900007777";
        ((EditText) complete.findViewById(R.id.new_telephone)).setText(phone);
        View getCode = complete.findViewById(R.id.getcode_to_modify_phone);
        getCode.performClick();
        View done = complete.findViewById(R.id.complete);
        await(done::isEnabled);
        // A second code asked for in the same session (the countdown runs on the wall clock, so this
        // click stands for the one after it) is the one that counts.
        int toasts = ShadowToast.shownToastCount();
        getCode.performClick();
        await(() -> ShadowToast.shownToastCount() > toasts);
        ((EditText) complete.findViewById(R.id.code_to_modify_phone)).setText(store.lastSmsCode(phone));
        done.performClick();
        Intent back = await(() -> shadowOf(app).getNextStartedActivity());
        assertEquals(HomeActivity.class.getName(), back.getComponent().getClassName());
        assertEquals(phone, held.phone);
        assertEquals(phone, AccountManager.getInstance().findAccountById(held.id).telephone);
    }

    @Test
    public void oneKeyLoginIsSwitchedAndItsLinkTested() throws Exception {
        AccountStore.Account held = bind("onekey");
        HomeActivity home = startHome();
        safeTab(home, R.id.login_onekey_btn);
        OneKeyLoginActivity screen = open(OneKeyLoginActivity.class);
        CheckBox allowed = (CheckBox) screen.findViewById(R.id.login_onekey_check);
        AvatarCache prefs = AvatarCache.getInstance(app, String.valueOf(held.id));
        await(() -> "false".equals(prefs.getString("onekey_reject")));
        assertTrue(allowed.isChecked());

        // Unchecked: the server closes one-key login for the account and refuses the next one.
        allowed.performClick();
        await(() -> "true".equals(prefs.getString("onekey_reject")));
        assertFalse(allowed.isChecked());
        assertTrue((held.bitSwitches & AccountStore.ONE_KEY_LOGIN_CLOSED) != 0);
        assertNull(store.requestOneKeyLogin(held.id, "PC client"));
        allowed.performClick();
        await(() -> "false".equals(prefs.getString("onekey_reject")));
        assertEquals(0, held.bitSwitches & AccountStore.ONE_KEY_LOGIN_CLOSED);

        // The link test: without a long connection the button offers to reconnect; the connection
        // restarts, and once it is up the button says so.
        TextView check = (TextView) screen.findViewById(R.id.onekey_check_btn);
        assertEquals(screen.getString(R.string.login_onekey_failed), check.getText().toString());
        lastStartedService();
        check.performClick();
        assertEquals(screen.getString(R.string.login_onekey_connecting), check.getText().toString());
        idle(Duration.ofSeconds(3));
        Intent restarted = lastStartedService();
        assertEquals(TCPServer.class.getName(), restarted.getComponent().getClassName());
        ServiceController<TCPServer> service = Robolectric.buildService(TCPServer.class, restarted).create()
                .startCommand(0, 1);
        try {
            // The app's clock stands still here, so the screen's 10 s timeout cannot be what ends
            // the wait: the connection's broadcast does.
            String ok = screen.getString(R.string.login_onekey_ok);
            for (int i = 0; i < 1000 && !ok.equals(check.getText().toString()); i++) {
                idle();
                Thread.sleep(20);
            }
            assertEquals(ok, check.getText().toString());
        } finally {
            LongConnectionGuard.getInstance(app).stopGuard();
            AppContent.getInstance().stopTcpServer();
            service.destroy();
        }
    }

    @Test
    public void loginLogsAreListedAndLeadToWhatCanBeDone() throws Exception {
        AccountStore.Account held = bind("logs");
        store.loginFromElsewhere(held.id, "PC client", "203.0.113.20", "0");
        // A login alert kept on the phone, not yet seen.
        ExpLogDb.saveLogExpLog(app, "{\"time\":\"2024-05-01 12:00:00\",\"ip\":\"198.51.100.7\",\"addr\":\"0\","
                + "\"account\":" + held.id + ",\"platName\":\"Web\"}");
        HomeActivity home = startHome();
        safeTab(home, R.id.login_log_btn);
        LoginLogActivity screen = open(LoginLogActivity.class);
        ListView list = (ListView) screen.findViewById(R.id.loginlog_listview);
        ListAdapter rows = list.getAdapter();
        await(() -> rows.getCount() == 3);
        // Newest first: the two logins the server logged today, then the older alert.
        assertTrue(log(rows, 0).getTime().compareTo(log(rows, 1).getTime()) >= 0);
        assertEquals("Web", log(rows, 2).getPlatformName());
        assertTrue(log(rows, 2).getException());

        int pc = log(rows, 0).getPlatformName().equals("PC client") ? 0 : 1;
        list.performItemClick(rows.getView(pc, null, list), pc, pc);
        LoginLogDetailActivity detail = open(LoginLogDetailActivity.class);
        assertEquals("PC client", ((TextView) detail.findViewById(R.id.log_platform_tv)).getText().toString());
        // "It was me": the IP goes on the account's whitelist.
        detail.findViewById(R.id.self_login_btn).performClick();
        await(() -> held.ipWhitelist.contains("203.0.113.20"));
        // "Not me": what can be done about it, each for this account.
        detail.findViewById(R.id.not_self_login_btn).performClick();
        OptMyselfActivity opt = open(OptMyselfActivity.class);
        opt.findViewById(R.id.change_pw_btn).performClick();
        assertEquals(held.id, open(ChagePasswdActivity.class).getIntent().getIntExtra("ID", 0));
        opt.findViewById(R.id.lock_account).performClick();
        assertEquals(held.id, open(AccountLockActivity.class).getIntent().getIntExtra("ID", 0));
        opt.findViewById(R.id.login_protect_btn).performClick();
        assertEquals(held.id, open(AccountProtectActivity.class).getIntent().getIntExtra("ID", 0));
    }

    @Test
    public void adjustTimeTakesTheServersTime() throws Exception {
        bind("clock");
        AccountManager manager = AccountManager.getInstance();
        manager.setServerDate("2020-01-01 00:00:00");
        manager.enableProtect(true);
        manager.saveData(app);
        HomeActivity home = startHome();
        home.findViewById(R.id.main_center).performClick();
        idle();
        home.findViewById(R.id.setting_btn).performClick();
        SettingActivity settings = open(SettingActivity.class);
        settings.findViewById(R.id.adjust_time_isbtn).performClick();
        AdjustTimeActivity adjust = open(AdjustTimeActivity.class);
        TextView date = (TextView) adjust.findViewById(R.id.date);
        assertEquals("2020-01-01", date.getText().toString());

        adjust.findViewById(R.id.auto_adjust_time).performClick();
        await(() -> !"2020-01-01 00:00:00".equals(manager.getServerDate()));
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        assertTrue(manager.getServerDate(), manager.getServerDate().startsWith(today));
        assertTrue(manager.getLocalDate().startsWith(today));
        assertEquals(today, date.getText().toString());
        assertEquals(adjust.getString(R.string.adjust_complete), ShadowToast.getTextOfLatestToast());
    }

    private static LoginDataLog log(ListAdapter rows, int position) {
        return (LoginDataLog) rows.getItem(position);
    }

    private SwitchButton switchOf(Activity activity, int id) {
        return ((ImageSwitchButton) activity.findViewById(id)).getSwitchBtn();
    }

    /**
     * An account bound on this device the way a login leaves it: logged in at the server (the
     * first login gives the device its serial and seed), its session kept, its flags as the server
     * holds them; the newest one is current.
     */
    private AccountStore.Account bind(String name) throws Exception {
        AccountStore.Account held = store.addAccount(name + System.nanoTime() % 100000, "secret77", "13800004444");
        LoginReply reply = LoginReply.parse(send(login(held.name, "secret77", serial, seed)));
        assertEquals(held.id, reply.getId());
        serial = reply.getSerialNumber();
        seed = reply.getExtraToken();

        AccountManager manager = AccountManager.getInstance();
        AccountInfo account = new AccountInfo();
        account.accountId = held.id;
        account.accountName = held.name;
        account.telephone = held.phone;
        account.enable = held.enable;
        System.arraycopy(reply.getLoginSession(), 0, account.session, 0, account.session.length);
        manager.addAccount(account);
        manager.setCurrentAccount(app, held.name);
        manager.setSeed(seed);
        manager.setSerialNumber(serial);
        String now = now();
        manager.setServerDate(now);
        manager.setLocalDate(now);
        manager.saveData(app);
        return held;
    }

    /** Home the way the launch screen opens it for the stored accounts. */
    private HomeActivity startHome() {
        HomeActivity home = TestPhone.startHome(app).get();
        shadowOf(app).clearNextStartedActivities();
        return home;
    }

    /** Taps an entry of Home's safe tab. */
    private static void safeTab(HomeActivity home, int entry) {
        home.findViewById(R.id.main_safe).performClick();
        idle();
        home.findViewById(entry).performClick();
    }

    /** The screen the last tap started, built from the intent the app made. */
    private <T extends Activity> T open(Class<T> type) throws Exception {
        return TestPhone.start(type, await(() -> shadowOf(app).getNextStartedActivity()));
    }

    /** A list row as the screen's own adapter makes it. */
    private static View row(ListView list, int position) {
        return rows(list).getView(position, null, list);
    }

    /** The screen's own adapter, inside the list's footer wrapper. */
    private static ListAdapter rows(ListView list) {
        return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
    }

    /** Taps "OK" on the confirmation the screen shows. */
    private static void confirm() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.ok).performClick();
    }

    private Intent lastStartedService() {
        Intent last = null;
        for (Intent i; (i = shadowOf(app).getNextStartedService()) != null; ) {
            last = i;
        }
        return last;
    }
}
