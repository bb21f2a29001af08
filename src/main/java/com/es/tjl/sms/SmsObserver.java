package com.es.tjl.sms;

import android.app.Activity;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.widget.EditText;

import com.dh.logsdk.log.Log;
import com.es.appstore.util.AppUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SmsObserver extends ContentObserver{

	public static final String SMS_INBOX_URI = "content://sms/inbox";
	private Activity activity = null;
	private EditText codeField = null;
	private SmsCodeListener listener = null;

	public SmsObserver(Activity activity, Handler handler, EditText editText, SmsCodeListener listener) {
		super(handler);
		this.activity = activity;
		this.codeField = editText;
		this.listener = listener;
	}

	@Override
	public void onChange(boolean selfChange) {
		super.onChange(selfChange);
		Cursor cs = null;
		try {
			cs = activity.getContentResolver().query(Uri.parse(SMS_INBOX_URI), new String[] {
					"_id", "address", "body", "read" }, " read=? ",
					new String[] { "0" }, "date desc");
			if (cs != null) {
				// only the newest unread message with the keyword is used
				while (cs.moveToNext()) {
					String body = cs.getString(cs.getColumnIndex("body"));
					if (!AppUtils.isEmpty(body) && body.contains("电魂统军令")) {
						Pattern pattern = Pattern.compile("\\d+");
						Matcher matcher = pattern.matcher(body);
						String number = "";
						while (matcher.find()) {
							number = matcher.group();
							codeField.setText(number);
							if (listener != null) {
								listener.onCodeReceived(number);
							}
							break;
						}
						break;
					}
				}
			}
		} catch (Exception e) {
			Log.e(e.getMessage());
		} finally {
			if (cs != null && !cs.isClosed()) {
				cs.close();
			}
		}
	}
	
	public static interface SmsCodeListener {
		public void onCodeReceived(String receivedCode);
	}

}
