package com.es.tjl.creditstore;

import static com.es.tjl.TestPhone.STEP;
import static com.es.tjl.TestPhone.await;
import static com.es.tjl.TestPhone.drainReplies;
import static com.es.tjl.TestPhone.idle;
import static com.es.tjl.TestPhone.logIn;
import static com.es.tjl.TestPhone.onWifi;
import static com.es.tjl.TestPhone.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.telephony.TelephonyManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.es.app.R;
import com.es.tjl.TestPhone;
import com.es.tjl.account2.AccountInfo;
import com.es.tjl.creditstore.activity.CreditCashGoodActivity;
import com.es.tjl.creditstore.activity.CreditDetailActivity;
import com.es.tjl.creditstore.activity.CreditHome;
import com.es.tjl.creditstore.activity.CreditOrderDetailActivity;
import com.es.tjl.creditstore.entities.CreditGameArea;
import com.es.tjl.creditstore.entities.CreditGameAreaList;
import com.es.tjl.widget.MessageDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;

import stubserver.CreditServer;
import stubserver.StubServers;

/**
 * The credit store against the stand-in server: opened as ActivityLauncher.startCreditStoreWithStats
 * does, with an account logged in and stored as LoginActivity stores it. Each test uses a new
 * account, which the server starts with its welcome points.
 */
@RunWith(RobolectricTestRunner.class)
public class CreditStoreTest {

    private static StubServers servers;
    private Application app;
    private CreditServer credit;
    private AccountInfo account;

    @BeforeClass
    public static void startServers() {
        servers = StubServers.start();
    }

    @Before
    public void loggedInOnWifi() throws Exception {
        app = onWifi();
        credit = servers.web().credit;
        String name = "credit" + System.nanoTime() % 100000000;
        servers.accounts().addAccount(name, "pass1234", "13900000000");
        account = logIn(app, name, "pass1234");
    }

    @After
    public void letRepliesLand() throws InterruptedException {
        drainReplies();
    }

    @Test
    public void theStoreShowsTheServersPointsAndEachGamesGoods() throws Exception {
        CreditHome home = openStore();
        assertEquals(app.getString(R.string.task_credit_sum, credit.points(account.accountId)), text(home, R.id.credit_sum_tv));
        ViewPager pager = (ViewPager) home.findViewById(R.id.credit_store_game_pager);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals("Meng Sanguo", pager.getAdapter().getPageTitle(0));
        assertEquals("Meng Tafang", pager.getAdapter().getPageTitle(1));
        // The limited goods (purchase limit, promotion, limited time) come first in their own section.
        RecyclerView goods = goodsOf(home, 0);
        View chest = await(() -> itemOf(goods, "Starter chest"));
        assertEquals("50", text(chest, R.id.credit_good_price_tv));
        View gems = itemOf(goods, "Gems x60");
        assertEquals("120", text(gems, R.id.credit_good_price_tv));
        assertEquals("原价: 200", text(gems, R.id.credit_good_original_price_tv));
        assertNotNull(itemOf(goods, "Gold x100"));
        assertNotNull(await(() -> itemOf(goodsOf(home, 1), "Tower skin")));

        // Turned: the system makes the store and its pages again, and the goods show again.
        ActivityController<CreditHome> turned = Robolectric.buildActivity(CreditHome.class,
                new Intent(app, CreditHome.class)).setup().recreate();
        assertNotNull(await(() -> itemOf(goodsOf(turned.get(), 0), "Gold x100")));

        // On a GPRS connection the statistics count a 2G network (1).
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_GPRS, true, NetworkInfo.State.CONNECTED));
        home.findViewById(R.id.credit_detail_btn).performClick();
        assertEquals(1, app.getSharedPreferences("umeng_analytics", Context.MODE_PRIVATE)
                .getLong("event.Event_Enter_Credit_Detail.netType : 1", 0));
    }

    @Test
    public void anExchangeTakesThePointsAndShowsInTheRecordsAndItsOrderDetail() throws Exception {
        CreditHome home = openStore();
        chooseArea(home, 1);
        CreditCashGoodActivity cash = openGood(home, "Gold x100");
        assertEquals("S1 Luoyang", text(cash, R.id.game_area_txtv));
        assertEquals("100", text(cash, R.id.credit_cash_tatal_tv));
        buy(cash);
        await(() -> "订单提交成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(CreditServer.WELCOME_POINTS - 100, credit.points(account.accountId));
        assertEquals(app.getString(R.string._credit_good_remain_count_, 49), text(cash, R.id.credit_good_remain_count_tv));

        CreditHome again = openStore();
        assertEquals(app.getString(R.string.task_credit_sum, CreditServer.WELCOME_POINTS - 100), text(again, R.id.credit_sum_tv));
        again.findViewById(R.id.credit_detail_btn).performClick();
        CreditDetailActivity detail = startNext(CreditDetailActivity.class);
        ListView records = (ListView) await(() -> shownFragmentView(detail, R.id.credit_detail_game_pager))
                .findViewById(R.id.credit_store_detail_listview);
        View payout = await(() -> rowOf(records, R.id.credit_detail_long_title_tv, "兑换 Gold x100 x1"));
        assertEquals("-100", text(payout, R.id.credit_detail_cash_tv));
        assertNotNull(rowOf(records, R.id.credit_detail_long_title_tv, "新用户积分礼包"));

        records.performItemClick(payout, records.getPositionForView(payout), 0);
        CreditOrderDetailActivity order = startNext(CreditOrderDetailActivity.class);
        await(() -> order.findViewById(R.id.credit_order_detail_main_layout).getVisibility() == View.VISIBLE);
        CreditServer.Order made = credit.orders(account.accountId).get(0);
        assertEquals(made.orderNo, text(order, R.id.credit_order_detail_order_id_tv));
        assertEquals("-100", text(order, R.id.credit_order_detail_cash_tv));
        View line = ((ListView) order.findViewById(R.id.credit_order_detail_good_listview)).getChildAt(0);
        assertEquals("Gold x100", text(line, R.id.credit_order_detail_good_name_tv));
        assertEquals("1", text(line, R.id.credit_order_detail_good_count_tv));
        assertEquals("S1 Luoyang", text(line, R.id.credit_order_detail_good_game_area_tv));
    }

    @Test
    public void anExchangeOverThePointsOrOverThePurchaseLimitIsRefused() throws Exception {
        CreditHome home = openStore();
        chooseArea(home, 1);

        // More than the points: refused on the phone, nothing reaches the server.
        CreditCashGoodActivity mount = openGood(home, "Mount: Red Hare");
        mount.findViewById(R.id.credit_cash_game_btn).performClick();
        assertEquals("积分不足，无法继续购买商品", ShadowToast.getTextOfLatestToast());

        // The points were spent elsewhere after the store showed them: the server refuses.
        CreditCashGoodActivity gold = openGood(home, "Gold x100");
        credit.wallet(account.accountId).points = 30;
        buy(gold);
        await(() -> "积分不足".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(30, credit.points(account.accountId));
        assertTrue(credit.orders(account.accountId).isEmpty());
        credit.wallet(account.accountId).points = CreditServer.WELCOME_POINTS;

        // Limit 2 per account: two are bought at once, then no more.
        CreditCashGoodActivity chest = openGood(home, "Starter chest");
        chest.findViewById(R.id.add_count_btn).performClick();
        assertEquals("100", text(chest, R.id.credit_cash_tatal_tv));
        buy(chest);
        await(() -> "订单提交成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2, credit.bought(account.accountId, "g103"));
        chest.findViewById(R.id.credit_cash_game_btn).performClick();
        assertEquals("无法继续购买该商品", ShadowToast.getTextOfLatestToast());
        CreditCashGoodActivity chestAgain = openGood(openStore(), "Starter chest");
        assertEquals(app.getString(R.string._credit_good_limit_count_, 2, 2), text(chestAgain, R.id.credit_good_limit_count_tv));
        chestAgain.findViewById(R.id.credit_cash_game_btn).performClick();
        assertEquals("无法继续购买该商品", ShadowToast.getTextOfLatestToast());
        assertEquals(2, credit.bought(account.accountId, "g103"));
        assertEquals(CreditServer.WELCOME_POINTS - 100, credit.points(account.accountId));
    }

    /** The intent ActivityLauncher.startCreditStoreWithStats starts; waits for points and goods. */
    private CreditHome openStore() throws Exception {
        CreditHome home = Robolectric.buildActivity(CreditHome.class, new Intent(app, CreditHome.class)).setup().get();
        String points = app.getString(R.string.task_credit_sum, credit.points(account.accountId));
        await(() -> points.equals(text(home, R.id.credit_sum_tv)) && itemOf(goodsOf(home, 0), "Gold x100") != null);
        return home;
    }

    /**
     * The game-area button: the dialog lists both games; the first game's area at position
     * (after "choose") is picked, its role loads, and the choice is saved for the account.
     */
    private void chooseArea(CreditHome home, int position) throws Exception {
        await(() -> itemOf(goodsOf(home, 1), "Tower skin") != null);
        home.findViewById(R.id.game_area_btn).performClick();
        idle(STEP);
        android.support.v4.app.DialogFragment dialog = (android.support.v4.app.DialogFragment)
                home.getSupportFragmentManager().findFragmentByTag("handle_game_area");
        View root = dialog.getView();
        ListView games = (ListView) root.findViewById(R.id.bind_muti_layer);
        View first = await(() -> games.getChildCount() == 2 ? games.getChildAt(0) : null);
        first.findViewById(R.id.game_area_modify_btn).performClick();
        Spinner areas = (Spinner) root.findViewById(R.id.credit_cash_game_area_spinner);
        await(() -> areas.getAdapter().getCount() == 4);
        areas.setSelection(position, false);
        CreditGameArea area = (CreditGameArea) areas.getAdapter().getItem(position);
        // The area becomes the game's choice once the account's role there has loaded.
        List<?> choices = (List<?>) field(dialog, "games");
        await(() -> area.equals(((CreditGameAreaList) choices.get(0)).getDefaultGameArea()));
        String chosen = area.getGameAeraName();
        root.findViewById(R.id.dialog_positiveBtn).performClick();
        await(() -> chosen.equals(text(games.getChildAt(0), R.id.game_area)));
        root.findViewById(R.id.single_btn).performClick();
        idle(STEP);
    }

    /** Taps the good in the first game's grid and opens the page it starts; waits for the role. */
    private CreditCashGoodActivity openGood(CreditHome home, String name) throws Exception {
        RecyclerView goods = goodsOf(home, 0);
        View item = await(() -> itemOf(goods, name));
        long now = SystemClock.uptimeMillis();
        float x = item.getLeft() + item.getWidth() / 2f, y = item.getTop() + item.getHeight() / 2f;
        goods.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        goods.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
        CreditCashGoodActivity cash = startNext(CreditCashGoodActivity.class);
        assertEquals(name, text(cash, R.id.credit_good_name_tv));
        await(() -> field(cash, "gameRole") != null);
        return cash;
    }

    /** The buy button, then OK in the confirmation. */
    private static void buy(CreditCashGoodActivity cash) {
        cash.findViewById(R.id.credit_cash_game_btn).performClick();
        MessageDialog confirm = (MessageDialog) ShadowDialog.getLatestDialog();
        confirm.getRightButton().performClick();
    }

    private <T extends Activity> T startNext(Class<T> type) {
        return TestPhone.start(type, shadowOf(app).getNextStartedActivity());
    }

    /** The goods grid of the pager's page. */
    private static RecyclerView goodsOf(FragmentActivity home, int page) {
        ViewPager pager = (ViewPager) home.findViewById(R.id.credit_store_game_pager);
        Fragment f = home.getSupportFragmentManager().findFragmentByTag("android:switcher:" + pager.getId() + ":" + page);
        return f == null || f.getView() == null ? null : (RecyclerView) f.getView().findViewById(R.id.recycler);
    }

    private static View shownFragmentView(FragmentActivity activity, int pagerId) {
        ViewPager pager = (ViewPager) activity.findViewById(pagerId);
        Fragment f = activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + pager.getId() + ":" + pager.getCurrentItem());
        return f == null ? null : f.getView();
    }

    /** The good's cell in the grid, scrolled into view. */
    private static View itemOf(RecyclerView goods, String name) {
        if (goods == null || goods.getAdapter() == null) {
            return null;
        }
        View shown = rowOf(goods, R.id.credit_good_name_tv, name);
        for (int p = 0; shown == null && p < goods.getAdapter().getItemCount(); p++) {
            goods.scrollToPosition(p);
            idle(STEP);
            shown = rowOf(goods, R.id.credit_good_name_tv, name);
        }
        return shown;
    }

    private static View rowOf(ViewGroup list, int id, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView t = (TextView) list.getChildAt(i).findViewById(id);
            if (t != null && text.equals(t.getText().toString())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    private static Object field(Object owner, String name) throws Exception {
        Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }
}
