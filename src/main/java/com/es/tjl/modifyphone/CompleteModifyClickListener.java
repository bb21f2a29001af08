/*
 * Handles the get-code button tap by calling requestVerifyCode on the owning activity, which does
 * all the checks and the sending.
 */
package com.es.tjl.modifyphone;

import android.view.View;

/**
 * 点击后为新手机号请求验证码
 */
class CompleteModifyClickListener implements View.OnClickListener {
	
	final CompleteModifyBindPhoneActivity activity;
	
	CompleteModifyClickListener(CompleteModifyBindPhoneActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.requestVerifyCode();
	}
	
}
