/*
 * String values for the down_info type column; FILE_TYPE is that column's default.
 */
package com.es.tjl.store.db;

public class DownloadType {
	public static final String FILE_TYPE = "file";
	public static final String APP_TYPE = "app";
	
	public static final String VIDEO_TYPE = "video";
	public static final String AUDIO_TYPE = "audio";
	public static final String TEXT_TYPE = "text";
}
