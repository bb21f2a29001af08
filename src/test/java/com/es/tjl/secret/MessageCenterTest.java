package com.es.tjl.secret;

import static com.es.tjl.TestPhone.await;
import static com.es.tjl.TestPhone.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.es.app.R;
import com.es.appstore.util.ExpLogDb;
import com.es.tjl.main.home.NewsMoreActivity;
import com.es.tjl.net.tcp.LongConnectionTest.Phone;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import stubserver.PushServer;
import stubserver.StubServers;

/**
 * The pushes the app stored as they came over the long connection, in the message centre (opened
 * from a message's "details") and in the messages tab of the news screen: listed newest first,
 * opened (reported read) into the message screen, deleted one by one or all at once.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageCenterTest {

    private static StubServers servers;
    private Phone phone;

    @BeforeClass
    public static void startServers() {
        servers = StubServers.start();
    }

    @After
    public void hangUp() throws Exception {
        if (phone != null) {
            phone.hangUp();
        }
    }

    @Test
    public void theMessageCentreListsOpensAndDeletesTheStoredPushes() throws Exception {
        phone = Phone.start(servers, "centre");
        int id = phone.account.id;
        // Received while the app was away: a login alert and a web page.
        phone.toBackground(true);
        servers.accounts().loginFromElsewhere(id, "PC client", "203.0.113.20", "7,8,46");
        awaitStored(1);
        servers.push(id, 3, "{\"webTitle\":\"Spring event\",\"webTargetUrl\":\"http://action.example/spring.html\","
                + "\"shareTitle\":\"Spring\",\"shareContext\":\"Join the spring event\"}", "");
        awaitStored(2);
        // Back in the app a message comes; its "details" open the message centre.
        phone.toBackground(false);
        servers.push(id, 1, "Maintenance tonight", "");
        Dialog message = phone.dialog("最新消息");
        message.findViewById(R.id.message_dialog_right_btn).performClick();
        MessageCenterActivity centre = Robolectric.buildActivity(MessageCenterActivity.class,
                phone.started(MessageCenterActivity.class)).setup().get();

        ListView list = (ListView) centre.findViewById(R.id.message_center_listview);
        assertEquals(3, centre.messageAdapter.getCount());
        assertEquals("Maintenance tonight", rowText(list, 0));
        assertEquals("Spring", rowText(list, 1));
        assertTrue(rowText(list, 2), rowText(list, 2).contains("7,8,46"));

        // Tapping the alert reports it read and opens it.
        PushServer.Push alert = phone.pushes().get(0);
        tap(list, 3);
        await(() -> alert.acks.contains(1));
        Intent open = phone.started(ShowMessageActivity.class);
        ShowMessageActivity shown = Robolectric.buildActivity(ShowMessageActivity.class, open).setup().get();
        assertEquals("异常消息", ((TextView) shown.findViewById(R.id.header_context_tv)).getText().toString());
        assertEquals(View.VISIBLE, shown.findViewById(R.id.self_login_opt_layout).getVisibility());
        // "Not me" leads to what can be done about it; "me" puts the IP on the whitelist.
        shown.findViewById(R.id.not_self_login_btn).performClick();
        assertEquals(id, phone.started(OptMyselfActivity.class).getIntExtra("ID", 0));
        shown.findViewById(R.id.self_login_btn).performClick();
        await(() -> phone.account.ipWhitelist.contains("203.0.113.20"));
        assertEquals(View.INVISIBLE, row(list, 2).findViewById(R.id.item_point_not_read_imv).getVisibility());

        // The message opens as text.
        tap(list, 1);
        ShowMessageActivity text = Robolectric.buildActivity(ShowMessageActivity.class,
                phone.started(ShowMessageActivity.class)).setup().get();
        assertEquals("Maintenance tonight", ((TextView) text.findViewById(R.id.show_news_tv)).getText().toString());

        // The web page's row is swiped open and its delete button tapped.
        swipeLeft(list, 2);
        await(() -> row(list, 1).findViewById(R.id.swipelist_frontview).getTranslationX() < 0);
        tap(list, 2, list.getWidth() - 20);
        assertEquals(2, centre.messageAdapter.getCount());
        assertEquals(2, ExpLogDb.getPushMsgLogs(centre, 0, 10).size());

        // Clear all, confirmed.
        centre.findViewById(R.id.header_right_btn).performClick();
        Dialog confirm = phone.dialog(centre.getString(R.string._clear_push_msg_title_));
        confirm.findViewById(R.id.message_dialog_right_btn).performClick();
        assertEquals(0, centre.messageAdapter.getCount());
        assertTrue(ExpLogDb.getPushMsgLogs(centre, 0, 10).isEmpty());
    }

    @Test
    public void theNewsScreensMessagesTabDeletesTheSelectedOnesAndOpensTheOthers() throws Exception {
        phone = Phone.start(servers, "msgtab");
        int id = phone.account.id;
        phone.toBackground(true);
        servers.push(id, 1, "First message", "");
        awaitStored(1);
        servers.push(id, 1, "Second message", "");
        awaitStored(2);
        servers.push(id, 3, "{\"webTitle\":\"Spring event\",\"shareTitle\":\"Spring\"}", "");
        awaitStored(3);
        phone.toBackground(false);

        // Home's "more" opens the news screen; the user picks its messages tab.
        phone.home.get().findViewById(R.id.more_info_btn).performClick();
        NewsMoreActivity news = Robolectric.buildActivity(NewsMoreActivity.class,
                phone.started(NewsMoreActivity.class)).setup().get();
        // What a tap on the tab does, without the pager's smooth scroll (it runs on drawn frames,
        // which Robolectric does not draw).
        ((ViewPager) news.findViewById(R.id.news_viewpager)).setCurrentItem(NewsMoreActivity.TAB_MESSAGES, false);
        assertEquals(NewsMoreActivity.TAB_MESSAGES, ((TabLayout) news.findViewById(R.id.tab_bar)).getSelectedTabPosition());
        MessageCenterFragment tab = (MessageCenterFragment) news.getSupportFragmentManager().findFragmentByTag("msg");
        RecyclerView recycler = (RecyclerView) tab.getView().findViewById(R.id.recycler);
        // Messages and alerts only.
        assertEquals(2, recycler.getAdapter().getItemCount());

        TextView edit = (TextView) news.findViewById(R.id.close_btn);
        assertEquals(news.getString(R.string.edit), edit.getText().toString());
        edit.performClick();
        View first = item(recycler, 0);
        assertEquals("Second message", ((TextView) first.findViewById(R.id.item_news_textv)).getText().toString());
        first.findViewById(R.id.msg_checkbox).performClick();
        assertEquals(news.getString(R.string.delete), edit.getText().toString());
        edit.performClick();
        assertEquals(1, recycler.getAdapter().getItemCount());
        assertEquals(2, ExpLogDb.getPushMsgLogs(news, 0, 10).size());

        // The one left opens, reported read.
        View left = item(recycler, 0);
        assertEquals("First message", ((TextView) left.findViewById(R.id.item_news_textv)).getText().toString());
        left.findViewById(R.id.msg_item).performClick();
        PushServer.Push firstPush = phone.pushes().get(0);
        await(() -> firstPush.acks.contains(1));
        Intent open = phone.started(ShowMessageActivity.class);
        ShowMessageActivity shown = Robolectric.buildActivity(ShowMessageActivity.class, open).setup().get();
        assertEquals("First message", ((TextView) shown.findViewById(R.id.show_news_tv)).getText().toString());
    }

    /** The pushes the app has stored so far number n. */
    private void awaitStored(int n) throws Exception {
        await(() -> {
            List<?> stored = ExpLogDb.getPushMsgLogs(phone.app, 0, 100);
            return stored != null && stored.size() == n;
        });
    }

    /** The row of a message, as the list shows it (its header comes first). */
    private static View row(ListView list, int message) {
        ListAdapter adapter = list.getAdapter();
        int position = message + list.getHeaderViewsCount();
        View shown = list.getChildAt(position - list.getFirstVisiblePosition());
        return shown != null ? shown : adapter.getView(position, null, list);
    }

    private static String rowText(ListView list, int message) {
        return ((TextView) row(list, message).findViewById(R.id.item_news_textv)).getText().toString();
    }

    /** A tap on the middle of the list's row at a position (the header counts as position 0). */
    private static void tap(ListView list, int position) {
        tap(list, position, list.getWidth() / 2f);
    }

    private static void tap(ListView list, int position, float x) {
        View row = list.getChildAt(position - list.getFirstVisiblePosition());
        float y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        // A view's click runs as a posted message once the finger is up.
        idle();
    }

    /** A swipe to the left across the row at a position. */
    private static void swipeLeft(ListView list, int position) {
        View row = list.getChildAt(position - list.getFirstVisiblePosition());
        float x = list.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int step = 1; step <= 5; step++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + step * 20, MotionEvent.ACTION_MOVE, x - step * 24, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x - 120, y, 0));
    }

    private static View item(RecyclerView recycler, int position) throws Exception {
        return await(() -> {
            RecyclerView.ViewHolder holder = recycler.findViewHolderForAdapterPosition(position);
            return holder == null ? null : holder.itemView;
        });
    }
}
