package com.es.tjl.sms;

import android.content.Context;
import android.content.IntentFilter;

public class SmsReceiverRegistrar {
	private SmsBroadCastReceiver receiver = null;

	public void register(Context context) {
		receiver = new SmsBroadCastReceiver();
		IntentFilter filter = new IntentFilter("android.provider.Telephony.SMS_RECEIVED");
		filter.setPriority(Integer.MAX_VALUE);
		filter.addDataScheme("sms");
		context.registerReceiver(receiver, filter);
	}

	public void unregister(Context context) {
		if (receiver != null) {
			context.unregisterReceiver(receiver);
		}
	}
}
