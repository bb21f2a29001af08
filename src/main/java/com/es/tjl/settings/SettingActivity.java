/*
 * Main settings menu. getRecords binds the header title, the back button and nine option buttons
 * to one shared SettingClickListener, which dispatches on the clicked view's id. Every option
 * handler except openAdjustTime logs an analytics event and then starts the matching settings
 * activity. The gesture and fingerprint screens open only when ServerApi.checkNoAccount returns
 * false.
 */
package com.es.tjl.settings;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.app.core.AnalyticsManager;
import com.es.app.R;
import com.es.appstore.util.ServerApi;
import com.es.tjl.web.WebDHclient;
import com.es.tjl.widget.BaseActivity;
import com.es.tjl.widget.ImageSettingButton;

/**
 * @desc 系统设置
 */
public class SettingActivity extends BaseActivity {

	private TextView titleView;
	private Button backButton;
	/**
	 * Each option button is kept as a field only while getRecords attaches the listener; nothing
	 * else in this class reads them afterwards.
	 */
	private ImageSettingButton checkSerialButton = null;
	private ImageSettingButton adjustTimeButton = null;
	private ImageSettingButton messageButton = null;
	private ImageSettingButton notificationButton = null;
	private ImageSettingButton gestureLockButton = null;
	private ImageSettingButton fingerprintButton = null;
	private ImageSettingButton versionButton = null;
	private ImageSettingButton helpButton = null;
	private ImageSettingButton aboutButton = null;
	/**
	 * A single listener instance is shared by every button on this screen. It is created in
	 * getRecords before any setOnClickListener call.
	 */
	private SettingClickListener clickListener;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.settings);
		getRecords();
	}

	/**
	 * Must run after setContentView, because every findViewById here looks up a view in the
	 * settings layout. A new button needs both a setOnClickListener call here and a case in
	 * SettingClickListener; otherwise its clicks fall to the default branch and are ignored.
	 */
	private void getRecords() {
		titleView = (TextView) findViewById(R.id.header_context_tv);
		titleView.setText(R.string.setting);
		clickListener = new SettingClickListener();
		backButton = (Button) findViewById(R.id.header_back_btn);
		backButton.setOnClickListener(clickListener);
		checkSerialButton = (ImageSettingButton) findViewById(R.id.check_serial_number_isbtn);
		checkSerialButton.setOnClickListener(clickListener);
		adjustTimeButton = (ImageSettingButton) findViewById(R.id.adjust_time_isbtn);
		adjustTimeButton.setOnClickListener(clickListener);
		messageButton = (ImageSettingButton) findViewById(R.id.message_isbtn);
		messageButton.setOnClickListener(clickListener);
		notificationButton = (ImageSettingButton) findViewById(R.id.notification_setting_isbtn);
		notificationButton.setOnClickListener(clickListener);
		gestureLockButton = (ImageSettingButton) findViewById(R.id.gesture_lock_isbtn);
		gestureLockButton.setOnClickListener(clickListener);
		fingerprintButton = (ImageSettingButton) findViewById(R.id.fingerprint_lock_isbtn);
		fingerprintButton.setOnClickListener(clickListener);
		versionButton = (ImageSettingButton) findViewById(R.id.version_check_isbtn);
		versionButton.setOnClickListener(clickListener);
		helpButton = (ImageSettingButton) findViewById(R.id.help_isbtn);
		helpButton.setOnClickListener(clickListener);
		aboutButton = (ImageSettingButton) findViewById(R.id.about_isbtn);
		aboutButton.setOnClickListener(clickListener);
	}

	/**
	 * @desc 系统设置界面--各选项点击事件监听类
	 */
	class SettingClickListener implements View.OnClickListener {
		@Override
		public void onClick(View arg0) {
			// Dispatch is by view id, so each case must use the same R.id value that getRecords
			// used to find the button. The back arrow closes this screen with finish().
			switch (arg0.getId()) {
			case R.id.header_back_btn:
				finish();
				break;
			case R.id.check_serial_number_isbtn:
				openSerial();
				break;
			case R.id.adjust_time_isbtn:
				openAdjustTime();
				break;
			case R.id.gesture_lock_isbtn:
				openGestureLock();
				break;
			case R.id.fingerprint_lock_isbtn:
				openFingerprintLock();
				break;
			case R.id.message_isbtn:
				openMessageSetting();
				break;
			case R.id.notification_setting_isbtn:
				openNotificationSetting();
				break;
			case R.id.version_check_isbtn:
				openVersion();
				break;
			case R.id.help_isbtn:
				openHelp();
				break;
			case R.id.about_isbtn:
				openAbout();
				break;
			default:
				break;
			}
		}
	}

	private void openAbout() {
		AnalyticsManager.getInstance(SettingActivity.this).trackNetType(
				SettingActivity.this, "Event_Enter_About");
		/** 打开关于 **/
		Intent intent = new Intent(this, AboutActivity.class);
		startActivity(intent);
	}

	private void openHelp() {
		AnalyticsManager.getInstance(SettingActivity.this).trackNetType(
				SettingActivity.this, "Event_Enter_Help");
		/** 帮助 **/
		Intent intent = new Intent(this, WebDHclient.class);
		// The help content is a page bundled in the app's assets. It is passed to WebDHclient
		// through the "IntentKeyUrl" extra, with the screen title in "IntentKeyTitle".
		intent.putExtra("IntentKeyUrl", "file:///android_asset/html/dh_fqa.html");
		intent.putExtra("IntentKeyTitle", getString(R.string._setting_help_));
		startActivity(intent);
	}

	private void openGestureLock() {
		AnalyticsManager.getInstance(SettingActivity.this).trackNetType(
				SettingActivity.this, "Event_Enter_Gesture");
		/** 手势密码设置界面 */
		if (!ServerApi.checkNoAccount(this)) {
			/** 手势密码设置界面 */
			Intent intent = new Intent(this, SettingGestureLockActivity.class);
			// Reached only when ServerApi.checkNoAccount(this) returns false. When it returns
			// true, this method starts nothing itself after logging the event.
			startActivity(intent);
		}
	}
	
	private void openFingerprintLock() {
		AnalyticsManager.getInstance(SettingActivity.this).trackNetType(
				SettingActivity.this, "Event_Enter_Fingerprint");
		/** 指纹密码设置界面 */
		if (!ServerApi.checkNoAccount(this)) {
			/** 指纹密码设置界面 */
			Intent intent = new Intent(this,
					SettingFingerprintLockActivity.class);
			// Uses the same account gate as openGestureLock: the fingerprint screen opens only
			// when checkNoAccount returns false.
			startActivity(intent);
		}
	}
	
	private void openNotificationSetting() {
		AnalyticsManager.getInstance(SettingActivity.this).trackNetType(
				SettingActivity.this, "Event_Enter_Notification_Setting");
		// Notification settings open without an account check, unlike the gesture and fingerprint
		// screens.
		Intent intent = new Intent(this, NotificationSettingActivity.class);
		startActivity(intent);

	}
	
	private void openMessageSetting() {
		AnalyticsManager.getInstance(SettingActivity.this).trackNetType(
				SettingActivity.this, "Event_Enter_Msg_Setting");
		/** 免打扰 **/
		Intent intent = new Intent(this, NewsBotherActivity.class);
		startActivity(intent);

	}
	
	private void openAdjustTime() {
		// Unlike the other handlers, this one logs no analytics event before opening its screen.
		Intent intent = new Intent(this, AdjustTimeActivity.class);
		startActivity(intent);
	}
	
	private void openSerial() {
		AnalyticsManager.getInstance(SettingActivity.this).trackNetType(
				SettingActivity.this, "Event_Enter_Serial");
		/** 序列号 **/
		Intent intent = new Intent(this, SerialActivity.class);
		startActivity(intent);
	}
	
	private void openVersion() {
		AnalyticsManager.getInstance(SettingActivity.this).trackNetType(
				SettingActivity.this, "Event_Enter_Version");
		/** 版本 **/
		Intent intent = new Intent(this, VersionActivity.class);
		startActivity(intent);
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}
	
}
