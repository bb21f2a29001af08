/*
 * Static helpers over three databases from DatabaseFactory: abnormal-login records in
 * dh_login_log, push messages in dh_AppPushMsgLogDB, and dh_notice_msg in the notice database.
 * Most methods catch any exception, log it and then return null or do nothing, so callers must
 * expect null lists and models. The sample-save methods write fixed test records and share the
 * static counter pushIdSeq for platform-name suffixes and push ids.
 */
package com.es.appstore.util;

import android.content.Context;

import com.dh.logsdk.log.Log;
import com.es.tjl.account2.AccountInfo;
import com.es.tjl.db.DatabaseFactory;
import com.es.tjl.entities.AppPushMsgLogDB;
import com.es.tjl.entities.LoginDataLog;
import com.es.tjl.entities.LoginDataLog2;
import com.es.tjl.main.AccountManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 异常登陆日志存储类
 * */
public class ExpLogDb {
    /**
     * Only saveSampleLoginLog increments this. The push samples read it without changing it, so
     * repeated push samples reuse one pushId until a login sample is saved.
     */
    private static int pushIdSeq = 0;

    /**
     * 获取第一条未读异常登陆日志
     *
     * @param ctx
     * @param account
     * @return LoginDataLog 未读日志记录
     */
    public static LoginDataLog getNotReadExpLog(Context ctx, String account) {
        // Unread rows for the account are ordered newest first. On any exception the method
        // returns null.
        LoginDataLog log = null;
        try {
            log = LoginDataLog.Instance(
                    DatabaseFactory.createLoginLogDb(ctx).findDbModelBySQL(
                            "select * from dh_login_log where isRead = 0 and account = ?  order by time DESC ",
                            new String[]{account}),
                    LoginDataLog.class);
        } catch (Exception exp) {
            Log.e("getNotReadExpLog -->> " + exp.toString());
        }
        return log;
    }

    /**
     * 更新未读异常登陆状态
     *
     * @param ctx
     * @param account
     * @param loginLog
     */
    public static void updateNotReadExpLogToRead(Context ctx, String account,
                                                 LoginDataLog loginLog) {
        // Every unread row for the account is marked read in one statement, whichever record
        // loginLog holds. The log line shows what exeSQL returned.
        try {
            Log.v("updataNotReadExpLogToRead account-->> " + account + " is "
                    + DatabaseFactory.createLoginLogDb(ctx)
                    .exeSQL("UPDATE dh_login_log SET isRead=1 WHERE account = ? and isRead = 0",
                            new String[]{account}));
        } catch (Exception exp) {
            Log.e("updataNotReadExpLogToRead -->> " + exp.toString());
        }
    }

    /**
     * 获取分页已读异常登陆日志
     *
     * @param ctx
     * @param limit
     * @return List<LoginDataLog> 记录集
     */
    public static List<LoginDataLog> getIsReadExpLogs(Context ctx,
                                                      int limit) {
        // Returns read rows from all accounts, newest first. The offset is fixed at 0, so limit is
        // simply the number of rows.
        List<LoginDataLog> logs = null;
        try {
            logs = LoginDataLog.Instance(DatabaseFactory.createLoginLogDb(ctx)
                    .findDbModelListBySQL(
                            "select * from dh_login_log where isRead = 1 order by time DESC LIMIT 0,?",
                            new String[]{String.valueOf(limit)}), LoginDataLog.class);
        } catch (Exception exp) {
            Log.e("getIsReadExpLogs -->> " + exp.toString());
        }
        return logs;
    }

    /**
     * 获取分页推送日志
     *
     * @param ctx
     * @param pageCount
     * @param limit
     * @return List<AppPushMsgLogDB> 记录集
     */
    public static List<AppPushMsgLogDB> getPushMsgLogs(Context ctx,
                                                       int pageCount, int limit) {
        // LIMIT ?,? uses pageCount as a row offset and limit as the row count. For example,
        // pageCount 20 with limit 10 returns the 21st to 30th newest messages, not the 20th page.
        List<AppPushMsgLogDB> logs = null;
        try {
            logs = AppPushMsgLogDB.Instance(
                    DatabaseFactory.createNewsLogDb(ctx).findDbModelListBySQL(
                            "select * from dh_AppPushMsgLogDB order by pushTime DESC LIMIT ?,?",
                            new String[]{String.valueOf(pageCount),
                                    String.valueOf(limit)}),
                    AppPushMsgLogDB.class);
        } catch (Exception exp) {
            Log.e("getPushMsgLogs -->> " + exp.getMessage());
        }
        return logs;
    }

    /**
     * 分页获取特定类型的推送日志
     *
     * @param ctx
     * @param pageCount
     * @param limit
     * @return List<AppPushMsgLogDB>
     */
    public static List<AppPushMsgLogDB> getPushMsgLogsByType(Context ctx,
                                                             int pageCount, int limit) {
        // Uses the same offset/count paging as getPushMsgLogs, but keeps only pushType 0 or 1.
        // Type 3 rows such as saveSampleWebPushMsg's are left out.
        List<AppPushMsgLogDB> logs = null;
        try {
            logs = AppPushMsgLogDB.Instance(
                    DatabaseFactory.createNewsLogDb(ctx).findDbModelListBySQL(
                            "select * from dh_AppPushMsgLogDB where pushType in (0,1) order by pushTime DESC LIMIT ?,?",
                            new String[]{String.valueOf(pageCount),
                                    String.valueOf(limit)}),
                    AppPushMsgLogDB.class);
        } catch (Exception exp) {
            Log.e("getPushMsgLogs -->> " + exp.getMessage());
        }
        return logs;
    }

    /**
     * 更新未读推送消息为已读
     *
     * @param ctx
     * @param pushId
     */
    public static void setPushMsgIsReadById(Context ctx, int pushId) {
        // The isRead = 0 condition makes a repeat call match no rows rather than rewrite an
        // already read message.
        try {
            Log.v("setPushMsgIsReadById pushId-->> " + pushId + " is "
                    + DatabaseFactory.createNewsLogDb(ctx)
                    .exeSQL("UPDATE dh_AppPushMsgLogDB SET isRead=1 WHERE pushId = ? and isRead = 0",
                            new String[]{String.valueOf(pushId)}));
        } catch (Exception exp) {
            Log.e("setPushMsgIsReadById -->> " + exp.toString());
        }
    }

    /**
     * 通过账号ID，删除推送消息
     *
     * @param ctx
     * @param account
     */
    public static void deletePushMsgLogByAccountId(Context ctx, int account) {
        // The int account id is bound as a string and removes every message for that account, read
        // or unread.
        try {
            Log.v("deletePushMsgLogByAccountId account-->> " + account
                    + " is " + DatabaseFactory.createNewsLogDb(ctx)
                    .exeSQL("delete from dh_AppPushMsgLogDB  WHERE account = ? ",
                            new String[]{String.valueOf(account)}));
        } catch (Exception exp) {
            Log.e("deletePushMsgLogByAccountId -->> " + exp.toString());
        }
    }

    public static void deletePushMsgLogByPushId(Context ctx, int pushId) {
        try {
            Log.v("deletePushMsgLogByPushId pushId-->> " + pushId + " is "
                    + DatabaseFactory.createNewsLogDb(ctx)
                    .exeSQL("delete from dh_AppPushMsgLogDB  WHERE pushId = ? ",
                            new String[]{String.valueOf(pushId)}));
        } catch (Exception exp) {
            Log.e("deletePushMsgLogByPushId -->> " + exp.toString());
        }
    }

    public static void deleteAllPushMsgLog(Context ctx) {
        try {
            // With no WHERE clause, this clears push messages for all accounts.
            DatabaseFactory.createNewsLogDb(ctx).exeSQL("delete from dh_AppPushMsgLogDB");
            Log.v("deleteAllPushMsgLog  ");
        } catch (Exception exp) {
            Log.e("deleteAllPushMsgLog -->> " + exp.toString());
        }
    }

    /**
     * Counts unread messages across all accounts by reading the column alias num. Unlike the other
     * methods, nothing is caught here, so database errors reach the caller.
     */
    public static int getUnreadPushMsgCount(Context ctx) {
        return DatabaseFactory.createNewsLogDb(ctx).findDbModelBySQL(
                "select count(*) as num from dh_AppPushMsgLogDB where isRead = 0").getInt("num");
    }

    /**
     * Works on the notice-message database, not the news-log database used by the other push
     * methods.
     */
    public static void deleteNoticeDBMsgByPushId(Context ctx, int pushId) {
        try {
            Log.v("deleteNoticeDBMsgByPushId pushId-->> " + pushId + " is "
                    + DatabaseFactory.createNoticeMsgDb(ctx)
                    .exeSQL("delete from dh_notice_msg  WHERE pushId = ? ",
                            new String[]{String.valueOf(pushId)}));
        } catch (Exception exp) {
            Log.e("deleteNoticeDBMsgByPushId -->> " + exp.toString());
        }
    }

    /**
     * 保存一条异常登陆日志
     *
     * @param ctx
     */
    public static void saveSampleLoginLog(Context ctx) {
        LoginDataLog log = new LoginDataLog();
        log.setIsRead(0);
        log.setAccount("test0000000@mail.example");
        log.setAddr("7,8,46,268,48");
        log.setIp("192.168.2.2");
        // The post-increment appends the current counter and then advances it: 0 gives smilegame0
        // and the next call gives smilegame1.
        log.setPlatformName("smilegame" + (pushIdSeq++));
        // The fixed-width, year-first pattern makes these strings sort in chronological order.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",
                Locale.CHINA);
        String time = formatter.format(new Date());
        log.setTime(time);
        Log.i("异常登陆日志保存   " + DatabaseFactory.createLoginLogDb(ctx).addOrUpdate(log)
                + "   time -->> " + time);
    }

    /**
     * 保存一条PushMsg
     *
     * @param ctx
     */
    public static void saveSamplePushMsg(Context ctx) {
        // Uses pushType 0, so the record also appears in getPushMsgLogsByType.
        AppPushMsgLogDB pushMsg = new AppPushMsgLogDB();
        pushMsg.setUrl("");
        pushMsg.setAccount(1107530);
        pushMsg.setIsRead(0);
        pushMsg.setPushId(pushIdSeq);
        pushMsg.setPushText("{\"time\":\"2015-02-22 15:10:12\",\"ip\":\"192.168.2.2\",\"addr\":\"7,8,46,268,48\",\"account\":\"1107530\",\"platName\":\"梦平台3\"}");
        pushMsg.setPushTime(System.currentTimeMillis());
        pushMsg.setVersion(0);
        pushMsg.setPushType(0);
        DatabaseFactory.createNewsLogDb(ctx).addOrUpdate(pushMsg);
    }

    /**
     * 保存一条WebPushMsg
     *
     * @param ctx
     */
    public static void saveSampleWebPushMsg(Context ctx) {
        // Uses pushType 3, so getPushMsgLogsByType leaves this record out while getPushMsgLogs
        // includes it.
        AppPushMsgLogDB pushMsg = new AppPushMsgLogDB();
        pushMsg.setAccount(1107530);
        pushMsg.setPushId(pushIdSeq);
        pushMsg.setPushText("{\"webTitle\":\"测试Js接口\",\"showImageUrl\":\"http://img2.imgtn.bdimg.com/it/u=357680307,314345273&fm=21&gp=0.jpg\",\"webTargetUrl\":\"file:///android_asset/html/htmltojava.html\",\"shareImageUrl\":\"http://images-fast.digu365.com/sp/width/736/76a87ff87bfd6327b86debb6180e522c_0001.jpg\",\"shareTitle\":\"旅游在源代码\",\"shareContext\":\"示例应用即将推出积分系统，现在时测试阶段\"}");
        pushMsg.setPushType(3);
        pushMsg.setVersion(10);
        pushMsg.setUrl("");
        pushMsg.setIsRead(0);
        pushMsg.setPushTime(System.currentTimeMillis());
        DatabaseFactory.createNewsLogDb(ctx).addOrUpdate(pushMsg);
    }

    /**
     * Parses the JSON into LoginDataLog2 and copies its fields into a new unread LoginDataLog
     * marked as an exception. A failure in parsing, account lookup or saving is logged and nothing
     * is stored.
     */
    public static void saveLogExpLog(Context ctx, String logJson) {
        try {
            LoginDataLog2 logData = LoginDataLog2.fromJson(logJson,
                    LoginDataLog2.class);
            LoginDataLog log = new LoginDataLog();
            log.setIsRead(0);
            // The numeric account id is turned into an account name when AccountManager knows it.
            // Otherwise the id's decimal string is stored, which a name-based query would not
            // match.
            AccountInfo acc = AccountManager.getInstance().findAccountById(
                    logData.getAccount());
            if (acc != null) {
                log.setAccount(acc.accountName);
            } else {
                log.setAccount(String.valueOf(logData.getAccount()));
            }
            log.setAddr(logData.getAddr());
            log.setException(true);
            log.setIp(logData.getIp());
            log.setPlatformName(logData.getPlatformName());
            log.setTime(logData.getTime());
            // The log line shows the addOrUpdate result together with the record's time as given
            // in the JSON.
            Log.i("异常登陆日志保存   " + DatabaseFactory.createLoginLogDb(ctx).addOrUpdate(log)
                    + "   time -->> " + logData.getTime());
        } catch (Exception exp) {
            Log.e("saveLogExpLog -->> " + exp.toString());
        }
    }

    /**
     * 通过用户name，删除几条Login Exp Log
     *
     * @param ctx
     * @param account
     */
    public static void deleteLogExpLogByAccountId(Context ctx, String account) {
        // Removes every row for the account string, read or unread, in the login-log database.
        try {
            Log.v("deleteLogExpLogByAccountId account-->> " + account + " is "
                    + DatabaseFactory.createLoginLogDb(ctx)
                    .exeSQL("delete from dh_login_log  WHERE account = ? ",
                            new String[]{account}));
        } catch (Exception exp) {
            Log.e("deleteLogExpLogByAccountId -->> " + exp.toString());
        }
    }
}
