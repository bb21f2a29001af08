package com.es.tjl.push;

import android.app.Activity;
import android.content.Context;

import com.es.tjl.entities.AppPushInfo;

/**
 * 对服务器推送过来的消息进行统一处理
 */
public interface PushHandler {
	
	/**
	 * 填充对话框要现实的内容
	 * 
	 * @param context   Context
	 * @param info      推送服务信息
	 * @param accountId 被推送的账号ID
	 * @return 处理后的消息服务实体
	 */
	AppPushInfo prepare(Context context, AppPushInfo info, int accountId);

	/**
	 * Shows the prepared message as a dialog on the foreground activity; the dispatcher uses it
	 * instead of deliver only while the screen is unlocked.
	 */
	void show(Activity activity, AppPushInfo info, int accountId);

	/**
	 * 当界面不在前台是服务器发的消息内容发送到通知栏
	 * 
	 * @param context	Context
	 * @param info		消息实体
	 * @param accountId	被推送的账号ID
	 */
	void deliver(Context context, AppPushInfo info, int accountId);
}
