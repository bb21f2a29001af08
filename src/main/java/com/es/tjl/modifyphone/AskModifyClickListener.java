/*
 * Handles the button tap on the first screen. It records an analytics event, then starts
 * SureModifyBindPhoneActivity with the four values the first screen received.
 */
package com.es.tjl.modifyphone;

import android.content.Intent;
import android.view.View;

import com.app.core.AnalyticsManager;

/**
 * 点击后进入输入密码确认更换手机页面
 */
class AskModifyClickListener implements View.OnClickListener {
	
	final AskModifyBindPhoneActivity activity;
	
	AskModifyClickListener(AskModifyBindPhoneActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		AnalyticsManager.getInstance(activity).trackNetType(activity, "Event_Change_Phone_Sure");
		Intent intent = new Intent(activity, SureModifyBindPhoneActivity.class);
		// The extra keys match the ones SureModifyBindPhoneActivity reads in its onCreate.
		intent.putExtra("Id", activity.userId);
		intent.putExtra("Account", activity.account);
		intent.putExtra("Telephone", activity.telephone);
		intent.putExtra("ShortSession", activity.shortSession);
		activity.startActivity(intent);
	}

}
