/*
 * Turns push data into app records and text. toPushLog copies a push message into a database log
 * entry. buildLoginNotice turns login-notice JSON into a warning string, with the account name
 * masked by AppUtils.maskAccount.
 */
package com.es.appstore.util;

import com.dh.logsdk.log.Log;
import com.es.tjl.entities.AppPushMsgLogDB;
import com.es.tjl.entities.LoginDataLog2;
import com.es.tjl.main.AccountManager;
import com.es.tjl.net.tcp.message.PushMessage;

public class PushLogUtils {
	// 转换消息记录
	public static AppPushMsgLogDB toPushLog(PushMessage pushMsg, int isRead) {
		AppPushMsgLogDB pushMsgLog = null;
		// Null input gives null; the stored push time is the moment of conversion.
		if (pushMsg != null) {
			pushMsgLog = new AppPushMsgLogDB();
			pushMsgLog.setAccount(pushMsg.getAccount());
			pushMsgLog.setPushId(pushMsg.getPushId());
			pushMsgLog.setPushText(pushMsg.getContextText());
			pushMsgLog.setPushType(pushMsg.getPushType());
			pushMsgLog.setVersion(pushMsg.getVersion());
			pushMsgLog.setUrl(pushMsg.getUrl());
			pushMsgLog.setIsRead(isRead);
			pushMsgLog.setPushTime(System.currentTimeMillis());
		}
		return pushMsgLog;
	}

	public static String buildLoginNotice(String JsonString) {
		try {

			// Empty input gives null. Any exception on the way, such as failing JSON parsing or
			// account lookup, is logged below and also gives null.
			if (!AppUtils.isEmpty(JsonString)) {

				// 处理登陆通知
				LoginDataLog2 data = LoginDataLog2.fromJson(JsonString,
						LoginDataLog2.class);

				// 账号名格式化后对外显示
				return "您的账号:"
						+ AppUtils.maskAccount(AccountManager
								.getInstance()
								.findAccountById(data.getAccount())
								.accountName)
						+ "\n\r" + "于" + data.getTime() + "在" + data.getAddr()
						+ "登录。\n\r \n\r" + "\t如非本人操作，请及时联系客服！" + "\n\r";
			}
		} catch (Exception e) {
			Log.e("exceptionMessage2ShowString -->> " + e.getMessage());
		}

		return null;
	}

}
