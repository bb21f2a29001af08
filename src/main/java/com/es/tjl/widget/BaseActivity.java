/*
 * Base activity that adds app-wide behaviour on top of the header base. Each instance is
 * registered with ActivityTracker from onCreate until onDestroy, pause and resume are reported to
 * AnalyticsManager, and activity results are passed to ShareManager. On every onStart it asks
 * ServerApi for missing permissions and, if any are missing, shows a one-button dialog whose
 * button starts a request. When results for request code 0 contain a denial, it lists the missing
 * groups and offers either another request or the system settings. The back key can be disabled,
 * and the Home key finishes all tracked activities.
 */
package com.es.tjl.widget;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.app.core.AnalyticsManager;
import com.dh.logsdk.log.Log;
import com.es.app.R;
import com.es.tjl.app.ActivityTracker;
import com.es.tjl.share.ShareManager;
import com.es.appstore.util.PermissionUtils;
import com.es.appstore.util.ServerApi;

import java.util.ArrayList;

public class BaseActivity extends AbstractBaseActivity {

	/**
	 * Set to true in onCreate and changeable through setCreated; only exposed through isCreated.
	 */
	private boolean created = true;
	private boolean backKeyEnabled = true;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		created = true; 
		ActivityTracker.getInstance().register(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ActivityTracker.getInstance().unregister(this);
		try {
			// System.gc is only a hint to the runtime, so collection is not guaranteed here.
			System.gc();
		} catch (Exception e) {
			Log.e("gc fail -- >>  " + e.getMessage());
		}
	}
	
	public boolean isCreated() {
		return created;
	}

	public void setCreated(boolean created) {
		this.created = created;
	}
	
	public void setBackKeyEnabled(boolean backKeyEnabled) {
		this.backKeyEnabled = backKeyEnabled;
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode == KeyEvent.KEYCODE_BACK) {
			// Returning false without calling super keeps the default back handling from starting.
			if(!backKeyEnabled) {
				return false;
			}
		} else if(keyCode == KeyEvent.KEYCODE_HOME){
			ActivityTracker.getInstance().finishAll();
		}
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		// Runs on every start, including a return from system settings, so the dialog reappears
		// until nothing is missing.
		ArrayList<String> permissions = ServerApi.getMissingPermissions(this);
		if(permissions.size() > 0){  
			MessageDialog requestPermDialog = new MessageDialog(this, MessageDialog.DialogButtonStyle.OneBtn, false);
			requestPermDialog.setTitle(getString(R.string.permission_setup));
			requestPermDialog.setMessage(getString(R.string.permission_basic_required)); 
			requestPermDialog.getPrimaryButton().setText(R.string.next_step);
			requestPermDialog.getPrimaryButton().setOnClickListener(new PermissionRequestListener(this, permissions, requestPermDialog));
			requestPermDialog.show();
		} 
	}
	
	
	@Override
	protected void onPause() {
		super.onPause(); 
		AnalyticsManager.getInstance(BaseActivity.this).onPause(BaseActivity.this);
	}
	
	
	@Override
	protected void onResume() {
		super.onResume(); 
		AnalyticsManager.getInstance(BaseActivity.this).onResume(BaseActivity.this);
	}
	
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		
		// The results arrive empty when the permission prompt was interrupted, so there is nothing
		// to evaluate.
		if(grantResults.length == 0) {
			return;
		}
		
		switch(requestCode) {
			case 0:
				if(PermissionUtils.allGranted(grantResults) == false) {
					String baseWarmString = "权限设置路径: 系统设置->应用->统军令->权限;\n\n";
					// Set when a denied permission can no longer be requested, so the user must go to settings
					boolean needForcity = false; 
					ArrayList<String> permissionsList = new ArrayList<String>();
					if(PermissionUtils.hasPermission(this, Manifest.permission.READ_PHONE_STATE) == false) {
						baseWarmString += "电话权限: 保证统军令正常运行, 维护账号安全;" + "\n\n";
						permissionsList.add(Manifest.permission.READ_PHONE_STATE);
						// After a denial, false from shouldShowRationale means the system will not
						// prompt again, so only settings can grant the permission. The flag stays
						// true once set.
						needForcity = !PermissionUtils.shouldShowRationale(this, Manifest.permission.READ_PHONE_STATE) ? true : needForcity;
					}
					
					if(PermissionUtils.hasPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == false
						|| PermissionUtils.hasPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == false) {
						baseWarmString += "存储权限: 存储软件以及账户信息;\n\n";
						permissionsList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
						permissionsList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
						// Set when either storage permission has no rationale: READ true and WRITE
						// false gives !(true && false), which is true.
						needForcity = !((PermissionUtils.shouldShowRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE) 
								&& PermissionUtils.shouldShowRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE))) ? true : needForcity;
					}
					
					MessageDialog tipsDialog = new MessageDialog(this, MessageDialog.DialogButtonStyle.TwoBtn, false);
					tipsDialog.setTitle(getString(R.string.permission_warning));
					// The message is the generic warning followed by the settings path and one
					// line for each missing group.
					tipsDialog.setMessage(getString(R.string.permission_null_crash) + baseWarmString);
					tipsDialog.setLeftButton(R.string.close, new CloseClickListener(this, tipsDialog));
					// Permissions that can no longer be asked for send the user to settings;
					// otherwise the right button asks again for just the missing ones.
					if(needForcity) {
						tipsDialog.setRightButton(R.string.setting, new OpenSettingsClickListener(this, tipsDialog));
					} else {
						tipsDialog.setRightButton(R.string.next_step, new PermissionRequestListener(this, permissionsList, tipsDialog));
					} 
					tipsDialog.show();
				}  
				break; 
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Forwarded after super so share callbacks receive the same result the activity saw.
		ShareManager.getInstance().onActivityResult(requestCode, resultCode, data);
	}
}
