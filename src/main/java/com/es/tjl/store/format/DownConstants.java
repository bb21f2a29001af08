/*
 * Gathers shared download constants: URLs and intent actions, message texts matched against
 * transfer errors, result and sentinel codes, kind codes and the APK directory. DownService
 * matches completeMessage to treat an HTTP 416 as a finished download.
 */
package com.es.tjl.store.format;

import android.os.Environment;

/**
 * 
 * 文件下载相关的常量设定
 * 
 */
public final class DownConstants {
	public static final String	baseUrl				= "http://www.store.example/ac/appac/";					// 基准网址

	public static final String	packagePrefix		= "package:";											// 安装成功后收到的广播中包名前缀

	public static final String	unknownText			= "未知";												// 未知应用名称、类型等信息

	public static final String	stopThreadMessage	= "user stop download thread";							// 用户主动停止下载的消息

	public static final String	completeMessage		= "maybe you have download complete";					// 下载的文件已经存在，AfinalHttp返回此消息

	public static final String	timeoutMessage		= "timed out";													// 连接超时

	public static final int		resultOk			= 1;													// 结果：成功

	public static final int		resultRetry			= 2;													// 结果：重试

	/**
	 * The three -1 values mark an absent key, remark or value.
	 */
	public static final int		noKey				= -1;													// 无效键值

	public static final int		noRemark			= -1;													// 无效备注

	public static final int		noValue				= -1;													// 无效数值

	public static final int		retryLimit			= 30;													// 最大重试次数

	public static final int		threadCount			= 4;													// 下载线程数

	public static final String	viewAppAction		= "dianhun.action.view_app";							// 查看应用action

	public static final String	downAppAction		= "dianhun.action.down_app";							// 开始下载action

	// 类别
	public static final int		kindNone			= 0;
	public static final int		kindFile			= 1;
	public static final int		kindApp				= 2;
	public static final int		requestCode			= 1001;															// 请求代码

	/**
	 * Computed once when the class loads, so a later change of the external storage path is not
	 * picked up.
	 */
	public static final String	apkDirectory		= Environment.getExternalStorageDirectory().getPath() + "/DH/apk";	// APP下载到sdcard的目录

}
