/*
 * Rewrites an incoming push in place before it is shown, with one static method for each pushMode
 * from 0 to 7, filling the title and body that dialogs and notifications read. Mode 0 parses
 * pushContext, mode 2 also parses pushContext and then hands an app entry to the AppContent
 * singleton, and modes 3, 4 and 5 parse tempJsonContext. Parse errors are logged, and any fields
 * set before the failure keep their values.
 */
package com.es.tjl.push;

import android.content.Context;

import com.dh.logsdk.log.Log;
import com.es.app.R;
import com.es.tjl.account2.AccountInfo;
import com.es.tjl.app.AppContent;
import com.es.tjl.appstore.model.AppInfo2;
import com.es.tjl.entities.AppOnekeyLogin;
import com.es.tjl.entities.AppPushInfo;
import com.es.tjl.entities.AppPushMsgURL;
import com.es.tjl.entities.AppPushNews;
import com.es.tjl.entities.AppTjlInfo;
import com.es.tjl.entities.LoginDataLog2;
import com.es.tjl.main.AccountManager;
import com.es.appstore.util.AppUtils;

/**
 * 对推送过来的不同事件的基本处理
 */
public class PushContentResolver {

	/**
	 * pushMode = 0
	 */
	public static void fillAlertContent(AppPushInfo info) {
		try {
			// The title is set before parsing, so it survives a failure while the body keeps the
			// text set at dispatch.
			info.setPushTitel("异常警告");
			LoginDataLog2 logData = LoginDataLog2.fromJson(info.getPushContext(), LoginDataLog2.class);
			// A null parse result throws on this line and ends up in the catch.
			AccountInfo ai = AccountManager.getInstance().findAccountById(logData.getAccount());
			// A known account shows its masked name and an unknown one shows the raw account value
			// from the payload; both bodies are HTML with red highlights.
			if (ai != null) {
				info.setPushContext("\t\t您的账号:" + "<font color='red'>" + AppUtils.maskAccount(ai.accountName) + "</font>"
						+ "于" + "<font color='red'>" + logData.getTime() + "</font>" + "在" + "<font color='red'>"
						+ logData.getAddr() + "</font>"
						+ "登录。<br /><br />\t\t如非本人操作，请尽快开启账号锁！");
			} else {
				info.setPushContext("\t\t您的账号:" + "<font color='red'>" + logData.getAccount() + "</font>" + "于"
						+ "<font color='red'>" + logData.getTime() + "</font>" + "在" + "<font color='red'>"
						+ logData.getAddr() + "</font>"
						+ "登录。<br /><br />\t\t如非本人操作，请尽快开启账号锁！");
			}
		} catch (Exception e) {
			Log.e(e.getMessage());
		}

	}

	/**
	 * pushMode = 1
	 */
	public static void fillLatestMessage(AppPushInfo info) {
		info.setPushTitel("最新消息");
	}

	/**
	 * pushMode = 2
	 */
	public static void fillUpdateContent(Context context, AppPushInfo info) {
		AppTjlInfo tjlInfo;

		try {
			tjlInfo = AppTjlInfo.fromJson(info.getPushContext(), AppTjlInfo.class);
			// On null or a parse error nothing is changed, so the dialog shows the text set at
			// dispatch.
			if (tjlInfo == null) {
				return;
			}

		} catch (Exception e) {
			Log.e(e.toString());
			return;
		}

		info.setPushTitel(tjlInfo.getVersionName() + " 版本更新");
		info.setPushContext(tjlInfo.getUpdateContext());

		AppInfo2 appInfo = new AppInfo2();
		appInfo.setAppName(context.getString(R.string.app_name));
		appInfo.setPackageName(context.getPackageName());
		// The raw push JSON is stored through setMd5 and the push URL as the description of the
		// app-store entry.
		appInfo.setMd5(info.getTempJsonContext());
		appInfo.setDescription(info.getPushUrl());

		AppContent.getInstance().setAppStoreData(appInfo);
	}

	/**
	 * pushMode = 3
	 */
	public static void fillWebContent(AppPushInfo info) {
		AppPushMsgURL pushMsg;

		try {
			pushMsg = AppPushMsgURL.fromJson(info.getTempJsonContext(), AppPushMsgURL.class);
			if (pushMsg == null) {
				return;
			}

		} catch (Exception e) {
			Log.e("" + e.toString());
			return;
		}

		info.setPushTitel(pushMsg.getWebTitle());
		info.setPushContext(pushMsg.getShareContext());
		info.setPushUrl(pushMsg.getWebTargetUrl());
	}

	/**
	 * pushMode = 4
	 */
	public static void fillOnekeyLogin(AppPushInfo info) {
		info.setPushTitel("统军令一键登录");
		try {
			// A null parse result throws on the next line, leaving only the fixed title set.
			AppOnekeyLogin pushLogin = AppOnekeyLogin.fromJson(info.getTempJsonContext(), AppOnekeyLogin.class);
			info.setPushContext(pushLogin.getPlatformName() + " 正在请求一键登录 验证码：" + pushLogin.getVerifyCode());
		} catch (Exception e) {
			Log.e("" + e.toString());
		}
	}

	/**
	 * pushMode = 5
	 */
	public static void fillNewsContent(AppPushInfo info) {
		try {
			// No fixed title here: on failure both title and body stay as they were.
			AppPushNews pushNews = AppPushNews.fromJson(info.getTempJsonContext(), AppPushNews.class);
			info.setPushTitel(pushNews.getTitle());
			info.setPushContext(pushNews.getCont());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * pushMode = 6
	 */
	public static void fillNotice(AppPushInfo info) {
		info.setPushTitel("通知");
	}

	/**
	 * pushMode = 7
	 */
	public static void fillLoginNotice(AppPushInfo info) {
		info.setPushTitel("登录通知");
	}

}
