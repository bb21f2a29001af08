/*
 * Runs the login screen. It reads the launch mode from the intent, checks the typed account and
 * password, and sends either an account login or a device login through SocketConnector.
 * dispatchResponse reads a reply's command word and passes the bytes to handleLoginResponse or
 * handleBindPrompt. A bind prompt opens a card or code dialog, and VerifyResultHandler sends the
 * answer back to the server. requestLogin takes the result of that check and, on success, repeats
 * the device login. A successful login saves the account through AccountManager and then branches
 * on the launch mode.
 */
package com.es.tjl.main;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.dh.logsdk.log.Log;
import com.es.app.Config2;
import com.es.app.R;
import com.es.tjl.account2.AccountInfo;
import com.es.tjl.app.PreferenceStore;
import com.es.tjl.callback.InputCallback;
import com.es.tjl.dialog.CardNumberDialog;
import com.es.tjl.dialog.NoticeDialogFragment;
import com.es.tjl.dialog.SingleInputDialog;
import com.es.tjl.net.SocketConnector;
import com.es.tjl.net.packet.AccountDataCommand;
import com.es.tjl.net.packet.AccountLoginCommand;
import com.es.tjl.net.packet.AppInfoResponse;
import com.es.tjl.net.packet.BindPromptResponse;
import com.es.tjl.net.packet.ExtraInfoCommand;
import com.es.tjl.net.packet.LoginCommand2;
import com.es.tjl.net.packet.LoginReply;
import com.es.appstore.util.ActivityLauncher;
import com.es.appstore.util.AppUtils;
import com.es.appstore.util.DeviceIdUtil;
import com.es.appstore.util.ServerApi;
import com.es.appstore.util.UiUtils;
import com.es.appstore.util.Util;
import com.es.tjl.widget.BaseActivity;

import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Iterator;

public class LoginActivity extends BaseActivity {
	public static final String LOGIN_TYPE = "LoginType";
	public static final String LOGIN_ACCOUNT = "LoginAccount";
	public static final int TYPE_NORMAL = 0;
	public static final int TYPE_REPEAT = 1;
	public static final int TYPE_UNBIND = 2;
	public static final int TYPE_ACCOUNT_FILLED = 3;
	/**
	 * Launch mode, set once in onCreate. The key handler, the editor listener and
	 * handleLoginResponse read it to choose the login command and what happens after success.
	 */
	int loginType = TYPE_NORMAL;
	/**
	 * getRecords creates this once and reuses it for every later request.
	 */
	private Dialog loadingDialog = null;
	private EditText accountEdit = null;
	private EditText passwordEdit = null;
	/**
	 * These fields are filled from a successful LoginReply, then read by saveLoginInfo and the
	 * unbind branch.
	 */
	private int userId = 0;
	private String email = "";
	private String telephone = "";
	private String serialNum = "";
	private byte[] shortSession = null;
	private byte[] sessionKey = null;
	private String sessionToken = null;
	Resources resources = null;
	boolean passwordVisible = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		// set content view
		setContentView(R.layout.login);
		resources = getResources();
		// Starts the connector's worker thread before any sendRequest call from this screen.
		SocketConnector.getInstance().startBackgroundThread();
		Intent intent = getIntent();
		loginType = intent.getIntExtra(LOGIN_TYPE, TYPE_NORMAL);
		accountEdit = (EditText) findViewById(R.id.account);
		passwordEdit = (EditText) findViewById(R.id.password);
		accountEdit.setText("");
		passwordEdit.setText("");
		passwordEdit.setOnEditorActionListener(new PasswordEditorActionListener());

		// Unbind mode puts the numeric "ID" extra into the account field and locks the field, so
		// only the password can be typed. The "Email" extra is only logged.
		if (loginType == TYPE_UNBIND) {
			int id = intent.getIntExtra("ID", 0);
			String email = intent.getStringExtra("Email");
			if (Config2.enableLogging) {
				Log.v("unbinding id " + id);
				Log.v("unbinding Email " + email);
			}
			accountEdit.setText(new StringBuffer().append(id).toString());
			accountEdit.setEnabled(false);
			accountEdit.setFocusable(false);
		} else if (loginType == TYPE_ACCOUNT_FILLED) {
			String account = intent.getStringExtra(LOGIN_ACCOUNT);
			accountEdit.setText(account);
			accountEdit.setEnabled(false);
			accountEdit.setFocusable(false);
			passwordEdit.requestFocus();
		}
		Button loginButton = (Button) findViewById(R.id.login_button);
		loginButton.setOnClickListener(new LoginButtonClickListener(this));
		ImageView showPasswordButton = (ImageView) findViewById(R.id.showPassword);
		showPasswordButton.setOnClickListener(new PasswordVisibilityListener(this, showPasswordButton));
		Button btn = (Button) findViewById(R.id.enter_btn);
		
		// The enter button and the register area appear only when the account is not pre-filled
		// and the gesture_lock preference is false. Otherwise both are removed from the layout.
		if (loginType != TYPE_ACCOUNT_FILLED && !(PreferenceStore.getInstance(this).getBoolean("gesture_lock"))) {
			btn.setVisibility(View.VISIBLE);
			btn.setOnClickListener(new LoginCloseListener(this));
			findViewById(R.id.register_layer).setVisibility(View.VISIBLE);
			TextView tv = (TextView) findViewById(R.id.register_btn);
			tv.setOnClickListener(new RegisterClickListener(this));
		}else{
			btn.setVisibility(View.GONE);
			findViewById(R.id.register_layer).setVisibility(View.GONE);
		}
		dismissLoadingDialog();
	}

	/**
	 * Shows the blocking progress dialog for a request. The first call builds it as not
	 * cancelable, so a BackKeyListener handles the back key. Later calls show the same instance
	 * again.
	 */
	private void getRecords() {
		if (loadingDialog == null) {
			loadingDialog = new Dialog(this, R.style.logindilaog);
			loadingDialog.setContentView(R.layout.adjust_time_dialog);
			loadingDialog.setCancelable(false);
			loadingDialog.show();
			loadingDialog.setOnKeyListener(new BackKeyListener(LoginActivity.this));
		} else {
			loadingDialog.show();
		}
	}

	/**
	 * Does nothing when the dialog was never built or is already hidden.
	 */
	final void dismissLoadingDialog() {
		if (loadingDialog != null) {
			if (loadingDialog.isShowing()) {
				loadingDialog.dismiss();
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// A dialog still showing when its activity is destroyed leaks its window, so it is closed
		// here.
		dismissLoadingDialog();
	}

	/**
	 * Returns the lowercase hex MD5 of the string's default-charset bytes, two digits per byte and
	 * 32 characters in all. A negative byte is moved into 0..255 and a value under 16 gets a
	 * leading zero. For example, byte -1 becomes 255 and then "ff", and byte 10 becomes "0a". If
	 * MD5 is unavailable, the result is the empty string.
	 */
	public String md5(String arg) {
		String md5Str = null;
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			md.update(arg.getBytes());
			byte[] md5 = md.digest();
			StringBuffer sb = new StringBuffer("");
			for (int i = 0; i < md5.length; i++) {
				int md5int = md5[i];
				if (md5int < 0) {
					md5int += 256;
				}
				if (md5int < 16) {
					sb.append("0");
				}
				sb.append(Integer.toHexString(md5int));
			}
			md5Str = sb.toString();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		return md5Str == null ? "" : md5Str;
	}

	/**
	 * 按命令字分发服务器应答
	 */
	void dispatchResponse(byte[] input) {
		ByteBuffer in = ByteBuffer.allocate(input.length);
		byte[] tmp = new byte[input.length];
		System.arraycopy(input, 0, tmp, 0, input.length);
		in.put(tmp);
		// Bytes 2 and 3 hold the command word. ByteBuffer reads them big-endian, and
		// Util.swapShort is applied before the match. Any other command is ignored.
		in.position(2);
		int command = Util.swapShort(in.getShort());
		switch (command) {
		case 0x48:
		case 0x02:
			handleLoginResponse(input);
			break;
		case 0x21: // SWC_APP_ACCOUNT_SECRET_NEED
			Log.d("SWC_APP_ACCOUNT_SECRET_NEED");
			handleBindPrompt(input);
			break;
		}
	}

	/**
	 * Type 0 asks for three card entries and type 1 for a single code. Both dialogs report the
	 * answer to a new VerifyResultHandler. Any other type opens nothing.
	 */
	private void handleBindPrompt(byte[] input) {
		BindPromptResponse bpr = BindPromptResponse.parse(input);
		switch (bpr.getType()) {
		case 0:
			CardNumberDialog d = new CardNumberDialog(this, R.style.DialogWithTwoBtn, false);
			d.setCardNumbers(bpr.getFirstCard(), bpr.getSecondCard(), bpr.getThirdCard());
			d.setCallback(new VerifyResultHandler());
			d.show();
			break;
		case 1:
			SingleInputDialog dialog = new SingleInputDialog(this, R.style.DialogWithTwoBtn, false);
			dialog.setCallback(new VerifyResultHandler());
			dialog.show();
			break;

		}

	}

	/**
	 * Only flags 99 and 100 mean success. The other listed flags show a message, and flag 1 also
	 * sends an ExtraInfoCommand at level 1, count 1, reusing the reply array as the buffer
	 * argument. Unlisted flags do nothing.
	 */
	private void handleLoginResponse(byte[] response) {
		LoginReply lr = LoginReply.parse(response);
		switch (lr.getReturnFlag()) {
		case 4:
			Log.v("LR_SERVER_IS_BUSY");
			UiUtils.showToast(this, R.string.server_busy);
			break;
		case 1:
			Log.v("LR_Account_or_PW_Error");
			Toast.makeText(this, resources.getString(R.string.account_or_password_error), Toast.LENGTH_SHORT).show();
			ExtraInfoCommand extrac = new ExtraInfoCommand();
			extrac.setLevel(1);
			extrac.setCount(1);
			SocketConnector.getInstance().sendRequest(
					Config2.getHost(),
					Config2.serverPort,
					extrac.toBytes(),
					response,
					new ExtraInfoResultTask(this),
					new LoginIdleRunnable(this));
			break;
		case 31:
			Log.v("LR_SERECT_ERR");
			UiUtils.showToast(this, R.string.serect_err);
			break;
		case 32:
			Log.v("LR_ACCOUNT_IS_ERR_OUT");
			UiUtils.showToast(this, R.string.account_is_err_out);
			break;
		case 30:
			Log.v("LR_ACCOUNT_GET_INFO_ERR");
			UiUtils.showToast(this, R.string.account_get_info_err);
			break;
		case 0:
			Log.v("LR_ACCOUNT_IS_BANNED");
			UiUtils.showToast(this, R.string.account_is_banned);
			break;
		case 5:
			Log.v("LR_ACCOUNT_IS_NOT_NEICE");
			UiUtils.showToast(this, R.string.account_is_not_neice);
			break;
		case 7:
			Log.v("LR_ACCOUNT_IS_LIMIT");
			UiUtils.showToast(this, R.string.account_limit);
			break;
		case 6:
			Log.v("LR_SERVER_IS_MAINTAIN");
			UiUtils.showToast(this, R.string.server_is_maintain);
			break;
		case 2:
			Log.v("LR_ACCOUNT_IS_CLOSED");
			UiUtils.showToast(this, R.string.account_is_closed);
			break;
		case 3:
			Log.v("account_is_pw_error");
			UiUtils.showToast(this, R.string.account_or_password_error);
			break;
		case 8:
			Log.v("LR_ACCOUNT_LOGIN_TOO_MUCH");
			UiUtils.showToast(this, R.string.login_too_much);
			break;
		case 99:
		case 100:
			if (Config2.enableLogging) {
				lr.printInfo();
			}
			userId = lr.getId();
			email = lr.getAccount();
			serialNum = lr.getSerialNumber();
			sessionKey = lr.getLoginSession();
			sessionToken = lr.getExtraToken();
			// AccountManager is loaded before its account list is read, so the duplicate check
			// sees the saved accounts.
			if (AccountManager.getInstance().isUninitialized()) {
				AccountManager.getInstance().initialize(this);
			}
			// isRepeat is computed before saveLoginInfo runs, so it tells whether this id was
			// stored before this login. It only changes which toast is shown.
			boolean isRepeat = false;
			Iterator<AccountInfo> itr = AccountManager.getInstance().getAccounts().iterator();
			while (itr.hasNext()) {
				AccountInfo account = itr.next();
				if (account.accountId == userId) {
					isRepeat = true;
					break;
				}
			}
			switch (loginType) {
			case TYPE_NORMAL:
				if (isRepeat) {
					UiUtils.showToast(this, R.string.login_repeat);
				} else {
					UiUtils.showToast(this, R.string.login_success);
				}
				// After saving, a notice dialog offers to link a phone. Its callback receives the
				// saved AccountInfo.
				AccountInfo ai = saveLoginInfo();
				Bundle bundle = new Bundle();
				bundle.putString("content_txt", getString(R.string.binding_phone_tips));
				bundle.putString("pos_txt", getString(R.string.link));
				NoticeDialogFragment dialog = NoticeDialogFragment.newInstance(bundle);
				dialog.setListener(new NoticeDialogCallback(this, dialog, ai));
				dialog.show(getSupportFragmentManager(), "linkPhoneDialog");
				break;
			case TYPE_REPEAT:
				if (isRepeat) {
					UiUtils.showToast(this, R.string.login_repeat);
				} else {
					UiUtils.showToast(this, R.string.login_success);
				}
				// Repeat mode saves the account and passes it straight to ServerApi.openAccount,
				// with no phone-link prompt.
				ServerApi.openAccount(this, saveLoginInfo());
				break;
			case TYPE_UNBIND:
				// Unbind mode goes on to BindingActivity only when the serial number stored here
				// matches the one in the reply. Otherwise it removes the account with this id
				// locally. In both cases this screen finishes.
				if (AccountManager.getInstance().getSerialNumber().equals(serialNum)) {
					Intent intent = new Intent(this, BindingActivity.class);
					intent.putExtra(LoginActivity.LOGIN_TYPE, loginType);
					intent.putExtra("Id", userId);
					intent.putExtra("Email", email);
					intent.putExtra("Telephone", telephone);
					intent.putExtra("SerailNum", serialNum);
					intent.putExtra("ShortSession", shortSession);
					startActivity(intent);
					finish();
				} else {
					AccountManager.getInstance().removeAccountById(userId);
					finish();
				}
				break;
			}
			break;
		}
	}

	/**
	 * Stores the token as the seed and stores the serial number, turning either into the empty
	 * string when null. It then builds an AccountInfo for this id and name, makes it current,
	 * updates and saves the account list, and reports the account and login state through
	 * ServerApi.
	 */
	private AccountInfo saveLoginInfo() {
		String token = sessionToken != null ? sessionToken : "";
		AccountManager.getInstance().setSeed(token);
		String sn = serialNum != null ? serialNum : "";
		AccountManager.getInstance().setSerialNumber(sn);
		AccountInfo ai = new AccountInfo();
		ai.accountId = userId;
		ai.accountName = email;
		System.arraycopy(sessionKey, 0, ai.loginSession, 0, ai.session.length);
		AccountManager.getInstance().setCurrentAccount(LoginActivity.this, ai.accountName);
		AccountManager.getInstance().updateAccount(ai);
		AccountManager.getInstance().saveData(LoginActivity.this);
		ServerApi.updateAccountState(LoginActivity.this);
		ServerApi.updateLoginState(this);
		return ai;
	}

	/**
	 * Sends the answer from a bind dialog as an AccountDataCommand, together with the account
	 * field's text, and shows the loading dialog. The 128-byte array is the receive buffer handed
	 * to the success runnable.
	 */
	class VerifyResultHandler implements InputCallback {
		final LoginActivity activity = LoginActivity.this;

		@Override
		public void onInput(String result) {
			Log.d("verify call back");
			String account = accountEdit.getText().toString();
			AccountDataCommand adc = new AccountDataCommand();
			adc.setAccount(account);
			adc.setSecret(result);
			byte[] buffer = new byte[128];
			getRecords();
			SocketConnector.getInstance().sendRequest(
					Config2.getHost(),
					Config2.serverPort,
					adc.toBytes(),
					buffer,
					new LoginVerifySuccessRunnable(VerifyResultHandler.this, buffer),
					new LoginVerifyFailRunnable(VerifyResultHandler.this));
		}

	}

	/**
	 * Answer to the card or code check: on success the device the server confirmed is taken over
	 * and the login is sent again.
	 */
	final void requestLogin(byte[] data) {
		AppInfoResponse response = AppInfoResponse.parse(data);
		switch (response.getReturnCode()) {
		case 0:
			// The seed and serial number are stored first, because sendDeviceLogin reads both back
			// from AccountManager into the new LoginCommand2.
			AccountManager.getInstance().setSeed(response.getAppSeed());
			AccountManager.getInstance().setSerialNumber(response.getAppSerialNumber());
			sendDeviceLogin();
			break;
		case 1:
			UiUtils.showToast(this, R.string.verify_code_error);
			break;
		case 2:
			UiUtils.showToast(this, R.string.verify_time_out);
			break;
		default:
			UiUtils.showToast(this, R.string._verify_information_fail);
			break;
		}
	}

	/**
	 * check user input of email account and password
	 * 
	 * @return true if input is valid; otherwise false
	 */
	final boolean validateInput() {
		String email = accountEdit.getText().toString().trim();
		String password = passwordEdit.getText().toString().trim();
		if (AppUtils.isEmpty(email)
				|| AppUtils.isEmpty(password)) {
			UiUtils.showToast(this, R.string._err_input_incomplete_);
			return false;
		}
		// Limits count bytes of the default charset, not characters. For example, 20 characters of
		// 3 bytes each make 60 bytes, which exceeds 56.
		int emailLength = email.getBytes().length;
		if (emailLength > 56) {
			UiUtils.showToast(this, R.string._edit_account_too_long_);
			return false;
		}
		int passwordLength = password.getBytes().length;
		if (passwordLength > 36) {
			UiUtils.showToast(this, R.string._edit_password_too_long_);
			return false;
		}
		// With no connectivity service the check fails with no message. With no connected active
		// network, a dialog offers wireless settings or cancel, and no login is sent.
		ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		if (manager == null) {
			Log.v("ConnectivityManager");
			return false;
		} else {
			NetworkInfo activeNetwork = manager.getActiveNetworkInfo();
			boolean isConnected = activeNetwork != null && activeNetwork.isConnected();
			if (!isConnected) {
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				AlertDialog dialog = builder.create();
				dialog.show();
				Window window = dialog.getWindow();
				window.setContentView(R.layout.logindialog);
				window.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.transparent)));
				Button setting = (Button) dialog.findViewById(R.id.wirelesssetting);
				setting.setOnClickListener(new SettingsDialogClickListener(this, dialog));
				Button cancel = (Button) dialog.findViewById(R.id.wirelesscancel);
				cancel.setOnClickListener(new LoginDialogDismissListener(this, dialog));
				return false;
			}
		}
		return true;
	}

	/**
	 * send account login request
	 */
	final void sendAccountLogin() {
		// Used in account-filled mode. The password is trimmed and sent as its MD5 hex, and the
		// reply goes into a 128-byte buffer that LoginVerifyResultTask receives.
		String account = accountEdit.getText().toString();
		String password = passwordEdit.getText().toString().trim();
		password = md5(password);
		AccountLoginCommand loginCommand = new AccountLoginCommand();
		loginCommand.setAccount(account);
		loginCommand.setPassword(password);
		loginCommand.printInfo();
		byte[] buff = new byte[128];
		getRecords();
		SocketConnector.getInstance().sendRequest(
				Config2.getHost(),
				Config2.serverPort,
				loginCommand.toBytes(),
				buff,
				new LoginVerifyResultTask(this, buff),
				new LoginNetworkFailureTask(this));
	}

	/**
	 * send device login request
	 */
	final void sendDeviceLogin() {
		// Sends both fields trimmed, with the password as MD5 hex. It adds the stored serial
		// number and seed, the app version code and the device id. The success and retry tasks
		// share the 1024-byte reply buffer.
		String account = accountEdit.getText().toString().trim();
		String password = md5(passwordEdit.getText().toString().trim());
		LoginCommand2 loginCommand = new LoginCommand2();
		loginCommand.setAccount(account);
		loginCommand.setPassword(password);
		loginCommand.withSerialNumber(AccountManager.getInstance().getSerialNumber());
		loginCommand.withDeviceId(AccountManager.getInstance().getSeed());
		loginCommand.setVersion(AppUtils.getVersionCode(LoginActivity.this));
		loginCommand.setImei(DeviceIdUtil.getDeviceId(this));
		loginCommand.printInfo();
		byte[] buff = new byte[1024];
		getRecords();
		SocketConnector.getInstance().sendRequest(
				Config2.getHost(),
				Config2.serverPort,
				loginCommand.toBytes(),
				buff,
				new LoginSessionResultTask(this, buff),
				new LoginRetryRunnable(this, buff));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// In account-filled mode, back falls through to the default handling. In repeat mode it
		// closes this screen, and in other modes it opens the home activity; both of these are
		// consumed.
		if((keyCode == KeyEvent.KEYCODE_BACK) && (loginType != TYPE_ACCOUNT_FILLED)){
			if(loginType == TYPE_REPEAT){
				finish();
			}else{
				ActivityLauncher.startHomeActivity(this);
			}
			return true;
		}
		return super.onKeyDown(keyCode, event); 
	}

	class PasswordEditorActionListener implements TextView.OnEditorActionListener {

		@Override
		public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
			// Fires on the IME Done action or on any key-down event. validateInput runs only then,
			// so its network dialog does not appear for other actions.
			if ((actionId == EditorInfo.IME_ACTION_DONE || (event != null && event.getAction() == KeyEvent.ACTION_DOWN)) && validateInput()) {
				if (loginType == TYPE_ACCOUNT_FILLED) {
					sendAccountLogin();
				} else {
					sendDeviceLogin();
				}
			}
			// Returning false leaves the event unconsumed, so the default editor handling still
			// runs.
			return false;
		}

	}
}
