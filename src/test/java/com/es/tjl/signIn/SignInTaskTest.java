package com.es.tjl.signIn;

import static com.es.tjl.TestPhone.STEP;
import static com.es.tjl.TestPhone.await;
import static com.es.tjl.TestPhone.idle;
import static com.es.tjl.TestPhone.logIn;
import static com.es.tjl.TestPhone.onWifi;
import static com.es.tjl.TestPhone.text;
import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.es.app.R;
import com.es.tjl.account2.AccountInfo;
import com.es.tjl.main.AccountManager;
import com.es.tjl.signIn.activity.SignInActivity;
import com.es.tjl.signIn.utils.GridViewLayout;
import com.es.tjl.task.TaskActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import stubserver.CreditServer;
import stubserver.StubServers;

/**
 * Daily sign-in and tasks against the stand-in server, opened with the intents ActivityLauncher
 * builds (startSignInActivity, startTaskWithStats), with an account logged in and stored as
 * LoginActivity stores it. Each test uses a new account.
 */
@RunWith(RobolectricTestRunner.class)
public class SignInTaskTest {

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
        String name = "signer" + System.nanoTime() % 100000000;
        servers.accounts().addAccount(name, "pass1234", "13900000001");
        account = logIn(app, name, "pass1234");
    }

    @Test
    public void theFirstOpeningOfTheDaySignsOnceAndASecondOpeningDoesNotSignAgain() throws Exception {
        String month = new SimpleDateFormat("yyyy-MM").format(new Date());
        String today = String.valueOf(Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
        int before = credit.points(account.accountId);

        SignInActivity first = open(SignInActivity.class);
        await(() -> first.findViewById(R.id.success_view).getVisibility() == View.VISIBLE);
        assertEquals(1, credit.signedDays(account.accountId, month).size());
        assertEquals(before + credit.signCredit, credit.points(account.accountId));
        assertEquals(app.getString(R.string.sign_get, credit.signCredit), text(first, R.id.sign_credit_get_txtv));
        String total = app.getString(R.string.credit_all, before + credit.signCredit);
        await(() -> total.equals(text(first, R.id.credit_all_txtv)));
        GridViewLayout calendar = (GridViewLayout) first.findViewById(R.id.gv_layout);
        await(() -> calendar.getSignDays().contains(today));

        SignInActivity second = open(SignInActivity.class);
        await(() -> "今日已经签到过了".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, second.findViewById(R.id.success_view).getVisibility());
        assertEquals(1, credit.signedDays(account.accountId, month).size());
        assertEquals(before + credit.signCredit, credit.points(account.accountId));
        GridViewLayout calendar2 = (GridViewLayout) second.findViewById(R.id.gv_layout);
        await(() -> calendar2.getSignDays() != null && calendar2.getSignDays().contains(today));
    }

    @Test
    public void aFinishedTaskIsClaimedOnceAndItsPointsShow() throws Exception {
        int before = credit.points(account.accountId);
        TaskActivity tasks = open(TaskActivity.class);
        await(() -> app.getString(R.string.task_credit_sum, before).equals(text(tasks, R.id.credit_sum_tv)));
        // Binding a phone (the account has one) is done and waits to be claimed.
        View bindPhone = await(() -> rowOf(tasks, "绑定手机"));
        assertEquals(app.getString(R.string.task_get), text(bindPhone, R.id.get_credit_btn));
        bindPhone.findViewById(R.id.get_credit_btn).performClick();
        await(() -> app.getString(R.string.get_prize_success).equals(ShadowToast.getTextOfLatestToast()));
        String after = app.getString(R.string.task_credit_sum, before + 50);
        await(() -> after.equals(text(tasks, R.id.credit_sum_tv)));
        assertEquals(app.getString(R.string.task_got), text(rowOf(tasks, "绑定手机"), R.id.get_credit_btn));

        // Claimed: the button does nothing more, and the server shows it claimed on the next visit.
        rowOf(tasks, "绑定手机").findViewById(R.id.get_credit_btn).performClick();
        idle(STEP);
        TaskActivity again = open(TaskActivity.class);
        await(() -> after.equals(text(again, R.id.credit_sum_tv)));
        View claimed = await(() -> rowOf(again, "绑定手机"));
        await(() -> app.getString(R.string.task_got).equals(text(claimed, R.id.get_credit_btn)));
        assertEquals(before + 50, credit.points(account.accountId));
        assertEquals(CreditServer.TASK_CLAIMED, credit.taskState(account.accountId, 6));
    }

    @Test
    public void aListLeftFromARemovedAccountClaimsNothing() throws Exception {
        ActivityController<TaskActivity> controller = Robolectric.buildActivity(TaskActivity.class,
                new Intent(app, TaskActivity.class)).setup();
        View bindPhone = await(() -> rowOf(controller.get(), "绑定手机"));

        // The account is removed elsewhere; back on the screen, the old list is still shown.
        AccountManager.getInstance().removeAccountById(account.accountId);
        controller.pause().stop().restart().start().resume();
        bindPhone.findViewById(R.id.get_credit_btn).performClick();
        idle(STEP);
        assertEquals(CreditServer.TASK_DONE, credit.taskState(account.accountId, 6));
    }

    @Test
    public void thePayTaskEndsUnpaid() throws Exception {
        int before = credit.points(account.accountId);
        TaskActivity tasks = open(TaskActivity.class);
        View pay = await(() -> rowOf(tasks, "首次充值"));
        assertEquals(app.getString(R.string.task_do), text(pay, R.id.get_credit_btn));
        ShadowLog.clear();
        pay.findViewById(R.id.get_credit_btn).performClick();
        await(() -> ShadowLog.getLogs().stream().anyMatch(l -> l.msg.startsWith("not paid")));
        assertEquals(CreditServer.TASK_TODO, credit.taskState(account.accountId, 41));
        assertEquals(before, credit.points(account.accountId));
        assertEquals(app.getString(R.string.task_do), text(rowOf(tasks, "首次充值"), R.id.get_credit_btn));
    }

    /** The intent ActivityLauncher starts the screen with. */
    private <T extends android.app.Activity> T open(Class<T> type) {
        return Robolectric.buildActivity(type, new Intent(app, type)).setup().get();
    }

    /** The task's row, scrolled into view. */
    private static View rowOf(TaskActivity tasks, String name) {
        ExpandableListView list = (ExpandableListView) tasks.findViewById(R.id.module_listview);
        for (int g = 0; g < list.getExpandableListAdapter().getGroupCount(); g++) {
            for (int c = 0; c < list.getExpandableListAdapter().getChildrenCount(g); c++) {
                com.es.tjl.task.entity.Task task = (com.es.tjl.task.entity.Task) list.getExpandableListAdapter().getChild(g, c);
                if (name.equals(task.getTaskName())) {
                    list.setSelection(list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(g, c)));
                    idle(STEP);
                }
            }
        }
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = (TextView) list.getChildAt(i).findViewById(R.id.task_name_tv);
            if (title != null && name.equals(title.getText().toString())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }
}
