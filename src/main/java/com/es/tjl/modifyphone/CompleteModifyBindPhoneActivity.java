/*
 * Last screen of the bound-phone change flow: the user enters a new number, requests an SMS code,
 * then submits the code. requestVerifyCode checks the number, stores it in newPhone, sends a
 * TelephoneSessionRequest over SocketConnector and starts a countdown. The reply goes through
 * onGetVerifyCodeResponse; return code 0 enables the complete button. getRecords sends the code as
 * a SessionVerifyRequest, and onBindPhoneResponse handles the reply. On success it saves newPhone
 * to AccountManager and returns home. Both requests need the connect session id issued by the
 * password screen, and an SMS observer registered in onCreate and removed in onDestroy may fill
 * the code field.
 */
package com.es.tjl.modifyphone;

import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.Toast;

import com.app.core.AnalyticsManager;
import com.dh.logsdk.log.Log;
import com.es.app.Config2;
import com.es.app.R;
import com.es.tjl.dialog.LoadingDialog;
import com.es.tjl.main.AccountManager;
import com.es.tjl.main.HomeActivity;
import com.es.tjl.net.SocketConnector;
import com.es.tjl.net.packet.LogoutReturnResponse;
import com.es.tjl.net.packet.ReturnCodeResponse;
import com.es.tjl.net.packet.SessionVerifyRequest;
import com.es.tjl.net.packet.TelephoneSessionRequest;
import com.es.tjl.sms.SmsObserver;
import com.es.appstore.util.DeviceUtil;
import com.es.appstore.util.Util;
import com.es.tjl.widget.BaseActivity;
import com.es.tjl.widget.EdittextCanClear;

import java.nio.ByteBuffer;

public class CompleteModifyBindPhoneActivity extends BaseActivity {
	
	/**
	 * 60 * 1000 = 60 000 ms, one minute.
	 */
	public static final long countdownMillis = 60 * 1000;
	Resources resources = null;
	
	/**
	 * The extras below come from SureModifyBindPhoneActivity after a successful password check.
	 */
	private int userId;
	private byte[] connectSessionId;
	private String accountName;
	private String telephone;
	private byte[] shortSession;

	/**
	 * Package-private fields, reachable from the helper listener and task classes in this package.
	 */
	EdittextCanClear newPhoneInput = null;
	EdittextCanClear codeInput = null;
	
	Button getCodeButton = null;
	private Button completeButton = null;
	/**
	 * Created in onCreate; requestVerifyCode posts the countdown task on it.
	 */
	public Handler handler = null;
	

	/**
	 * Set only when a code request is actually sent; after bind success it is read to update the
	 * account token.
	 */
	private String newPhone = null;
	/**
	 * Registered in onCreate and unregistered in onDestroy, so the two calls must stay paired.
	 */
	private SmsObserver mSmsObserver = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.complete_modify_bind_phone);
		setHeaderEnabled(true);
		resources = getResources();
		handler = new Handler();

		Intent intent = getIntent();		
		this.userId = intent.getIntExtra("Id", 0);
		// Session id from the password check. Every request sent from this screen carries it.
		this.connectSessionId = intent.getByteArrayExtra("ConnectSessionId");
		this.accountName = intent.getStringExtra("AccountName");
		this.telephone = intent.getStringExtra("Telephone");
		this.shortSession = intent.getByteArrayExtra("ShortSession");
		
		newPhoneInput = (EdittextCanClear) findViewById(R.id.new_telephone);
		codeInput = (EdittextCanClear) findViewById(R.id.code_to_modify_phone);
		
		getCodeButton = (Button)findViewById(R.id.getcode_to_modify_phone);
		completeButton = (Button)findViewById(R.id.complete);
		getCodeButton.setOnClickListener(new CompleteModifyClickListener(this));
		
		// Stays disabled until the code request returns return code 0.
		completeButton.setEnabled(false);
		completeButton.setOnClickListener(new VerifyCodeClickListener(this));	
		mSmsObserver = new SmsObserver(this, new Handler(), codeInput, null);
		// notifyForDescendants is true, so changes anywhere under the SMS provider URI reach the
		// observer.
		getContentResolver().registerContentObserver(Uri.parse("content://sms/"), true, mSmsObserver);	
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		setHeaderText(R.string.change_phone);
		setRightImageButton(R.drawable.close_img, new HomeNavigationClickListener(this));
	}
	
	@Override
	protected void onDestroy() {
		// Unregistering stops the observer from writing to codeInput after the activity is gone.
		if (mSmsObserver != null) {
			getContentResolver().unregisterContentObserver(mSmsObserver);
			mSmsObserver = null;
		}
		super.onDestroy();
	}

	/**
	 * Reads the packet type and passes the packet on only when the type is 60. Every other type is
	 * ignored.
	 */
	void onBindPhoneResponse(byte[] packet) {    
	    // The copy fills a buffer of exactly the packet's length, so a packet shorter than 4 bytes
	    // makes getShort throw BufferUnderflowException.
	    ByteBuffer buf = ByteBuffer.allocate(packet.length);
	    byte[] packetInput = new byte[packet.length];
	    System.arraycopy(packet, 0, packetInput, 0, packet.length);
	    buf.put(packetInput);
	    // 包类型位于第 2 个字节之后
	    buf.position(2);
	    // ByteBuffer reads big-endian by default; for example, bytes 0x00 0x3C at offsets 2 and 3
	    // give 0x003C. That value then goes through Util.swapShort before the comparison.
	    short typeU = buf.getShort();
	    int packetTypeInt = Util.swapShort(typeU);
		if (packetTypeInt == 60) {
			handleBindPhoneResult(packet);
    	} 
	} 

	/**
	 * Maps the bind result code to user feedback. Code 0 completes the flow, and codes 3, 4 and 5
	 * share one failure message. Code 10 also closes the screen, and unlisted codes do nothing.
	 */
	private void handleBindPhoneResult(byte[] packet) {	
		ReturnCodeResponse response = ReturnCodeResponse.parse(packet);
		// Field logging runs only when Config2.enableLogging is on.
		if (Config2.enableLogging) {
			Log.v("CompleteModifyBindPhoneActivity----SendVerifyCodeToBindNewPhone()---->", "inside success runnable");
			response.logFields();
		}
		int returnCode = response.getReturnCode();
		switch (returnCode) {
		    case 0:
		    	AnalyticsManager.getInstance(this).trackNetType(this, "Event_Change_Phone_OK");
		    	Toast.makeText(CompleteModifyBindPhoneActivity.this, R.string.sure_modify_phone_success, Toast.LENGTH_SHORT).show();
		    	AccountManager accountManager = AccountManager.getInstance();
		    	// The token is stored against userId using the number captured when the code was
		    	// requested, not the current field text.
		    	accountManager.setAccountToken(userId, newPhone);
		    	// On success the flow moves to HomeActivity and finishes this screen.
		    	Intent intent = new Intent(this, HomeActivity.class);
				startActivity(intent);
		    	finish();
		    	break;
		    case 1:
		    	Toast.makeText(this, R.string.sure_modify_phone_code_error, Toast.LENGTH_SHORT).show();
		    	break;
		    case 2:
		    	Toast.makeText(this, R.string.sure_modify_phone_code_timeout, Toast.LENGTH_SHORT).show();
		    	break;
		    case 3:
		    	Toast.makeText(this, R.string.sure_modify_phone_fail, Toast.LENGTH_SHORT).show();
		    	break;
		    case 4:
		    	Toast.makeText(this, R.string.sure_modify_phone_fail, Toast.LENGTH_SHORT).show();
		    	break;
		    case 5: 
		    	Toast.makeText(this, R.string.sure_modify_phone_fail, Toast.LENGTH_SHORT).show();
		    	break;
		    case 6: 
		    	Toast.makeText(this, R.string.get_verify_code_server_busy, Toast.LENGTH_SHORT).show();
		    	break;
		    case 7:
		    	Toast.makeText(this, R.string.sure_modify_phone_much_account, Toast.LENGTH_SHORT).show();	
		    	break;
		    case 10: 
		    	Toast.makeText(this, R.string.sure_modify_phone_timeout, Toast.LENGTH_SHORT).show();
		    	// Code 10 shows its message and closes this screen, unlike the other error codes.
		    	finish();
		    	break;
		    default:
		    	break;
	    }		
	}
	
	/**
	 * Submits the code automatically once the text changes to exactly 6 characters.
	 */
	class VerifyCodeWatcher implements TextWatcher {
		
		private CharSequence lastText;
		
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			// onTextChanged always runs before afterTextChanged, so lastText is set by the time it
			// is read.
			lastText = s;
		}
		@Override
		public void afterTextChanged(Editable s) {
			// The check runs on every edit, so typing a seventh character does not resend, but
			// deleting back to six characters sends again.
			if (lastText.length() == 6) {
				getRecords();
			}
		}		
	} 
	
	/**
	 * Builds a SessionVerifyRequest from connectSessionId and the current code text and sends it
	 * over the socket. The loading dialog is passed to both result tasks.
	 */
	final void getRecords() {
		String code = this.codeInput.getText().toString();
		SessionVerifyRequest request = new SessionVerifyRequest();
		request.setConnectSessionId(connectSessionId);
		request.setVerifyCode(code);
		LoadingDialog loadingDialog = new LoadingDialog(this);
		// The dialog is shown only when the app is in the foreground.
		if (DeviceUtil.isAppOnForeground(this, getPackageName())) {
			loadingDialog.showIfAttached();
		}
		if (Config2.enableLogging) {
			request.logFields();
		}
		// The same array object goes to SocketConnector and to the success task, so the task reads
		// whatever the connector writes into it.
		byte[] responseBuffer = new byte[128];
		SocketConnector.getInstance().sendRequest(Config2.getHost(), Config2.serverPort, request.toBytes(), responseBuffer, new SendVerifyCodeSuccessTask(this, loadingDialog, responseBuffer), new SendVerifyCodeFailureTask(this, loadingDialog));
	}
	

	/**
	 * Reads the packet type and passes the packet on only when the type is 58. Every other type is
	 * ignored.
	 */
	void onGetVerifyCodeResponse(byte[] packet) {    
    	ByteBuffer buf = ByteBuffer.allocate(packet.length);
    	byte[] packetInput = new byte[packet.length];
	    System.arraycopy(packet, 0, packetInput, 0, packet.length);
	    buf.put(packetInput);
	    // 包类型位于第 2 个字节之后
	    buf.position(2);
	    short typeU = buf.getShort();
	    int packetTypeInt = Util.swapShort(typeU);
		if (packetTypeInt == 58) {
			handleGetVerifyCodeResult(packet);
    	} 
	} 

	/**
	 * Maps the code-request result to feedback. Only code 0 enables the complete button, and codes
	 * 3, 4, 5, 7, 8 and 9 share one error message. Code 10 closes the screen, and code 1 and
	 * unlisted codes do nothing.
	 */
	private void handleGetVerifyCodeResult(byte[] packet) {	
		// LogoutReturnResponse is the parser used here to read the return code from this reply.
		LogoutReturnResponse response = LogoutReturnResponse.parse(packet);
		if (Config2.enableLogging) {
			Log.v("CompleteModifyBindPhoneActivity----GetVerifyCode()---->", "inside success runnable");
			response.logFields();
		}
		int returnCode = response.getReturnCode();
		switch (returnCode) {
		    case 0:
		    	completeButton.setEnabled(true);
		    	Toast.makeText(CompleteModifyBindPhoneActivity.this, resources.getString(R.string.send_get_verify_code_success), Toast.LENGTH_SHORT).show();
		    	break;
		    case 2:
		    	Toast.makeText(this, resources.getString(R.string.phone_number_format_error), Toast.LENGTH_SHORT).show();
		    	break;
		    case 3:
		    	Toast.makeText(this, R.string.get_verify_code_error, Toast.LENGTH_SHORT).show();
		    	break;
		    case 4:
		    	Toast.makeText(this, R.string.get_verify_code_error, Toast.LENGTH_SHORT).show();
		    	break;
		    case 5: 
		    	Toast.makeText(this, R.string.get_verify_code_error, Toast.LENGTH_SHORT).show();
		    	break;
		    case 6: 
		    	Toast.makeText(this, R.string.get_verify_code_server_busy, Toast.LENGTH_SHORT).show();
		    	break;
		    case 7:
		    	Toast.makeText(this, R.string.get_verify_code_error, Toast.LENGTH_SHORT).show();
		    	break;
		    case 8: 
		    	Toast.makeText(this, R.string.get_verify_code_error, Toast.LENGTH_SHORT).show();
		    	break;
		    case 9: 
		    	Toast.makeText(this, R.string.get_verify_code_error, Toast.LENGTH_SHORT).show();
		    	break;
		    case 11: 
		    	Toast.makeText(this, R.string.get_verify_code_too_much, Toast.LENGTH_SHORT).show();
		    	break;
		    case 12: 
		    	Toast.makeText(this, R.string.get_verify_code_timeout, Toast.LENGTH_SHORT).show();
		    	break;
		    case 10: 
		    	Toast.makeText(this, R.string.sure_modify_phone_timeout, Toast.LENGTH_SHORT).show();
		    	finish();
		    	break;
		    default:
		    	break;
	    }
	}
	
	
	/**
	 * The dialog appears before validation and is dismissed on each rejected path; on the send
	 * path the result tasks receive it.
	 */
	final void requestVerifyCode() {
		TelephoneSessionRequest request = new TelephoneSessionRequest();
		// This local hides the field of the same name; this.telephone below is the number
		// currently bound.
		String telephone = this.newPhoneInput.getText().toString();
		LoadingDialog loadingDialog = new LoadingDialog(this);
		loadingDialog.showIfAttached();
		// Only the length is checked here, so any 11 characters pass, digits or not.
		if (telephone.length() != 11) {
			Toast.makeText(this, resources.getString(R.string.phone_number_length_error), Toast.LENGTH_SHORT).show();
			loadingDialog.dismissIfAttached();
		} else if (telephone.equals(this.telephone)) {
			Toast.makeText(this, resources.getString(R.string.ask_modify_phone_verify_same_phone), Toast.LENGTH_SHORT).show();
			loadingDialog.dismissIfAttached();
		} else {
			// newPhone is stored only here, just before sending, so it always matches the number
			// that was sent.
			this.newPhone = telephone;
			request.setConnectSessionId(connectSessionId);
			request.setTelephone(telephone);
			byte[] buf = new byte[128];
			SocketConnector.getInstance().sendRequest(Config2.getHost(), Config2.serverPort, request.toBytes(), buf, new GetVerifyCodeSuccessTask(this, loadingDialog, buf), new GetVerifyCodeFailureTask(this, loadingDialog));
			// The start time is taken right after sending and handed to CountdownTask together
			// with the activity.
			long startTimeMillis = System.currentTimeMillis();
			getCodeButton.setText(resources.getString(R.string.sixty_seconds));
			getCodeButton.setEnabled(false);
			// Locking the number field and hiding its clear icon keeps the sent number and the
			// later bind request in step.
			this.newPhoneInput.setEnabled(false);
			this.newPhoneInput.setRightVisibility(false);
			// The first countdown step runs 200 ms later on the main-thread handler.
			handler.postDelayed(new CountdownTask(this, startTimeMillis), 200);
		}
	}
	
}
