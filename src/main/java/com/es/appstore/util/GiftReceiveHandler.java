/*
 * Parses a gift-redeem reply from raw bytes, logs its fields, and picks one of three toast
 * messages by return code: 0 for success, 5 for a repeat claim, anything else for failure.
 */
package com.es.appstore.util;

import android.content.Context;

import com.es.app.R;
import com.es.tjl.net.packet.GiftRedeemReturn;

final class GiftReceiveHandler implements Runnable {
	
	final byte[] data;
	final Context context;
	
	GiftReceiveHandler(byte[] data, Context context) {
		this.data = data;
		this.context = context;
	}
	
	public void run() {
		GiftRedeemReturn giftInfo = GiftRedeemReturn.parse(data);
		
		giftInfo.logFields();
		
		// Example: a return code of 3 falls through to the failure message.
		if (giftInfo.getReturnCode() == 0) {
			//show success
			UiUtils.showToast(context, R.string._get_gift_sucess_);
		} else if (giftInfo.getReturnCode() == 5){
			//repeat receive gift
			UiUtils.showToast(context, R.string._get_gift_repeat_);
		} else {
			//show fail
			UiUtils.showToast(context, R.string._get_gift_fail_);
		}
	}
}
