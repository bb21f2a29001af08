/*
 * Caches AppInfo records in the store_app SQLite table through one shared instance. The first
 * getInstance call creates both the instance and the static DownDbHelper. insertAll writes a
 * batch, queryAll reads every row back into AppInfo objects, and deleteAll clears the table. All
 * three are synchronized on the single instance and open and close their own database, so they run
 * one at a time. A SQLException is printed and swallowed, so callers get an empty or partial list
 * rather than an exception.
 */
package com.es.tjl.store.db;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.dh.logsdk.log.Log;
import com.es.tjl.store.entities.AppInfo;

import java.util.ArrayList;

public class AppInfoStore {
    /**
     * Column order here fixes the 1-based indexes used in bindAppInfo; for example, tag is the
     * fourth column, so it binds at index 4.
     */
    public static final String INSERT_SQL="INSERT INTO store_app(pagename,gamename,filesize,tag,corner,corname,intro,icon,imgaddr,appid,apkname,apkaddr,downpage,downid) values(?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    private static AppInfoStore instance;

    private Context context;

    /**
     * Static, and assigned only inside getInstance together with instance, so it is null until the
     * first getInstance call.
     */
    private static DownDbHelper dbHelper;

    private AppInfoStore() {
    }

    private AppInfoStore(Context context) {
        this.context = context;
    }

    /**
     * The outer check skips locking once the instance exists. Only the Context from the very first
     * call is kept, and later ones are ignored.
     */
    public static AppInfoStore getInstance(Context context) {
        if (instance == null) {
            synchronized (AppInfoStore.class) {
                if (instance == null) {
                    instance = new AppInfoStore(context);
                    dbHelper = new DownDbHelper(context);
                }
            }
        }
        return instance;
    }

    /**
     * Returns each insert's row id in input order. If a SQLException occurs, the ids gathered so
     * far are still returned, but setTransactionSuccessful was never reached, so the whole batch
     * is rolled back.
     */
    public synchronized ArrayList<Long> insertAll(ArrayList<AppInfo> appInfos) {
        long rowId;
        ArrayList<Long> rowIds = new ArrayList<Long>();
        SQLiteDatabase db = null;
        SQLiteStatement statement = null;
        try {
            db = dbHelper.getWritableDatabase();
            statement = db.compileStatement(INSERT_SQL);
            db.beginTransaction();
            for (AppInfo appInfo : appInfos) {
                // The one compiled statement is rebound for each row, and the new values replace
                // the previous bindings.
                bindAppInfo(statement, appInfo);
                // executeInsert returns -1 for an insert that fails without throwing, and that -1
                // is added to the list.
                rowId = statement.executeInsert();
                rowIds.add(rowId);
            }
            db.setTransactionSuccessful();
            Log.d("batch insert done, rowIds:" + rowIds.toString());
        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            if (statement != null) {
                statement.close();
            }
            if (db != null) {
                // endTransaction commits only if setTransactionSuccessful ran, and otherwise rolls
                // back; it has to run before close.
                db.endTransaction();
                db.close();
            }

        }
        return rowIds;
    }

    /**
     * Indexes 1 to 14 follow the column list in INSERT_SQL. tag is turned into text by
     * concatenation, matching readAppInfo, which reads it back as a string.
     */
    private void bindAppInfo(SQLiteStatement statement, AppInfo appInfo) {
        statement.bindString(1, appInfo.getPagename());
        statement.bindString(2, appInfo.getGamename());
        statement.bindString(3, appInfo.getFilesize());
        statement.bindString(4, "" + appInfo.getTag());
        statement.bindLong(5, appInfo.getCorner());
        statement.bindString(6, appInfo.getCorname());
        statement.bindString(7, appInfo.getIntro());
        statement.bindString(8, appInfo.getIcon());
        statement.bindString(9, appInfo.getImgaddr());
        statement.bindLong(10, appInfo.getAppid());
        statement.bindString(11, appInfo.getApkname());
        statement.bindString(12, appInfo.getApkaddr());
        statement.bindString(13, appInfo.getDownpage());
        statement.bindLong(14, appInfo.getDownid());
    }


    /**
     * Reads every column of every row. An empty table or a failed query yields an empty list,
     * never null.
     */
    public synchronized ArrayList<AppInfo> queryAll() {
        SQLiteDatabase db = null;
        Cursor c = null;
        ArrayList<AppInfo> appInfoList = new ArrayList<AppInfo>();
        try {
            db = dbHelper.getReadableDatabase();
            c = db.query("store_app", null, null, null,
                    null, null, null);
            // moveToNext starts from before the first row, so the loop needs no moveToFirst; the
            // null check guards against a missing cursor.
            while (null != c && c.moveToNext()) {
                AppInfo info = readAppInfo(c);
                appInfoList.add(info);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            if (c != null && !c.isClosed()) {
                c.close();
            }
            if (db != null && db.isOpen()) {
                db.close();
            }
        }
        return appInfoList;
    }

    /**
     * Deletes every row inside one transaction. If the delete throws, the transaction is not
     * marked successful and endTransaction rolls it back, leaving the table unchanged.
     */
    public synchronized void deleteAll() {
        SQLiteDatabase db = null;
        try {
            db = dbHelper.getWritableDatabase();
            db.beginTransaction();
            db.delete("store_app", null, null);
            db.setTransactionSuccessful();
            Log.d("delete all");
        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            if (db != null) {
                db.endTransaction();
                db.close();
            }
        }
    }

    /**
     * Looks up each column by name rather than position, so reading does not depend on the table's
     * column order. corner, appid and downid are read as ints, although they were written with
     * bindLong.
     */
    private AppInfo readAppInfo(Cursor cursor) {
        AppInfo info = new AppInfo();
        info.setPagename(cursor.getString(cursor
                .getColumnIndex("pagename")));
        info.setGamename(cursor.getString(cursor
                .getColumnIndex("gamename")));
        info.setFilesize(cursor.getString(cursor
                .getColumnIndex("filesize")));
        info.setTag(cursor.getString(cursor
                .getColumnIndex("tag")));
        info.setCorner(cursor.getInt(cursor
                .getColumnIndex("corner")));
        info.setCorname(cursor.getString(cursor
                .getColumnIndex("corname")));
        info.setIntro(cursor.getString(cursor
                .getColumnIndex("intro")));
        info.setIcon(cursor.getString(cursor
                .getColumnIndex("icon")));
        info.setImgaddr(cursor.getString(cursor
                .getColumnIndex("imgaddr")));
        info.setAppid(cursor.getInt(cursor
                .getColumnIndex("appid")));
        info.setApkname(cursor.getString(cursor
                .getColumnIndex("apkname")));
        info.setApkaddr(cursor.getString(cursor
                .getColumnIndex("apkaddr")));
        info.setDownpage(cursor.getString(cursor
                .getColumnIndex("downpage")));
        info.setDownid(cursor.getInt(cursor
                .getColumnIndex("downid")));
        return info;
    }
}
