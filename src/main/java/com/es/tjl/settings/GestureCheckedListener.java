/*
 * Turns a gesture-lock switch change into a launch of GestureLockActivity for a result, with lock
 * state 1 to set a pattern or 2 to disable it. No preference is written here;
 * SettingGestureLockActivity's onActivityResult records the outcome.
 */
package com.es.tjl.settings;

import android.content.Intent;
import android.widget.CompoundButton;

class GestureCheckedListener implements CompoundButton.OnCheckedChangeListener {
	
	GestureCheckedListener(final SettingGestureLockActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton arg0, boolean isCheck) {
		if (isCheck) {
				// 设置手势密码
				Intent setIntent = new Intent(activity,GestureLockActivity.class);
				setIntent.putExtra("KEY_ACTIVITY_LOCK_STATE",1);
				// Request codes 1001 and 1002 must match REQUEST_SET_GESTURE and
				// REQUEST_DISABLE_GESTURE in SettingGestureLockActivity, or the result is not
				// handled.
				activity.startActivityForResult(setIntent,1001);
		} else {
				// 关闭手势密码
				Intent disableIntent = new Intent(activity,GestureLockActivity.class);
				disableIntent.putExtra("KEY_ACTIVITY_LOCK_STATE",2);
				activity.startActivityForResult(disableIntent,1002);
		}
	}

	final SettingGestureLockActivity activity;
}
