package com.es.tjl.sms;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.SmsMessage;

import com.dh.logsdk.log.Log;
import com.es.appstore.util.AppUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SmsBroadCastReceiver extends BroadcastReceiver {
	@Override
    public void onReceive(Context context, Intent intent) {
            try {
                    Bundle bundle = intent.getExtras();
                    Object messages[] = (Object[])bundle.get("pdus"); 
                    SmsMessage smsMessage[] = new SmsMessage[messages.length]; 
                    for (int n = 0; n < messages.length; n++) 
                    { 
                            smsMessage[n] = SmsMessage.createFromPdu((byte[])messages[n]);
                            String body = smsMessage[n].getDisplayMessageBody(); 
                            if(!AppUtils.isEmpty(body) && body.contains("电魂统军令")) {
                                    // the first run of digits is the verification code
                                    Pattern pattern = Pattern.compile("\\d+");
                                    Matcher matcher = pattern.matcher(body);
                                    if(matcher.find())
                                    {
                                        String number = matcher.group();
                                        Intent action = new Intent();
                                        action.setAction("dianhun.action.sms.verify.code");
                                        action.setPackage(context.getPackageName());
                                        action.putExtra("KEY_DH_SMS_CODE", number);
                                        context.sendBroadcast(action);
                                    }
                            }
                    }          
            }
            catch(Exception e){
                    Log.e(e.getMessage());
            }
    }
}
