/*
 * Account settings screen for one account: it reads the account id and contact data from the
 * launching intent, looks the account up in MData, and wires buttons that open the lock, password
 * and bind-phone screens. The login-protection switch sends a SetProtectionPwRequest through
 * NetClient, with success and failure handlers that own the loading dialog and the response
 * buffer. The login-exception switch only flips a local flag, saves MData and reports the change.
 * Turning either option off goes through a confirmation dialog first. The header's right button
 * confirms and then opens the pay SDK.
 */
package com.es.tjl.account;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.dh.logsdk.log.Log;
import com.dh.paysdk.DHPaySDKHelper;
import com.dh.paysdk.entities.PayCallBackInfo;
import com.dh.paysdk.entities.PayInfo;
import com.dh.paysdk.exception.DHException;
import com.dh.paysdk.listening.PayListening;
import com.es.tjl.AppConfig;
import com.es.tjl.R;
import com.es.tjl.dialog.LoadingDialog;
import com.es.tjl.model.Account;
import com.es.tjl.entities.AppAccountOnOff;
import com.es.tjl.main.MData;
import com.es.tjl.modifyphone.AskModifyBindPhoneActivity;
import com.es.tjl.net.NetClient;
import com.es.tjl.net.request.QueryLoginTokenRequest;
import com.es.tjl.net.request.SetProtectionPwRequest;
import com.es.tjl.util.UiUtil;
import com.es.tjl.widget.BaseActivity;
import com.es.tjl.widget.ImageSettingButton;
import com.es.tjl.widget.ImageSwitchButton;
import com.es.tjl.widget.SwitchButton;

public class AccountOperaActivity extends BaseActivity {

	int accountId;
	private String telephone;
	/**
	 * Only forwarded to the bind-phone screen; not used locally.
	 */
	private byte[] shortSession;
	private TextView headerContextTv;
	private Button headerBackBtn;
	private Button headerRightBtn;
	private ImageView headerCutImv;
	private ImageSettingButton lockButton;
	private ImageSettingButton changePasswdButton;
	private ImageSettingButton modifyPhoneButton;
	SwitchButton protectSwitch;
	private SwitchButton exceptionSwitch;
	/**
	 * Replaced by a fresh MData lookup in refreshExceptionSwitch, so code holding an older
	 * reference may see stale fields.
	 */
	Account account = null;
	private String email="";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.account_opera_layout);

		// Order matters: loadAccount needs accountId from the extras, and refreshProtectSwitch
		// needs both the account and the switches created in initViews.
		loadIntentExtras();
		loadAccount();
		initViews();
		refreshProtectSwitch();
	}

	private void loadIntentExtras() {
		// The launching intent must carry extras; a missing "ID" makes getInt return 0, which then
		// drives the account lookup.
		Bundle extras = getIntent().getExtras();
		this.accountId = extras.getInt("ID");
		this.telephone = extras.getString("Telephone");
		this.shortSession = extras.getByteArray("ShortSession");
		this.email=extras.getString("Email");
	}

	private void loadAccount() {
		// Later steps read account fields directly, so the id must match an account stored in
		// MData.
		account = MData.getInstance().findAccount(accountId);
	}

	private void initViews() {
		headerContextTv = (TextView) this.findViewById(R.id.header_context_tv);
		headerContextTv.setText(String.valueOf(this.accountId));

		headerCutImv = (ImageView) this.findViewById(R.id.header_cut_imv);
		headerCutImv.setVisibility(View.VISIBLE);
		headerBackBtn = (Button) this.findViewById(R.id.header_back_btn);
		headerBackBtn.setOnClickListener(new ButtonClickHandler());
		headerRightBtn = (Button) this.findViewById(R.id.header_right_btn);
		headerRightBtn.setVisibility(View.VISIBLE);
		headerRightBtn.setOnClickListener(new ButtonClickHandler());
		
		lockButton = (ImageSettingButton) this
				.findViewById(R.id.login_account_lock_btn);
		lockButton.setOnClickListener(new ButtonClickHandler());

		changePasswdButton = (ImageSettingButton) this
				.findViewById(R.id.login_change_passwd_btn);
		changePasswdButton.setOnClickListener(new ButtonClickHandler());

		modifyPhoneButton = (ImageSettingButton) this
				.findViewById(R.id.modify_bind_phone_btn);
		modifyPhoneButton.setOnClickListener(new ButtonClickHandler());
		
		protectSwitch = ((ImageSwitchButton) this
				.findViewById(R.id.login_protect_sbtn)).getSwitchBtn();
		protectSwitch
				.setOnCheckedChangeListener(new ProtectSwitchListener(
						this));

		exceptionSwitch = ((ImageSwitchButton) this
				.findViewById(R.id.login_exception_sbtn)).getSwitchBtn();
		exceptionSwitch.setOnCheckedChangeListener(new ExceptionSwitchListener(
				this));
	}

	class ButtonClickHandler implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			// One handler class serves all header and setting buttons by switching on the clicked
			// view's id.
			switch (v.getId()) {
			case R.id.login_account_lock_btn:
				openAccountLock();
				break;
			case R.id.login_change_passwd_btn:
				com.es.tjl.stat.EventTracker.getInstance(AccountOperaActivity.this).trackEvent(
						AccountOperaActivity.this, "Event_Enter_Account_Change_PassWord");

				Intent intent2 = new Intent(AccountOperaActivity.this,
						ChagePasswdActivity.class);
				intent2.putExtra("ID", accountId);
				AccountOperaActivity.this.startActivity(intent2);
				break;
			case R.id.modify_bind_phone_btn:
				com.es.tjl.stat.EventTracker.getInstance(AccountOperaActivity.this).trackEvent(
						AccountOperaActivity.this, "Event_Enter_Account_Change_Phone");

				Intent intent3 = new Intent(AccountOperaActivity.this,
						AskModifyBindPhoneActivity.class);
				// This screen receives the id under "Id" and the email under "Account", unlike the
				// "ID" key used for the lock and password screens.
				intent3.putExtra("Id", accountId);
				intent3.putExtra("Account", AccountOperaActivity.this.email);
				intent3.putExtra("Telephone", AccountOperaActivity.this.telephone);
				intent3.putExtra("ShortSession", AccountOperaActivity.this.shortSession);
				AccountOperaActivity.this.startActivity(intent3);
				break;
			case R.id.header_back_btn:
				AccountOperaActivity.this.finish();
				break;
			case R.id.header_right_btn:
               // Confirming starts the recharge flow; the cancel listener does nothing, so the
               // dialog simply closes.
               UiUtil.createConfirmDialog(AccountOperaActivity.this, R.string.closebinding_account, new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
						startRecharge();
					}
				}, new View.OnClickListener() {				
					@Override
					public void onClick(View v) {
					}
				}).show();
				break;
			}
		}

	}

	/**
	 * 登录保护开关改变后
	 */
	final void refreshProtectSwitch() {
		// The switch state comes from the protection bit decoded from onOffFlags. The no-broadcast
		// setter is used so that restoring state is kept apart from the user changes handled in
		// onProtectSwitchChanged.
		if (AppAccountOnOff.getAccountOnOff(account.onOffFlags)
				.getProtectionPw() == 1) {
			protectSwitch.setCheckedAndNoBroadcast(true);
		} else {
			protectSwitch.setCheckedAndNoBroadcast(false);
		}

		// Also re-reads the account, so both switches reflect the stored copy.
		refreshExceptionSwitch();
	}

	final void fetchAccountDetail() {
		QueryLoginTokenRequest queryLoginTokenReq = new QueryLoginTokenRequest();
		queryLoginTokenReq.setAccountId(account.id);
		queryLoginTokenReq.setSerialNumber(MData.getInstance().getSerialNumber());
		// Fixed 128-byte buffer that NetClient fills and that the success handler later reads.
		byte[] rspData = new byte[128];
		final LoadingDialog pd = new LoadingDialog(
				AccountOperaActivity.this);
		pd.showIfAttached();
		NetClient.getInstance().sendRequest(
				AppConfig.getServerAddress(),
				AppConfig.serverPort,
				queryLoginTokenReq.toBytes(),
				rspData,
				new QueryTokenSuccessHandler(
						AccountOperaActivity.this, pd, rspData), new QueryTokenFailureHandler(
						AccountOperaActivity.this, pd));
	}

	final void onProtectSwitchChanged() {
		if (AppConfig.DEBUG) {
			Log.i("LoginProtectActivity--------->", "####onCheckedChanged");
			account.logInfo();
		}
		// Disabling protection (current value 1) asks for confirmation first; enabling sends the
		// update immediately.
		if (AppAccountOnOff.getAccountOnOff(
				account.onOffFlags).getProtectionPw() == 1) {
			UiUtil.createConfirmDialog(AccountOperaActivity.this,
					R.string.closesaft, new CloseProtectConfirmListener(
							AccountOperaActivity.this),
					new CloseProtectCancelListener(
							AccountOperaActivity.this)).show();
		} else {
			updateProtectionPw(account, protectSwitch);
		}
	}

	final void onExceptionSwitchChanged() {
		if (AppConfig.DEBUG) {
			Log.d("LoginProtectActivity--------->", "####onCheckedChanged");
			account.logInfo();
		}
		// Disabling exception notification (current value 1) asks for confirmation; otherwise the
		// flag is toggled at once.
		if (account.loginExceptionNotify == 1) {
			UiUtil.createConfirmDialog(AccountOperaActivity.this,
					R.string.closeloginexceptionnotify,
					new CloseExceptionNotifyConfirmListener(
							AccountOperaActivity.this),
					new CloseExceptionNotifyCancelListener(
							AccountOperaActivity.this)).show();
		} else {
			toggleLoginException();
		}
	}

	private void updateProtectionPw(final Account account,
			final SwitchButton switchBtn) {
		SetProtectionPwRequest setProtectionPwReq = new SetProtectionPwRequest();
		setProtectionPwReq.setAccountId(account.id);
		setProtectionPwReq.setSession(account.session);
		setProtectionPwReq.setMode(0);
		// The in-memory account takes the flags derived for the protection type before the request
		// is sent, so it already carries the new value while the server call is pending.
		account.onOffFlags = AppAccountOnOff
				.getOnOffFlag(AppAccountOnOff.OnOffType.Type_ProtectionPw,
						account.onOffFlags);
		setProtectionPwReq.setOnOffFlags(account.onOffFlags);
		byte[] rspData = new byte[128];
		final LoadingDialog pd = new LoadingDialog(
				AccountOperaActivity.this);
		pd.showIfAttached();
		NetClient netClient = NetClient.getInstance();
		netClient.sendRequest(AppConfig.getServerAddress(),
				AppConfig.serverPort,
				setProtectionPwReq.toBytes(),
				rspData,
				new ProtectionPwSuccessHandler(
						AccountOperaActivity.this, pd, rspData, account), new ProtectionPwFailureHandler(
						AccountOperaActivity.this, pd));
	}
	
	private void openAccountLock()
	{
		com.es.tjl.stat.EventTracker.getInstance(AccountOperaActivity.this).trackEvent(
				AccountOperaActivity.this, "Event_Enter_Account_Lock");

		Intent intent = new Intent(AccountOperaActivity.this,
				AccountLockActivity.class);
		intent.putExtra("ID", accountId);
		AccountOperaActivity.this.startActivity(intent);
	}

	/**
	 * Reloads the account by id from MData and replaces the field before reading
	 * loginExceptionNotify.
	 */
	final void refreshExceptionSwitch() {
		account = MData.getInstance().findAccount(
				account.id);
		if (account.loginExceptionNotify == 1) {
			exceptionSwitch.setCheckedAndNoBroadcast(true);
		} else {
			exceptionSwitch.setCheckedAndNoBroadcast(false);
		}
	}

	final void toggleLoginException() {
		// Any value other than 1 becomes 1, so 2 maps to 1 and 1 maps to 0; the result is always 0
		// or 1, and exactly one branch below runs.
		account.loginExceptionNotify = account.loginExceptionNotify == 1 ? 0 : 1;
		account.exceptionCount = 0;
		// Saves before reporting so the stored state matches what is reported.
		MData.getInstance().saveData(AccountOperaActivity.this);
		UiUtil.showToast(AccountOperaActivity.this,
				R.string._setting_success_);
		if (account.loginExceptionNotify == 1) {
			// Reports code 10 when notification is enabled and code 11 when it is disabled.
			com.es.tjl.util.StatUtil.report(account.id,
					account.session, 10);
		} else if (account.loginExceptionNotify == 0) {
			com.es.tjl.util.StatUtil.report(account.id,
					account.session, 11);
		}
		refreshExceptionSwitch();
	}
	
	private void startRecharge() {
		PayInfo info = new PayInfo();
		// With no account, the pay info is sent without a user id or source type.
		if (account != null) {
			info.setUserId(String.valueOf(account.id));
			info.setSourcetype(1);
		}
		try {
			DHPaySDKHelper.getInstance().setWebViewtheme(R.style.WebViewAnimTheme);
			DHPaySDKHelper.getInstance().OpenPay(AccountOperaActivity.this, new PayResultListener(), info);
		} catch (DHException e) {
			// A DHException from opening the pay SDK only shows a message; no payment is started.
			UiUtil.showMessage(AccountOperaActivity.this, "发生异常，终止充值任务");
		}
	}
	
	/**
	 * Results are only logged after the base class handling; nothing on this screen is updated.
	 */
	class PayResultListener extends PayListening {
		@Override
		public void OnSuccess(PayCallBackInfo callBackinfo) {
			super.OnSuccess(callBackinfo);
			Log.d("pay -- >> " + callBackinfo.getCallBackType());
		}
		
		@Override
		public void OnFailure(int errorcode, String errorStr) {
			super.OnFailure(errorcode, errorStr);
			Log.e(errorStr);
		}
	}
}
