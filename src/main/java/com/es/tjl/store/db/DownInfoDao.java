/*
 * Stores DownInfo download records in the down_info table through one shared DownDbHelper.
 * getInstance must run first, since it creates that static helper. Every public method is
 * synchronized, opens the database, does its work and closes it again in a finally block, and
 * every write runs inside a transaction. Inserts bind fields through bindStatement with
 * INSERT_SQL, other writes build ContentValues with toContentValues, and reads turn rows back into
 * DownInfo objects with fromCursor. SQLException is caught and printed, so failures show up only
 * as 0, -1, null or an empty list.
 */
package com.es.tjl.store.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.dh.logsdk.log.Log;
import com.es.tjl.store.filedown.DownInfo;
import com.es.tjl.store.filedown.DownInfo.DownState;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class DownInfoDao {
	private static DownInfoDao instance = null;
	private Context context;
	private static DownDbHelper dbHelper;
	/**
	 * fromCursor looks columns up by name, so this order does not matter to it; it only limits
	 * which columns the queries fetch.
	 */
	public static String[] columns = new String[] { "id", "type", "total", "current", "state", "url", "dir", "name", "intro", "tag", "thumbnail", "remark", "keyId" };
	/**
	 * id is left out so AUTOINCREMENT assigns it; the twelve ? marks are filled by bindStatement
	 * in this same column order.
	 */
	public static final String INSERT_SQL = "INSERT INTO " + DownDbHelper.TABLE_DOWN_INFO + "(type,total,current,state,url,dir,name,intro,tag,thumbnail,remark,keyId) " + "values(?,?,?,?,?,?,?,?,?,?,?,?)";
	public static final String SELECT_ALL_SQL = "select * from " + DownDbHelper.TABLE_DOWN_INFO;

	private DownInfoDao() {

	}

	private DownInfoDao(Context context) {
		this.context = context;
	}

	/**
	 * Only the first call builds the instance and the static helper; later calls return them
	 * unchanged and ignore their Context argument.
	 */
	public static synchronized DownInfoDao getInstance(Context context) {
		if (instance == null) {
			synchronized (DownInfoDao.class) {
				instance = new DownInfoDao(context);
				dbHelper = new DownDbHelper(context);
			}
		}
		return instance;
	}

	/**
	 * Inserts all records in one transaction and returns their new ids in list order. If any
	 * insert throws SQLException, setTransactionSuccessful is skipped, endTransaction rolls
	 * everything back and the list is cleared: with three records where the second repeats a
	 * remark, nothing is stored and an empty list comes back.
	 */
	public synchronized ArrayList<Long> insertAll(ArrayList<DownInfo> downinfos) {
		ArrayList<Long> rowIds = new ArrayList<Long>();

		SQLiteDatabase db = null;
		SQLiteStatement stmt = null;
		try {
			db = dbHelper.getWritableDatabase();
			stmt = db.compileStatement(INSERT_SQL);
			db.beginTransaction();
			for (DownInfo info : downinfos) {
				bindStatement(stmt, info);
				long rowId = stmt.executeInsert();
				rowIds.add(rowId);
			}
			db.setTransactionSuccessful();
			Log.d("batch insert done, rowIds:" + rowIds.toString());
		} catch (SQLException e) {
			e.printStackTrace();
			rowIds.clear();
		} finally {
			if (stmt != null) {
				stmt.close();
			}
			if (db != null) {
				// endTransaction commits only when setTransactionSuccessful was reached; otherwise
				// it rolls the transaction back.
				db.endTransaction();
				db.close();// 释放数据库连接
			}
		}

		return rowIds;
	}

	/**
	 * Returns the new row id, or 0 when the insert throws, a value no AUTOINCREMENT row uses since
	 * those ids start at 1.
	 */
	public synchronized long insert(DownInfo downinfo) {
		long rowId = 0;
		SQLiteDatabase db = null;
		SQLiteStatement stmt = null;
		try {
			db = dbHelper.getWritableDatabase();
			stmt = db.compileStatement(INSERT_SQL);
			db.beginTransaction();
			bindStatement(stmt, downinfo);
			rowId = stmt.executeInsert();
			db.setTransactionSuccessful();
			Log.d("insert done, rowId:" + rowId);
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			if (stmt != null) {
				stmt.close();
			}
			if (db != null) {
				db.endTransaction();
				db.close();
			}
		}
		return rowId;
	}

	/**
	 * Index n matches the n-th column in INSERT_SQL. Every string getter must return non-null,
	 * because bindString rejects null with IllegalArgumentException, which the callers'
	 * SQLException catch does not handle.
	 */
	private void bindStatement(SQLiteStatement stmt, DownInfo downinfo) {
		stmt.bindString(1, downinfo.getType());
		stmt.bindLong(2, downinfo.getTotal());
		stmt.bindLong(3, downinfo.getCurrent());
		// The state is stored as its string form; fromCursor matches it back against the same
		// string form of each DownState.
		stmt.bindString(4, downinfo.getState() + "");
		stmt.bindString(5, downinfo.getUrl());
		stmt.bindString(6, downinfo.getDir());
		stmt.bindString(7, downinfo.getName());
		stmt.bindString(8, downinfo.getIntro());
		stmt.bindString(9, downinfo.getTag());
		stmt.bindString(10, downinfo.getThumbnail());
		stmt.bindString(11, downinfo.getRemark());
		stmt.bindLong(12, downinfo.getKeyId());
	}

	/**
	 * 如果存在否会插入新的
	 */
	public synchronized long replace(DownInfo downinfo) {
		long rowId = 0;
		SQLiteDatabase db = null;
		try {
			db = dbHelper.getWritableDatabase();
			db.beginTransaction();
			// db.replace runs INSERT OR REPLACE; since id is not in the values, a clash can only
			// come from the UNIQUE remark or keyId, and the clashing row is deleted before the new
			// row gets a fresh id. Example: a row with id 5 and keyId 7 replaced by a record with
			// keyId 7 ends up under a new id, not 5. Errors come back as -1 rather than an
			// exception.
			rowId = db.replace(DownDbHelper.TABLE_DOWN_INFO, null, toContentValues(downinfo));
			db.setTransactionSuccessful();
			Log.d("replace done, rowId:" + rowId);
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			if (db != null) {
				db.endTransaction();
				db.close();// 释放数据库连接
			}
		}
		return rowId;
	}

	/**
	 * Overwrites all twelve value columns of every row matching whereClause with this record's
	 * fields, not only the changed ones; id is left as it is. Returns the number of rows changed,
	 * 0 on failure.
	 */
	public synchronized int update(DownInfo downinfo, String whereClause, String[] whereArgs) {
		int affectedRows = 0;
		SQLiteDatabase db = null;
		try {
			db = dbHelper.getWritableDatabase();
			db.beginTransaction();
			affectedRows = db.update(DownDbHelper.TABLE_DOWN_INFO, toContentValues(downinfo), whereClause, whereArgs);
			db.setTransactionSuccessful();
			Log.d("update done, affected rows:" + affectedRows);
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			if (db != null) {
				db.endTransaction();
				db.close();// 释放数据库连接
			}
		}

		return affectedRows;
	}

	/**
	 * 每个 key 作为 whereClause 的参数
	 */
	public synchronized void updateByFilter(HashMap<String, DownInfo> filterMap, String whereClause) {
		SQLiteDatabase db = null;
		try {
			db = dbHelper.getWritableDatabase();
			db.beginTransaction();
			Set<Map.Entry<String, DownInfo>> entrys = filterMap.entrySet();
			for (Map.Entry<String, DownInfo> entry : entrys) {
				// whereClause must contain exactly one ? for the key. Example: with whereClause
				// "remark = ?" and key "a", rows whose remark is a take that entry's values. A
				// UNIQUE clash in any entry rolls back the whole batch.
				db.update(DownDbHelper.TABLE_DOWN_INFO, toContentValues(entry.getValue()), whereClause, new String[] { entry.getKey() });
			}
			db.setTransactionSuccessful();
			Log.d("batch updated by filter");
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			if (db != null) {
				db.endTransaction();
				db.close();// 释放数据库连接
			}
		}
	}

	public synchronized void updateAll(ArrayList<DownInfo> downinfos) {
		SQLiteDatabase db = null;
		try {
			db = dbHelper.getWritableDatabase();
			db.beginTransaction();
			for (DownInfo info : downinfos) {
				// Rows are matched by the id each record carries, as set by fromCursor; a record
				// whose id is not in the table changes nothing and raises no error.
				db.update(DownDbHelper.TABLE_DOWN_INFO, toContentValues(info), "id = ?", new String[] { info.getId() + "" });
			}
			db.setTransactionSuccessful();
			Log.d("batch updated");
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			if (db != null) {
				db.endTransaction();
				db.close();// 释放数据库连接
			}
		}

	}

	private ContentValues toContentValues(DownInfo downinfo) {
		// Holds the same twelve columns as INSERT_SQL; id is absent, so updates and replace never
		// write it.
		ContentValues contentValues = new ContentValues(12);
		contentValues.put("type", downinfo.getType());
		contentValues.put("total", downinfo.getTotal());
		contentValues.put("current", downinfo.getCurrent());
		contentValues.put("state", downinfo.getState() + "");
		contentValues.put("url", downinfo.getUrl());
		contentValues.put("dir", downinfo.getDir());
		contentValues.put("name", downinfo.getName());
		contentValues.put("intro", downinfo.getIntro());
		contentValues.put("tag", downinfo.getTag());
		contentValues.put("thumbnail", downinfo.getThumbnail());
		contentValues.put("remark", downinfo.getRemark());
		contentValues.put("keyId", downinfo.getKeyId());
		return contentValues;
	}

	public synchronized DownInfo queryByKeyId(int keyId) {
		DownInfo downinfo = null;

		Cursor c = null;
		SQLiteDatabase db = null;
		try {
			db = dbHelper.getReadableDatabase();
			// keyId is UNIQUE, so at most one row matches; null is returned when none does or the
			// query fails.
			c = db.query(DownDbHelper.TABLE_DOWN_INFO, columns, "keyId=?", new String[] { keyId + "" }, null, null, null);
			if (c != null) {
				if (c.moveToNext()) {
					downinfo = fromCursor(c);
				}
			}

		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			if (c != null && !c.isClosed()) {
				c.close();
			}
			// The database is closed after each read too, so the next call reopens it through the
			// helper.
			if (db != null && db.isOpen()) {
				db.close();
			}
		}
		return downinfo;
	}

	public synchronized ArrayList<DownInfo> queryByType(String type) {
		Cursor c = null;
		SQLiteDatabase db = null;
		ArrayList<DownInfo> downinfos = new ArrayList<DownInfo>();
		try {
			db = dbHelper.getReadableDatabase();
			// type holds strings such as the DownloadType constants; the list is empty when
			// nothing matches or the query fails.
			c = db.query(DownDbHelper.TABLE_DOWN_INFO, columns, "type = ?", new String[] { type }, null, null, null);
			if (c != null) {
				while (c.moveToNext()) {
					downinfos.add(fromCursor(c));
				}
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
		return downinfos;
	}

	public synchronized ArrayList<DownInfo> query(String selection, String[] selectionArgs) {
		Cursor c = null;
		SQLiteDatabase db = null;
		ArrayList<DownInfo> downinfos = new ArrayList<DownInfo>();
		try {
			db = dbHelper.getReadableDatabase();
			// selectionArgs fill the ? marks in selection in order; a null selection returns every
			// row, as queryAll does.
			c = db.query(DownDbHelper.TABLE_DOWN_INFO, columns, selection, selectionArgs, null, null, null);
			if (c != null) {
				while (c.moveToNext()) {
					downinfos.add(fromCursor(c));
				}
			}
			Log.d("query downinfos, downinfos:" + downinfos);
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

		return downinfos;

	}

	public synchronized ArrayList<DownInfo> queryAll() {
		Cursor c = null;
		SQLiteDatabase db = null;
		ArrayList<DownInfo> downinfos = new ArrayList<DownInfo>();
		try {
			db = dbHelper.getReadableDatabase();
			c = db.query(DownDbHelper.TABLE_DOWN_INFO, columns, null, null, null, null, null);
			if (c != null) {
				while (c.moveToNext()) {
					downinfos.add(fromCursor(c));
				}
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
		return downinfos;
	}

	private DownInfo fromCursor(Cursor c) {
		DownInfo downinfo = new DownInfo();
		downinfo.setId(c.getInt(c.getColumnIndex("id")));
		downinfo.setType(c.getString(c.getColumnIndex("type")));
		downinfo.setTotal(c.getLong(c.getColumnIndex("total")));
		downinfo.setCurrent(c.getLong(c.getColumnIndex("current")));
		String curState = c.getString(c.getColumnIndex("state"));
		// Only these five states are recognised; any other stored string, or null, leaves setState
		// uncalled, so the record keeps the state a new DownInfo starts with.
		if (("" + DownState.DEFAULT).equals(curState)) {
			downinfo.setState(DownState.DEFAULT);
		} else if (("" + DownState.INSTALLED).equals(curState)) {
			downinfo.setState(DownState.INSTALLED);
		} else if (("" + DownState.SUCCESS).equals(curState)) {
			downinfo.setState(DownState.SUCCESS);
		} else if (("" + DownState.PAUSED).equals(curState)) {
			downinfo.setState(DownState.PAUSED);
		} else if (("" + DownState.DOWNING).equals(curState)) {
			downinfo.setState(DownState.DOWNING);
		}
		downinfo.setUrl(c.getString(c.getColumnIndex("url")));
		downinfo.setDir(c.getString(c.getColumnIndex("dir")));
		downinfo.setName(c.getString(c.getColumnIndex("name")));
		downinfo.setIntro(c.getString(c.getColumnIndex("intro")));
		downinfo.setTag(c.getString(c.getColumnIndex("tag")));
		downinfo.setThumbnail(c.getString(c.getColumnIndex("thumbnail")));
		downinfo.setRemark(c.getString(c.getColumnIndex("remark")));
		downinfo.setKeyId(c.getInt(c.getColumnIndex("keyId")));
		return downinfo;
	}

}
