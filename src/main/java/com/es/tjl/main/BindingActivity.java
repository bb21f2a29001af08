package com.es.tjl.main;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.es.app.Config2;
import com.es.app.R;
import com.es.tjl.dialog.NoticeDialogFragment;
import com.es.tjl.net.SocketConnector;
import com.es.tjl.net.packet.AccountSerialRequest;
import com.es.tjl.net.packet.BindPhoneCommand;
import com.es.tjl.net.packet.ShortSessionVerifyRequest;
import com.es.tjl.widget.BaseActivity;

/**
 * Binds the account to this device once the code sent by SMS to the account's phone is confirmed
 * (LoginType 0 and 1), or unbinds it from this device (LoginType 2, after the password check in
 * LoginActivity).
 */
public class BindingActivity extends BaseActivity {
	int loginType = LoginActivity.TYPE_NORMAL;
	int userId = 0;
	String email = "";
	String telephone = "";
	String serialNum = "";
	private byte[] shortSession = null;
	Resources resources = null;
	Button bindButton = null;
	Button getCodeButton = null;
	final Handler handler = new Handler();
	private Dialog progressDialog = null;
	private EditText phoneEdit = null;
	private EditText codeEdit = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.binding);
		resources = getResources();
		SocketConnector.getInstance().startBackgroundThread();
		Intent intent = getIntent();
		loginType = intent.getIntExtra(LoginActivity.LOGIN_TYPE, LoginActivity.TYPE_NORMAL);
		userId = intent.getIntExtra("Id", 0);
		email = intent.getStringExtra("Email");
		telephone = intent.getStringExtra("Telephone");
		serialNum = intent.getStringExtra("SerailNum");
		shortSession = intent.getByteArrayExtra("ShortSession");
		TextView accountView = (TextView) findViewById(R.id.binding_account);
		accountView.setText(getString(R.string.binding_account_text, email, userId));
		phoneEdit = (EditText) findViewById(R.id.phone);
		codeEdit = (EditText) findViewById(R.id.code);
		getCodeButton = (Button) findViewById(R.id.get_code_btn);
		bindButton = (Button) findViewById(R.id.bind_btn);
		Button actionButton = (Button) findViewById(R.id.binding_btn);
		actionButton.setOnClickListener(new BindingClickListener(this));
		if (loginType == LoginActivity.TYPE_UNBIND) {
			findViewById(R.id.verify_layer).setVisibility(View.GONE);
			actionButton.setText(R.string.unbind);
		} else {
			phoneEdit.setText(telephone);
			phoneEdit.setOnClickListener(new ClearTextClickListener(this));
			getCodeButton.setOnClickListener(new SmsPermissionClickListener(this));
			bindButton.setOnClickListener(new VerifyCodeClickListener(this));
			bindButton.setEnabled(false);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Ends the countdown: VerifyCountdownTask stops once the button is gone.
		getCodeButton = null;
		hideProgress();
	}

	final void showProgress() {
		if (progressDialog == null) {
			progressDialog = new Dialog(this, R.style.logindilaog);
			progressDialog.setContentView(R.layout.adjust_time_dialog);
			progressDialog.setCancelable(false);
			progressDialog.setOnKeyListener(new BindingBackKeyListener(this));
		}
		progressDialog.show();
	}

	final void hideProgress() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

	/**
	 * The screen's second button: unbind for LoginType 2, otherwise the notice before skipping.
	 */
	final void getRecords() {
		if (loginType == LoginActivity.TYPE_UNBIND) {
			AccountSerialRequest request = new AccountSerialRequest();
			request.setAccountId(userId);
			request.setSerial(serialNum);
			byte[] buffer = new byte[128];
			showProgress();
			SocketConnector.getInstance().sendRequest(Config2.getHost(), Config2.serverPort,
					request.toBytes(), buffer,
					new UnbindResultTask(this, buffer),
					new UnbindFailureTask(this));
		} else {
			Bundle bundle = new Bundle();
			bundle.putString(NoticeDialogFragment.KEY_CONTENT_TEXT, getString(R.string.binding_skip_tips));
			bundle.putString(NoticeDialogFragment.KEY_NEG_TEXT, getString(R.string.skip));
			bundle.putString(NoticeDialogFragment.KEY_POS_TEXT, getString(R.string.bind_account));
			NoticeDialogFragment dialog = NoticeDialogFragment.newInstance(bundle);
			dialog.setListener(new NoticeDialogActionListener(this, dialog));
			dialog.show(getSupportFragmentManager(), "skipBindingDialog");
		}
	}

	/**
	 * Asks the server to send the code to the phone entered, and starts the 60-second countdown
	 * on the code button.
	 */
	final void requestSmsCode() {
		BindPhoneCommand command = new BindPhoneCommand();
		command.setShortSession(shortSession);
		command.setBindType(loginType);
		telephone = phoneEdit.getText().toString().trim();
		command.setPhoneNumber(telephone);
		byte[] buffer = new byte[128];
		getCodeButton.setEnabled(false);
		handler.post(new VerifyCountdownTask(this, System.currentTimeMillis()));
		SocketConnector.getInstance().sendRequest(Config2.getHost(), Config2.serverPort,
				command.toBytes(), buffer,
				new VerifyCodeResultTask(this, buffer),
				new VerifyCodeFailureTask(this));
	}

	/**
	 * Sends the code the user entered; the reply carries this device's seed and serial.
	 */
	final void submitVerification() {
		ShortSessionVerifyRequest request = new ShortSessionVerifyRequest();
		request.setShortSession(shortSession);
		request.setVerifyCode(codeEdit.getText().toString().trim());
		byte[] buffer = new byte[128];
		SocketConnector.getInstance().sendRequest(Config2.getHost(), Config2.serverPort,
				request.toBytes(), buffer,
				new BindResultTask(this, buffer),
				new BindFailureTask(this));
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// The SMS permissions only let the code be read; it is asked for whatever the answer.
		if (requestCode == 2) {
			showProgress();
			requestSmsCode();
		}
	}
}
