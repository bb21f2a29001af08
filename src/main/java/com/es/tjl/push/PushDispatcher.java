/*
 * Entry point for an incoming push. dispatch builds an AppPushInfo from the raw fields, prepare
 * fills its title and body by pushMode, and then either a dialog opens at once or a system
 * notification is posted. The dialog opens only when a tracked activity exists, is not finishing,
 * the app is in the foreground and the screen is unlocked; otherwise deliver runs. A static map
 * shared by all instances lets a new one-key login notification replace the earlier one for the
 * same account.
 */
package com.es.tjl.push;

import android.app.Activity;
import android.content.Context;
import android.util.SparseIntArray;

import com.es.tjl.app.ActivityTracker;
import com.es.tjl.entities.AppPushInfo;
import com.es.appstore.util.DeviceUtil;
import com.es.appstore.util.NotificationHelper;
import com.es.appstore.util.UiUtils;

public class PushDispatcher implements PushHandler {

	// pushId -> accountId
	private static SparseIntArray pendingPushIds = new SparseIntArray();
	
	public static PushDispatcher create() {
		return new PushDispatcher();
	}
	
	@Override
	public AppPushInfo prepare(Context context, AppPushInfo info, int accountId) {
		// Modes outside 0 to 7 pass through unchanged.
		if (info.getPushMode() == 0) {
			PushContentResolver.fillAlertContent(info);
			
		} else if (info.getPushMode() == 1) {
			PushContentResolver.fillLatestMessage(info);
			
		} else if (info.getPushMode() == 2) {
			PushContentResolver.fillUpdateContent(context, info);
			
		} else if (info.getPushMode() == 3) {
			PushContentResolver.fillWebContent(info);
			
		} else if (info.getPushMode() == 4) {
			PushContentResolver.fillOnekeyLogin(info);

		} else if (info.getPushMode() == 5) {
			PushContentResolver.fillNewsContent(info);

		} else if (info.getPushMode() == 6) {
			PushContentResolver.fillNotice(info);

		} else if (info.getPushMode() == 7) {
			PushContentResolver.fillLoginNotice(info);

		}

		return info;
	}

	@Override
	public void show(Activity activity, AppPushInfo info, int accountId) {
		// Modes outside 0 to 7 show nothing.
		if (info.getPushMode() == 0) {
			PushDialogs.showAccountAlertDialog(activity, info, accountId);

		} else if (info.getPushMode() == 1) {
			PushDialogs.showTwoButtonDialog(activity, info, accountId);

		} else if (info.getPushMode() == 2) {
			PushDialogs.showDownloadDialog(activity, info, accountId);

		} else if (info.getPushMode() == 3) {
			PushDialogs.showMessageDialog(activity, info, accountId);

		} else if (info.getPushMode() == 4) {
			PushDialogs.showOnekeyLoginDialog(activity, info, accountId);

		} else if (info.getPushMode() == 5) {
			PushDialogs.showIgnorableDialog(activity, info, accountId);

		} else if (info.getPushMode() == 6) {
			PushDialogs.showAccountOkDialog(activity, info, accountId);

		} else if (info.getPushMode() == 7) {
			PushDialogs.showInfoDialog(activity, info, accountId);

		}
	}

	@Override
	public void deliver(Context context, AppPushInfo info, int accountId) {
		if (info != null) {
			if (info.getPushMode() == 4) {
				// drop the earlier one-key login notification of the same account
				int pendingId = takePendingId(accountId);
				if (pendingId > -1) {
					NotificationHelper notificationHelper = NotificationHelper.getInstance(context);
					notificationHelper.cancelNotification(pendingId);
				}
				// Example: account 7 gets push 100, then push 101; the second call finds 100,
				// cancels that notification and records 101 as pending for account 7.
				addPendingId(info.getPushId(), accountId);
			}
			
			UiUtils.openPushNotice(context, info, accountId);
		} 
	}
	
	public void dispatch(Context context, int accountId, int pushId, int pushModel, String jsonContent, String url) {
		AppPushInfo info = new AppPushInfo();
		info.setPushId(pushId);
		info.setPushMode(pushModel);
		info.setTempJsonContext(jsonContent);
		// pushContext starts as the JSON with CRLF turned into <br/> for HTML display, and prepare
		// may replace it; tempJsonContext keeps the raw JSON for later parsing. A null jsonContent
		// throws here.
		info.setPushContext(jsonContent.replace("\r\n", "<br/>"));
		info.setPushUrl(url);
		
		AppPushInfo pushInfo = prepare(context, info, accountId);
		Activity activity = ActivityTracker.getInstance().getCurrentActivity();
		if (activity != null && !activity.isFinishing() && DeviceUtil.isAppOnForeground(activity, activity.getPackageName())) {
			if (!DeviceUtil.isScreenLocked(activity)) {
				show(activity, pushInfo, accountId);
			} else {
				deliver(context, pushInfo, accountId);
			}
		} else {
			deliver(context, pushInfo, accountId);
		} 
	}
	
	public void addPendingId(int pushId, int accountId) {
		pendingPushIds.put(pushId, accountId);
	}
	
	public void removePendingId(int pushId) {
		pendingPushIds.delete(pushId);
	}
	
	/**
	 * Removes and returns the first push id pending for the account, or -1 when there is none.
	 */
	public int takePendingId(int accountId) {
		int index = pendingPushIds.indexOfValue(accountId);
		if (index > -1) {
			int pushId = pendingPushIds.keyAt(index);
			pendingPushIds.removeAt(index);
			return pushId;
		} else {
			return -1;
		}
	}

}
