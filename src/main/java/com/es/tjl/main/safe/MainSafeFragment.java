/*
 * Shows account management for one account: a header with its name, buttons that open the lock,
 * change-password and bind-phone screens, and two switches for login protection and
 * login-exception notification. loadAccount takes the account from the activity intent or from the
 * current user, copies its fields, then binds and syncs the switches. It runs from
 * onActivityCreated or from setUserVisibleHint, whichever call finds the activity set and the page
 * visible. The switch listeners hold this fragment and call back into the package-level methods
 * here to confirm, send or toggle a setting. The two sync methods redraw the switches without
 * firing those listeners.
 */
package com.es.tjl.main.safe;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.dh.logsdk.log.Log;
import com.es.tjl.AppConfig;
import com.es.tjl.R;
import com.es.tjl.account.AccountLockActivity;
import com.es.tjl.account.ChagePasswdActivity;
import com.es.tjl.dialog.LoadingDialog;
import com.es.tjl.entities.AppAccountOnOff;
import com.es.tjl.main.MData;
import com.es.tjl.modifyphone.AskModifyBindPhoneActivity;
import com.es.tjl.net.NetClient;
import com.es.tjl.net.request.AccountOperateRequest;
import com.es.tjl.stat.EventReporter;
import com.es.tjl.user.LoginUser;
import com.es.tjl.util.ToastUtil;
import com.es.tjl.util.LoginStateUtil;
import com.es.tjl.widget.ImageSettingButton;
import com.es.tjl.widget.ImageSwitchButton;
import com.es.tjl.widget.SwitchButton;

public class MainSafeFragment extends Fragment{
	private String tag;
	
	FragmentActivity activity;
	
	public static MainSafeFragment newInstance(String tag) {
		MainSafeFragment fragment = new MainSafeFragment();
    	fragment.tag = tag;
        return fragment;
    }
	
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.account_opera_layout, null);
		initViews(view);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		this.activity = this.getActivity();
		// Covers a page that was already visible before the activity was attached, since
		// setUserVisibleHint skips loading while activity is null.
		if (getUserVisibleHint()) {
			loadAccount();
		}
	}
    
    /** header view布局 */
    private Button rightButton;
    private Button backButton;
    private TextView headerContextTV;
    private ImageView headerCutView;

    // 操作按钮
    private ImageSettingButton accountLockButton, changePasswordButton, modifyPhoneButton;
    private ModifyOptionClickListener optionClickListener;

    // 开关按钮
    SwitchButton protectionSwitch;

    // 开关按钮
    private SwitchButton exceptionSwitch;

    // 当前用户的信息
    LoginUser account = null;
    /**
     * Copied from account in loadAccount and sent as extras by the button handlers; until an
     * account is loaded they keep their default values.
     */
    private int accountId;
    private String accountName = "";
    private String telephone = "";
    private byte[] shortSession = null;
	
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// Loads again each time the page becomes visible, so changes made in other screens show up
		// here.
		if (isVisibleToUser && activity != null) {
			loadAccount();
		}
	}
	
    private void loadAccount() {
		Intent intent = activity.getIntent();
		// An intent with this action picks the account by its ID extra. The intent is then cleared
		// so that later loads fall back to the current user.
		if (intent != null && "dianhun.action.operate.account".equals(intent.getAction())) {
			Bundle b = intent.getExtras();
			int id = b.getInt("ID");
			this.account = MData.getInstance().getUserById(id);
			activity.setIntent(null);
		} else {
			this.account = MData.getInstance().getCurrentUser();
		}

		// With no account the switches are disabled and unchecked, while the copied fields keep
		// their earlier values.
		if (null != account) {
			EventReporter.getInstance(activity).report(activity, "Event_Enter_Account_Manage");
			this.accountId = this.account.id;
			this.telephone = this.account.telephone;
			this.shortSession = this.account.shortSession;
			this.accountName = this.account.account;

			bindAccountViews();
			syncProtectionSwitch();
		} else {
			resetSwitches();
		}
	}
    
    /**
     * Unchecks without broadcasting, so a listener attached earlier is not triggered by the reset.
     */
    private void resetSwitches() {
        this.headerContextTV.setText(R.string.accountmanager);
        this.protectionSwitch.setEnabled(false);
        this.exceptionSwitch.setEnabled(false);

        this.protectionSwitch.setCheckedAndNoBroadcast(false);
        this.exceptionSwitch.setCheckedAndNoBroadcast(false);
	}
	
	/**
	 * 初始化界面.
	 * 
	 * @param view
	 */
	private void initViews(View view) {
		this.headerContextTV = (TextView) view.findViewById(R.id.header_context_tv);

        this.headerCutView = (ImageView)view.findViewById(R.id.header_cut_imv);
        headerCutView.setVisibility(View.VISIBLE);
        this.backButton = (Button) view.findViewById(R.id.header_back_btn);
        this.backButton.setVisibility(View.GONE);
        this.rightButton = (Button) view.findViewById(R.id.header_right_btn);
        this.rightButton.setVisibility(View.GONE);
		
		optionClickListener = new ModifyOptionClickListener();

		accountLockButton = (ImageSettingButton) view.findViewById(R.id.login_account_lock_btn);
		accountLockButton.setOnClickListener(optionClickListener);
		changePasswordButton = (ImageSettingButton) view.findViewById(R.id.login_change_passwd_btn);
		changePasswordButton.setOnClickListener(optionClickListener);
		modifyPhoneButton = (ImageSettingButton) view.findViewById(R.id.modify_bind_phone_btn);
		modifyPhoneButton.setOnClickListener(optionClickListener);

		ImageSwitchButton switchBtn1 = (ImageSwitchButton) view.findViewById(R.id.login_protect_sbtn);
		protectionSwitch = switchBtn1.getSwitchBtn();

		ImageSwitchButton switchBtn2 = (ImageSwitchButton) view.findViewById(R.id.login_exception_sbtn);
		exceptionSwitch = switchBtn2.getSwitchBtn();
		resetSwitches();
	}
   
    /**
	 * 切换到指定的account.
	 */
	private void bindAccountViews() {
        headerContextTV.setText(this.accountName);
		protectionSwitch.setEnabled(true);
		// New listeners are attached on every bind, each given this fragment so it can call the
		// click methods below.
		protectionSwitch.setOnCheckedChangeListener(new ProtectionSwitchListener(this));
		
		exceptionSwitch.setEnabled(true);
		exceptionSwitch.setOnCheckedChangeListener(new ExceptionSwitchListener(this));
	}
	
	final void syncProtectionSwitch() {
		// The protection bit is read out of onOffFlag through AppAccountOnOff, and only the value
		// 1 counts as on.
		if (1 == AppAccountOnOff.getAccountOnOff(this.account.onOffFlag).getProtectionPw()) {
			protectionSwitch.setCheckedAndNoBroadcast(true);
		} else {
			protectionSwitch.setCheckedAndNoBroadcast(false);
		}
		// Synced last; this step also reloads account from MData by id.
		syncExceptionSwitch();
	}

	final void onProtectionSwitchClick() {
		// Ignored while LoginStateUtil reports an operation in progress, so a second tap does not
		// start another request.
		if (!LoginStateUtil.isOperating(activity)) {
			if (AppConfig.debugMode) {
				Log.i("LoginProtectActivity--------->", "####onCheckedChanged");
				account.save();
			}

			// Turning protection off needs confirmation through a dialog whose listeners hold this
			// fragment; turning it on sends the request at once.
			if (1 == AppAccountOnOff.getAccountOnOff(account.onOffFlag).getProtectionPw()) {
				ToastUtil.createConfirmDialog(activity, R.string.closesaft, new ProtectionCloseConfirmListener(this),
						new ProtectionCloseCancelListener(this)).show();
			} else {
				/**
				 * open safe protection
				 */
				setProtectionPw(account, protectionSwitch);
			}
		}
	}

	final void onExceptionSwitchClick() {
		if (!LoginStateUtil.isOperating(activity)) {
			if (AppConfig.debugMode) {
				Log.d("LoginProtectActivity--------->", "####onCheckedChanged");
				account.save();
			}
			
			// Follows the protection switch: turning notification off asks first, and turning it
			// on toggles at once.
			if (1 == account.exceptionNotify) {
				ToastUtil.createConfirmDialog(activity, R.string.closeloginexceptionnotify,
						new ExceptionCloseConfirmListener(this), new ExceptionCloseCancelListener(this)).show();
			} else {
				/**
				 * open exception login notify.
				 */
				toggleExceptionNotify();
			}
		}
	}

	final void setProtectionPw(final LoginUser account, final SwitchButton switchButton) {
		AccountOperateRequest request1 = new AccountOperateRequest();
		request1.setAccountId(account.id);
		request1.setShortSession(account.shortSession);
		request1.setOperateType(0);
		// The local flag is changed before the request is sent, and the request carries that
		// changed value.
		account.onOffFlag = AppAccountOnOff.getOnOffFlag(AppAccountOnOff.OnOffType.Type_ProtectionPw, account.onOffFlag);
		request1.setOnOffFlag(account.onOffFlag);
		// The client fills this buffer with the reply, and the success listener receives the same
		// array along with the dialog and the account.
		byte[] response = new byte[128];
		final LoadingDialog loadingDialog = new LoadingDialog(activity);
		NetClient.getInstance().send(AppConfig.getServerUrl(), AppConfig.serverAddress, request1.toBytes(), response,
				new SetProtectionSuccessListener(this, loadingDialog, response, account),
				new SetProtectionErrorListener(this, loadingDialog));
	}

	/**
	 * 操作按钮监听.
	 * 
	 * 
	 */
	class ModifyOptionClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			// Buttons do nothing while an operation is in progress.
			if (!LoginStateUtil.isOperating(activity)) {
				switch (v.getId()) {

				/** 绑定手机 */
				case R.id.modify_bind_phone_btn:
					openModifyPhone();
					break;
				/** 锁定 */
				case R.id.login_account_lock_btn:
					openAccountLock();
					break;
				/** 修改密码 */
				case R.id.login_change_passwd_btn:
					EventReporter.getInstance(activity).report(activity, "Event_Enter_Account_Change_PassWord");
					Intent i = new Intent(activity, ChagePasswdActivity.class);// 跳转到修改密码界面。
					// The password and lock screens get the id under "ID", while openModifyPhone
					// uses "Id"; each key has to match what its target activity reads.
					i.putExtra("ID", accountId);
					startActivity(i);
					break;
				}
			}
		}
	}

	private void openModifyPhone() {
		EventReporter.getInstance(activity).report(activity, "Event_Enter_Account_Change_Phone");
		Intent intent = new Intent(activity, AskModifyBindPhoneActivity.class);
		intent.putExtra("Id", this.accountId);
		intent.putExtra("Account", this.accountName);
		intent.putExtra("Telephone", this.telephone);
		// The values come from the fields captured in loadAccount, not from account directly.
		intent.putExtra("ShortSession", this.shortSession);
		startActivity(intent);
	}

	/**
	 * 开启锁定界面.
	 */
	private void openAccountLock() {
		EventReporter.getInstance(activity).report(activity, "Event_Enter_Account_Lock");
		Intent intent = new Intent(activity, AccountLockActivity.class);
		intent.putExtra("ID", this.accountId);
		startActivity(intent);
	}

	final void syncExceptionSwitch() {
		/**
		 * 可能数据有更新，更新account值.
		 */
		this.account = MData.getInstance().getUserById(this.account.id);
		// account has just been reloaded by id from MData, so the switch shows the stored copy; 1
		// means on and any other value means off.
		if (1 == this.account.exceptionNotify) {
			exceptionSwitch.setCheckedAndNoBroadcast(true);
		} else {
			exceptionSwitch.setCheckedAndNoBroadcast(false);
		}
	}

	/**
	 * 切换异地登陆通知.
	 */
    final void toggleExceptionNotify() {
    	// Flips 1 to 0, and turns 0 or any other value into 1; the notify count is reset on every
    	// toggle.
    	this.account.exceptionNotify = this.account.exceptionNotify == 1 ? 0 : 1;
    	this.account.exceptionNotifyCount = 0;
        
    	// Saved through MData before the record call and before syncExceptionSwitch reloads the
    	// account, so the reload sees the new value.
    	MData.getInstance().save(activity);
    	ToastUtil.showMessage(activity, R.string._setting_success_);        
        if (this.account.exceptionNotify == 1) {
			// Records code 10 after turning notification on and 11 after turning it off, with the
			// account's id and session.
			LoginStateUtil.record(this.account.id, this.account.shortSession, 10);
		}else if (this.account.exceptionNotify == 0){
			LoginStateUtil.record(this.account.id, this.account.shortSession, 11);
		}
        // Redraws the switch from the reloaded account without firing its listener.
        syncExceptionSwitch();
    }
}
