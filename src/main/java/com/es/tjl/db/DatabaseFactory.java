/*
 * Builds the app's FinalDb database handles, one factory method per database file. Each method
 * fills a fresh DaoConfig with the application context, a file name and debug off, then opens the
 * database through FinalDb.create. The IP-data database goes in a db folder under FileBitmapUtils'
 * writable directory, and it gets no version and no table check. The other three databases use the
 * default location and set a schema version. Each of those three checks its entity's table at once
 * and logs how many milliseconds the check took.
 */
package com.es.tjl.db;

import android.content.Context;

import com.dh.logsdk.log.Log;
import com.es.tjl.entities.AppPushMsgDB;
import com.es.tjl.entities.AppPushMsgLogDB;
import com.es.tjl.entities.LoginDataLog;
import com.es.appstore.util.FileBitmapUtils;

import java.io.File;

import net.tsz.afinal.FinalDb;

public class DatabaseFactory {
    public static FinalDb createIpDataDb(Context context) {
        FinalDb.DaoConfig mDaoConfig = new FinalDb.DaoConfig();
        // Only the application context goes into the config, so the config never holds an Activity
        // that a caller passes in.
        mDaoConfig.setContext(context.getApplicationContext());
        mDaoConfig.setDbName("ipdata.sqlite");
        mDaoConfig.setTargetDirectory(FileBitmapUtils.getWritableDir(context) + File.separator + "db");
        mDaoConfig.setDebug(false);
        return FinalDb.create(mDaoConfig);
    }

    public static FinalDb createLoginLogDb(Context context) {
        FinalDb.DaoConfig mDaoConfig = new FinalDb.DaoConfig();
        mDaoConfig.setContext(context.getApplicationContext());
        mDaoConfig.setDbName("loginlog.DB");
        // This database is version 3, while the notice and news databases use version 1.
        mDaoConfig.setDbVersion(3);
        mDaoConfig.setDebug(false);
        final FinalDb finalDb = FinalDb.create(mDaoConfig);
        long st = System.currentTimeMillis();
        finalDb.checkTableExist(LoginDataLog.class);
        Log.v("建立表时间消耗 1：" + (System.currentTimeMillis() -st));
        return finalDb;
    }


    public static FinalDb createNoticeMsgDb(Context context) {
        FinalDb.DaoConfig mDaoConfig = new FinalDb.DaoConfig();
        mDaoConfig.setContext(context.getApplicationContext());
        mDaoConfig.setDbName("noticemsg.DB");
        mDaoConfig.setDbVersion(1);
        mDaoConfig.setDebug(false);
        final FinalDb finalDb = FinalDb.create(mDaoConfig);
        long st = System.currentTimeMillis();
        finalDb.checkTableExist(AppPushMsgDB.class);
        Log.v("建立表时间消耗 2：" + (System.currentTimeMillis() -st));
        return finalDb;
    }


    public static FinalDb createNewsLogDb(Context context) {
        FinalDb.DaoConfig mDaoConfig = new FinalDb.DaoConfig();
        mDaoConfig.setContext(context.getApplicationContext());
        mDaoConfig.setDbName("newslogmsg.DB");
        mDaoConfig.setDbVersion(1);
        mDaoConfig.setDebug(false);
        final FinalDb finalDb = FinalDb.create(mDaoConfig);
        long st = System.currentTimeMillis();
        finalDb.checkTableExist(AppPushMsgLogDB.class);
        Log.v("建立表时间消耗 3：" + (System.currentTimeMillis() -st));
        return finalDb;
    }

}
