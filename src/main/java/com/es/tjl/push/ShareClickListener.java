/*
 * Right-button handler of the mode 3 web message. It dismisses the dialog, reports the push and
 * marks it read, then parses tempJsonContext again. It opens a web action page titled with the web
 * title and carrying the share title, target URL, text and image.
 */
package com.es.tjl.push;

import android.app.Activity;
import android.view.View;

import com.dh.logsdk.log.Log;
import com.es.tjl.entities.AppPushInfo;
import com.es.tjl.entities.AppPushMsgURL;
import com.es.tjl.openapi.util.HtmlJsApi;
import com.es.tjl.share.model.ShareParams;
import com.es.appstore.util.ExpLogDb;
import com.es.appstore.util.ServerApi;
import com.es.tjl.widget.MessageDialog;

final class ShareClickListener implements View.OnClickListener {
	final MessageDialog dialog;
	final Activity activity;
	final AppPushInfo info;

	ShareClickListener(MessageDialog dialog, Activity activity,
			AppPushInfo info) {
		this.dialog = dialog;
		this.activity = activity;
		this.info = info;
	}

	@Override
	public void onClick(View v) {
		dialog.dismissDialog();
		ServerApi.reportPushStatus(activity, info.getPushMode(),
				info.getPushId(), 1);
		ExpLogDb.setPushMsgIsReadById(activity, info.getPushId());

		AppPushMsgURL pushMsg;
		// A parse error or a null result ends the click after the report and read flag, so no page
		// opens.
		try {
			pushMsg = AppPushMsgURL.fromJson(info.getTempJsonContext(), AppPushMsgURL.class);
		} catch (Exception e) {
			Log.e(e.getMessage());
			return;
		}
		if (pushMsg == null) return;

		ShareParams shareParams = new ShareParams();
		shareParams.setTitle(pushMsg.getShareTitle());
		shareParams.setTargetUrl(pushMsg.getWebTargetUrl());
		shareParams.setContent(pushMsg.getShareContext());
		shareParams.setImageUrl(pushMsg.getShareImageUrl());

		HtmlJsApi htmlJsApi = HtmlJsApi.getInstance(activity);
		htmlJsApi.openActionPage(pushMsg.getWebTitle(), shareParams);
	}
}
