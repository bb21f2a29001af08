/*
 * Defines the SQLite schema for the download store and opens it: the down_info table holds
 * download records and the store_app table holds app listing rows, and both are created together
 * the first time the database file is opened.
 */
package com.es.tjl.store.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DownDbHelper extends SQLiteOpenHelper {
	/**
	 * Passed to SQLiteOpenHelper; raising it makes an existing database go through onUpgrade
	 * instead of onCreate, so the CREATE statements would not run again there.
	 */
	private static final int DB_VERSION = 1;
	private static final String DB_NAME = "dh_file_db";
	public static final String TABLE_DOWN_INFO = "down_info";
	public static final String TABLE_STORE_APP = "store_app";

	/**
	 * remark and keyId are each UNIQUE, so inserting or updating a row that repeats another row's
	 * value fails with a constraint error, while a replace deletes the older row instead.
	 */
	private static final String CREATE_DOWN_INFO_TABLE = "CREATE TABLE IF NOT EXISTS " + TABLE_DOWN_INFO + "(" + "id INTEGER PRIMARY KEY AUTOINCREMENT," + "type varchar(20) DEFAULT " + DownloadType.FILE_TYPE + "," + "total long DEFAULT 0,"
			+ "current long DEFAULT 0," + "state varchar(20)," + "url varchar(100)," + "dir varchar(100)," + "name varchar(100)," + "intro varchar(100)," + "tag varchar(50)," + "thumbnail varchar(100)," + "remark varchar(50) UNIQUE, keyId INTEGER UNIQUE)";
	
	/**
	 * Has no primary key or UNIQUE column, so identical rows can be stored; appid and downid fall
	 * back to 0 when left out.
	 */
	private static final String CREATE_STORE_APP_TABLE = "CREATE TABLE IF NOT EXISTS " + TABLE_STORE_APP + "(" + 
			"pagename varchar(50)," +    //应用包名
			"gamename varchar(50)," +    //游戏名称
			"filesize varchar(20)," +   //文件大小
			"tag varchar(50)," +        //游戏标签
			"corner INTEGER DEFAULT 0," + //角标
			"corname varchar(10)," +     //角标名字
			"intro varchar(50)," +       //简介
			"icon varchar(90)," +       //图标
			"imgaddr varchar(100)," +       //图片地址
			"appid INTEGER NOT NULL DEFAULT 0," +   //appid
			"apkname varchar(100)," +    //apk名称
			"apkaddr varchar(100)," +    //下载地址
			"downpage varchar(100)," +   //下载页地址
			"downid INTEGER NOT NULL DEFAULT 0)";   //下载id
	public DownDbHelper(Context context) {
		this(context, DB_NAME, null, DB_VERSION);
	}

	public DownDbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
		super(context, name, factory, version);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL(CREATE_STORE_APP_TABLE);
		db.execSQL(CREATE_DOWN_INFO_TABLE);
		
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}

}
