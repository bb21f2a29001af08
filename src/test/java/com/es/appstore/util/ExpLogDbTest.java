package com.es.appstore.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.es.tjl.account2.AccountInfo;
import com.es.tjl.db.DatabaseFactory;
import com.es.tjl.entities.AppPushMsgDB;
import com.es.tjl.entities.AppPushMsgLogDB;
import com.es.tjl.entities.LoginDataLog;
import com.es.tjl.main.AccountManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

/**
 * What the app's own log databases (DatabaseFactory's loginlog.DB, newslogmsg.DB and
 * noticemsg.DB, used through ExpLogDb) keep and give back.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ExpLogDbTest {

    private static final int KNOWN_ID = 1107530;
    private static final String KNOWN_NAME = "player@mail.example";

    private Context ctx;

    @Before
    public void setUp() {
        ctx = RuntimeEnvironment.getApplication();
        DatabaseFactory.createLoginLogDb(ctx).exeSQL("delete from dh_login_log");
        ExpLogDb.deleteAllPushMsgLog(ctx);
        AccountInfo account = new AccountInfo();
        account.accountId = KNOWN_ID;
        account.accountName = KNOWN_NAME;
        AccountManager.getInstance().addAccount(account);
    }

    @After
    public void tearDown() {
        AccountManager.getInstance().removeAccountById(KNOWN_ID);
    }

    private static String loginJson(int account, String time, String ip) {
        return "{\"time\":\"" + time + "\",\"ip\":\"" + ip + "\",\"addr\":\"7,8,46,268,48\",\"account\":\""
                + account + "\",\"platName\":\"Plat A\"}";
    }

    @Test
    public void exceptionLoginIsKeptUnreadUnderTheAccountNameThenRead() {
        ExpLogDb.saveLogExpLog(ctx, loginJson(KNOWN_ID, "2015-02-22 15:10:12", "203.0.113.7"));

        LoginDataLog log = ExpLogDb.getNotReadExpLog(ctx, KNOWN_NAME);
        assertNotNull(log);
        assertEquals(KNOWN_NAME, log.getAccount());
        assertEquals("2015-02-22 15:10:12", log.getTime());
        assertEquals("203.0.113.7", log.getIp());
        assertEquals("7,8,46,268,48", log.getAddr());
        assertEquals("Plat A", log.getPlatformName());
        assertTrue(log.getException());

        ExpLogDb.updateNotReadExpLogToRead(ctx, KNOWN_NAME, log);
        assertNull(ExpLogDb.getNotReadExpLog(ctx, KNOWN_NAME));
        List<LoginDataLog> read = ExpLogDb.getIsReadExpLogs(ctx, 10);
        assertEquals(1, read.size());
        assertTrue(read.get(0).isSame(log));
    }

    @Test
    public void loginLogsAreFoundAndDeletedPerAccountNewestFirst() {
        ExpLogDb.saveLogExpLog(ctx, loginJson(KNOWN_ID, "2015-02-22 15:10:12", "203.0.113.7"));
        ExpLogDb.saveLogExpLog(ctx, loginJson(KNOWN_ID, "2015-03-01 08:00:00", "203.0.113.8"));
        // An id no local account has is kept as its number.
        ExpLogDb.saveLogExpLog(ctx, loginJson(42, "2015-04-01 09:30:00", "203.0.113.9"));
        // A malformed push saves nothing.
        ExpLogDb.saveLogExpLog(ctx, "not json");

        assertEquals("203.0.113.8", ExpLogDb.getNotReadExpLog(ctx, KNOWN_NAME).getIp());
        assertEquals("203.0.113.9", ExpLogDb.getNotReadExpLog(ctx, "42").getIp());

        ExpLogDb.deleteLogExpLogByAccountId(ctx, "42");
        assertNull(ExpLogDb.getNotReadExpLog(ctx, "42"));
        ExpLogDb.updateNotReadExpLogToRead(ctx, KNOWN_NAME, null);
        assertEquals(2, ExpLogDb.getIsReadExpLogs(ctx, 10).size());
        assertEquals(1, ExpLogDb.getIsReadExpLogs(ctx, 1).size());
    }

    private static AppPushMsgLogDB push(int account, int pushId, int type, long time) {
        AppPushMsgLogDB msg = new AppPushMsgLogDB();
        msg.setAccount(account);
        msg.setPushId(pushId);
        msg.setPushType(type);
        msg.setVersion(1);
        msg.setPushText("{\"title\":\"push " + pushId + "\"}");
        msg.setUrl("http://news.example/" + pushId);
        msg.setIsRead(0);
        msg.setPushTime(time);
        return msg;
    }

    @Test
    public void pushLogsPageByTimeAndAreMarkedReadAndDeleted() {
        DatabaseFactory.createNewsLogDb(ctx).addOrUpdate(push(KNOWN_ID, 11, 0, 1000L));
        DatabaseFactory.createNewsLogDb(ctx).addOrUpdate(push(KNOWN_ID, 12, 1, 2000L));
        DatabaseFactory.createNewsLogDb(ctx).addOrUpdate(push(77, 13, 3, 3000L));

        List<AppPushMsgLogDB> all = ExpLogDb.getPushMsgLogs(ctx, 0, 10);
        assertEquals(3, all.size());
        AppPushMsgLogDB newest = all.get(0);
        assertEquals(13, newest.getPushId());
        assertEquals(77, newest.getAccount());
        assertEquals(3, newest.getPushType());
        assertEquals("{\"title\":\"push 13\"}", newest.getPushText());
        assertEquals("http://news.example/13", newest.getUrl());
        assertEquals(3000L, newest.getPushTime());
        assertEquals(0, newest.getIsRead());
        // Offset 1, one row: the second newest.
        assertEquals(12, ExpLogDb.getPushMsgLogs(ctx, 1, 1).get(0).getPushId());
        // Only login (0) and message (1) pushes.
        assertEquals(2, ExpLogDb.getPushMsgLogsByType(ctx, 0, 10).size());

        assertEquals(3, ExpLogDb.getUnreadPushMsgCount(ctx));
        ExpLogDb.setPushMsgIsReadById(ctx, 12);
        assertEquals(2, ExpLogDb.getUnreadPushMsgCount(ctx));
        assertEquals(1, ExpLogDb.getPushMsgLogs(ctx, 1, 1).get(0).getIsRead());

        ExpLogDb.deletePushMsgLogByPushId(ctx, 13);
        assertEquals(2, ExpLogDb.getPushMsgLogs(ctx, 0, 10).size());
        ExpLogDb.deletePushMsgLogByAccountId(ctx, KNOWN_ID);
        assertEquals(0, ExpLogDb.getPushMsgLogs(ctx, 0, 10).size());
    }

    @Test
    public void heldBackNoticeIsDeletedWithItsPushId() {
        AppPushMsgDB notice = new AppPushMsgDB();
        notice.setAccount(KNOWN_ID);
        notice.setPushId(21);
        notice.setPushType(1);
        notice.setPushText("night message");
        notice.setIsRead(0);
        DatabaseFactory.createNoticeMsgDb(ctx).addOrUpdate(notice);

        List<AppPushMsgDB> unread = DatabaseFactory.createNoticeMsgDb(ctx).findAllByWhere(AppPushMsgDB.class, "isRead = 0");
        assertEquals(1, unread.size());
        assertEquals("night message", unread.get(0).getPushText());

        ExpLogDb.deleteNoticeDBMsgByPushId(ctx, 21);
        assertEquals(0, DatabaseFactory.createNoticeMsgDb(ctx).findAllByWhere(AppPushMsgDB.class, "isRead = 0").size());
    }
}
