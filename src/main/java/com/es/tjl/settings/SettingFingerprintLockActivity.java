/*
 * Lets the user turn the fingerprint lock on or off. getRecords loads the switch state from the
 * "issettingfingerprintlock" preference. FingerprintCheckedListener calls back into
 * isFingerprintAvailable before it saves any change.
 */
package com.es.tjl.settings;

import android.annotation.TargetApi;
import android.app.KeyguardManager;
import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.Bundle;

import com.es.app.R;
import com.es.tjl.app.AppContent;
import com.es.tjl.app.PreferenceStore;
import com.es.tjl.fingerprint.FingerprintHelper;
import com.es.appstore.util.DeviceUtil;
import com.es.appstore.util.UiUtils;
import com.es.tjl.widget.BaseActivity;
import com.es.tjl.widget.ImageSwitchButton;
import com.es.tjl.widget.SwitchButton;

public class SettingFingerprintLockActivity extends BaseActivity {

	/**
	 * Package-private so that FingerprintCheckedListener can flip it back when the device checks
	 * fail.
	 */
	SwitchButton switchButton;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting_fingerprint_lock_layout);
		setHeaderEnabled(true);
		getRecords();
	}
	
	private void getRecords(){
		ImageSwitchButton bigSwitch=(ImageSwitchButton)findViewById(R.id.setting_gesture_lock_sbtn);
		switchButton = bigSwitch.getSwitchBtn();
	    boolean isSettingLock = PreferenceStore.getInstance(this).getBoolean("issettingfingerprintlock");
	    // The stored state is applied before the listener is attached, so loading it never reaches
	    // FingerprintCheckedListener.
	    switchButton.setCheckedAndNoBroadcast(isSettingLock);
	    switchButton.setOnCheckedChangeListener(new FingerprintCheckedListener(this));
	}
	
	@TargetApi(Build.VERSION_CODES.M)
	boolean isFingerprintAvailable(Context context) {
		if (!DeviceUtil.isSdkAtLeast(23)) {
			UiUtils.showToast(context, getString(R.string.os_not_compatible));
			return false;
		}
		FingerprintHelper fingerprintHelper = AppContent.getInstance().getFingerprint();
		FingerprintManager fingerprintManager = fingerprintHelper.getFingerprintManager(context);
		KeyguardManager keyguardManager = fingerprintHelper.getKeyguardManager(context);
		if (!fingerprintManager.isHardwareDetected()) {
			UiUtils.showToast(context, getString(R.string.fingerprint_hardware_not_detected));
			return false;
		}

		if (!fingerprintManager.hasEnrolledFingerprints()) {
			UiUtils.showToast(context, getString(R.string.set_fingerprint_hint));
			return false;
		}

		if (!keyguardManager.isKeyguardSecure()) {
			UiUtils.showToast(context, getString(R.string.set_keyguard_hint));
			return false;
		}
	    return true;
	}
	
	@Override
	protected void onStart(){
		super.onStart();
		setHeaderText(R.string.fingerprint_lock);
	}

}
