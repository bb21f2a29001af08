/*
 * Manages the gesture lock. The switch and the change-pattern button start GestureLockActivity for
 * a result, with lock states 1, 2 or 3. onActivityResult then writes the "issettinggesturelock"
 * preference and redraws through updateViews. The stored preference decides the state, and
 * updateViews keeps the switch and the change button's visibility in line with it.
 */
package com.es.tjl.settings;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.app.core.AnalyticsManager;
import com.dh.logsdk.log.Log;
import com.es.app.R;
import com.es.tjl.app.PreferenceStore;
import com.es.appstore.util.UiUtils;
import com.es.tjl.widget.BaseActivity;
import com.es.tjl.widget.ImageSettingButton;
import com.es.tjl.widget.ImageSwitchButton;
import com.es.tjl.widget.SwitchButton;

public class SettingGestureLockActivity extends BaseActivity {

	private SwitchButton switchButton;
	private ImageSettingButton changeGestureButton;

	/**
	 * These codes must stay equal to the literals 1001 and 1002 passed by GestureCheckedListener,
	 * or onActivityResult will not match their results.
	 */
	private static final int REQUEST_SET_GESTURE = 1001;
	private static final int REQUEST_DISABLE_GESTURE = 1002;
	private static final int REQUEST_MODIFY_GESTURE = 1003;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting_gesture_lock_layout);
		setHeaderEnabled(true);
		getRecords();
	}

	/**
	 * Both views must be looked up before updateViews runs, because it dereferences switchButton
	 * and changeGestureButton.
	 */
	private void getRecords() {
		ImageSwitchButton bigSwitch = (ImageSwitchButton) findViewById(R.id.setting_gesture_lock_sbtn);
		switchButton = bigSwitch.getSwitchBtn();
		switchButton.setOnCheckedChangeListener(new GestureCheckedListener(
				this));
		changeGestureButton = (ImageSettingButton) findViewById(R.id.login_change_gesture_lock_passwd_btn);
		changeGestureButton.setOnClickListener(new GestureSettingClickListener());
		boolean isGestureLock = PreferenceStore.getInstance(this)
				.getBoolean("issettinggesturelock");
		updateViews(isGestureLock);
	}

	class GestureSettingClickListener implements View.OnClickListener {
		@Override
		public void onClick(View arg0) {
			switch (arg0.getId()) {
			case R.id.login_change_gesture_lock_passwd_btn:
				// 修改手势密码
				Intent modifyIntent = new Intent(SettingGestureLockActivity.this,GestureLockActivity.class);
				modifyIntent.putExtra("KEY_ACTIVITY_LOCK_STATE",3);
				SettingGestureLockActivity.this.startActivityForResult(modifyIntent,REQUEST_MODIFY_GESTURE);
				break;
			default:
				break;
			}
		}
	}

	/**
	 * The change-pattern button shows only while a gesture lock is set. Passing false hides it
	 * with GONE, so it takes no layout space.
	 */
	private void updateViews(boolean isSettingLock) {
		switchButton.setCheckedAndNoBroadcast(isSettingLock);
		if (isSettingLock) {
			changeGestureButton.setVisibility(View.VISIBLE);
		} else {
			changeGestureButton.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		setHeaderText(R.string._setting_gesture_lock_);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case REQUEST_SET_GESTURE:
			Log.d("onActivityResultL:" + requestCode + "      resultCode:" + resultCode);
			// Any result other than RESULT_OK, including the user backing out, stores false and
			// turns the switch off again.
			if (resultCode == Activity.RESULT_OK) {
				// 设置成功
				AnalyticsManager.getInstance(SettingGestureLockActivity.this).trackNetType(SettingGestureLockActivity.this, "Event_Set_Gesture");
				PreferenceStore.getInstance(this).putBoolean("issettinggesturelock",true);
				updateViews(true);
				UiUtils.showToast(this, R.string._setting_gesture_pw_success_);
			} else {
				// 设置失败
				PreferenceStore.getInstance(this).putBoolean("issettinggesturelock",false);
				updateViews(false);
			}
			break;
		case REQUEST_DISABLE_GESTURE:
			if (resultCode == Activity.RESULT_OK) {
				// 清除成功
				PreferenceStore.getInstance(this).putBoolean("issettinggesturelock",false);
				updateViews(false);
			} else {
				PreferenceStore.getInstance(this).putBoolean("issettinggesturelock",true);
				updateViews(true);
			}
			break;
		case REQUEST_MODIFY_GESTURE:
			// The modify result code is not checked. The saved state is read again so the screen
			// matches the stored preference.
			boolean isGestureLock = PreferenceStore.getInstance(this).getBoolean("issettinggesturelock");
			updateViews(isGestureLock);
			break;
		}
	}
}
