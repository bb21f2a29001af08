package com.dh.friendsdk;

import android.content.Context;
import android.text.TextUtils;

import com.dh.friendsdk.core.SessionManager;
import com.dh.friendsdk.entities.Config;
import com.dh.friendsdk.ilistener.IFriendListener;
import com.dh.friendsdk.net.tcp.dispose.FriendManager;
import com.dh.friendsdk.net.tcp.manager.TcpManager;
import com.dh.logsdk.log.Log;

public class FriendSDKHelper {

	/**
	 * 好友系统单例
	 */
	private static FriendSDKHelper sdkHelper;

	/**
	 * 提供单例对象
	 * @return FriendSDKHelper
	 */
	public static FriendSDKHelper getInstance() {
		if (sdkHelper == null) {
			sdkHelper = new FriendSDKHelper();
		}
		return sdkHelper;
	}
	
	
	/**
	 * 获取当前版本号
	 * @return
	 */
	public String getVersion(){
		// The version is a fixed string returned as is.
		return "0.1.4";
	}

	/**
	 * 启动好友服务
	 * Config必须字段說明
	 * 	1.accountId			//当前账号id                  【必须字段】
	 * 	2.token 			//验证token                 【必须字段】
	 * 	3.appId				//应用id                    【必须字段】
	 * 	4.accountName		//账号名                     【必须字段】
	 *  
	 * 
	 * @param context
	 *        Activity
	 * @param config
	 *        Config
	 * @param listener
	 *        IFriendListener
	 */
	public void startFriendServer(Context context, Config config,IFriendListener listener) {
		// 校验数据
		if (config!=null && config.getAccountId() > 0 && !TextUtils.isEmpty(config.getToken()) && config.getAppId() > 0 && !TextUtils.isEmpty(config.getAccountName())) {
			//初始化SessionManager
			SessionManager.getInstance().saveConfig(context, config);
			//初始化 IFriendListener
			setFriendsListener(listener);
			//启动TCP服务
			SessionManager.getInstance().startServer(context);
		} else {
			// Reached when config is null, accountId or appId is not positive, or token or
			// accountName is empty. Nothing starts and the listener is left as it was. On the
			// valid path the config is saved before startServer, so the server starts with it in
			// place.
			Log.e("启动服务失败，config 配置不完整");
		}

	}

	/**
	 * 关闭好友服务
	 * @param isRunInBackground
	 *          是否后台运行
	 * @param context
	 *          Activity
	 */
	public void stopFriendServer(Context context, boolean isRunInBackground) {
		// Not running in the background: SessionManager also stops the reconnects.
		SessionManager.getInstance().shutdown(context, !isRunInBackground);
	}

	/**
	 * 更新好友监听
	 *
	 * @param listener
	 * 			 IFriendListener
	 */
	public void setFriendsListener(IFriendListener listener) {
		// The listener is held by FriendManager. startFriendServer sets it only after the config
		// passes validation.
		FriendManager.getInstance().setListener(listener);
	}

	/**
	 * 获取好友个人信息
	 * @param context
	 *            Activity
	 * @param accountId
	 *            好友ID                              【必须字段】
	 * @return
	 */
	public int getFriendDetailInfo(Context context, int accountId) {
		// Returns the TcpManager result unchanged; its meaning is defined there.
		return TcpManager.getInstance().getFriendDetail(context,accountId);
	}

	/**
	 * 发送好友消息
	 * @param context
	 * 		Activity
	 * @param friendId 接收人 ID
	 * @param content 消息内容
	 * @return
	 */
	public int sendMessage(Context context, int friendId, String content){
		// Returns the TcpManager result unchanged; its meaning is defined there.
		return TcpManager.getInstance().sendFriendMessage(context,friendId,content);
	}

}
