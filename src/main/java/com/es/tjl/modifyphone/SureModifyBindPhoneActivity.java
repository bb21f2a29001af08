/*
 * Second screen of the bound-phone change flow: the user retypes the account password to prove
 * ownership. Pressing the editor's done action calls getRecords, which checks length and network.
 * When that passes, submitPassword sends a LoginCommand with the MD5 hex of the password, userId
 * and the short session. onPasswordCheckResponse handles the reply. On return code 0,
 * CompleteModifyBindPhoneActivity starts with the connect session id from the reply, and other
 * codes show a toast.
 */
package com.es.tjl.modifyphone;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.TextView;

import com.dh.logsdk.log.Log;
import com.es.app.Config2;
import com.es.app.R;
import com.es.tjl.dialog.LoadingDialog;
import com.es.tjl.net.SocketConnector;
import com.es.tjl.net.packet.ConnectSessionResponse;
import com.es.tjl.net.packet.LoginCommand;
import com.es.appstore.util.AppUtils;
import com.es.appstore.util.UiUtils;
import com.es.appstore.util.Util;
import com.es.tjl.widget.BaseActivity;
import com.es.tjl.widget.EdittextCanClear;

import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class SureModifyBindPhoneActivity extends BaseActivity {
	/**
	 * Filled from intent extras in onCreate and forwarded to the next screen on success.
	 */
	private int userId;
	private String account;
	private String telephone;
	private byte[] shortSession;
	
	private TextView accountView = null;
	private EdittextCanClear passwordInput = null;
	private Button nextButton = null;
	
	Resources resources = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sure_modify_bind_phone);
		setHeaderEnabled(true);
		resources = getResources();
		
		Intent intent = getIntent();
		this.userId = intent.getIntExtra("Id", 0);
		this.account = intent.getStringExtra("Account");
		this.telephone = intent.getStringExtra("Telephone");
		this.shortSession = intent.getByteArrayExtra("ShortSession");
		
		this.accountView = (TextView)findViewById(R.id.account_to_modify_phone);
		this.passwordInput = (EdittextCanClear)findViewById(R.id.password_modify_phone);
		this.nextButton = (Button)findViewById(R.id.next_step_to_modify);
		
		// The masked account is inserted into the format string from resources.
		this.accountView.setText(String.format(getString(R.string.account_to_modify), AppUtils.maskAccount(account)));
		this.passwordInput.setText("");
		// The editor action is one path to submission; the next button has its own listener.
		this.passwordInput.setOnEditorActionListener(new PasswordEditorListener());
		this.nextButton.setOnClickListener(new SureModifyClickListener(this));
	}

	@Override
	protected void onStart() {
		super.onStart();
		setHeaderText(R.string.change_phone);
	}

	/**
	 * Returns true only for a trimmed password of 1 to 36 bytes with a connected active network;
	 * every false path shows a toast, except the one with no ConnectivityManager.
	 */
	final boolean getRecords() {
		String pwd = this.passwordInput.getText().toString().trim();
		// Bytes, not characters, are counted, using Android's default UTF-8 encoding. Twelve
		// 3-byte characters make 36 bytes and pass; thirteen make 39 and fail.
		if (pwd.getBytes().length > 36) {
			UiUtils.showToast(this, R.string._edit_password_too_long_);
			return false;
		} else if (pwd.getBytes().length == 0) {
			UiUtils.showToast(this, R.string.ask_modify_phone_pw_null);
			return false;
		} else {
			ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
			if (cm == null) {
				Log.v("ConnectivityManager");
				return false;
			}
			NetworkInfo info = cm.getActiveNetworkInfo();
			// In effect this tests info != null && info.isConnected(). The empty branch falls
			// through to return true.
			if (info != null && (info == null || info.isConnected() == true)) {
				
			} else {
				Log.v("MR_ASK_MODIFY_PHONE_NET_ERROR");
				UiUtils.showToast(this, R.string.ask_modify_phone_net_error);
				return false;
			}
			return true;
		}	
	}
	
	/**
	 * The password text is read again and hashed; the request carries only the hash, not the plain
	 * text.
	 */
	final void submitPassword() {
		String password = md5(passwordInput.getText().toString().trim());
		LoginCommand request = new LoginCommand();
		// userId, not the account name, is what identifies the account in this request.
		request.setAccount(userId);
		request.setPassword(password);
		request.setShortSession(shortSession);
		request.logFields();
		// The 128-byte reply buffer is shared with SureModifyPwdSuccessTask, which reads it after
		// the socket fills it.
		byte[] buf = new byte[128];
		LoadingDialog loadingDialog = new LoadingDialog(this);
		loadingDialog.showIfAttached();
		SocketConnector.getInstance().sendRequest(Config2.getHost(), Config2.serverPort, request.toBytes(), buf, new SureModifyPwdSuccessTask(this, loadingDialog, buf), new SureModifyNetworkFailureTask(this, loadingDialog));
    }
	
    /**
     * Runs the check and submit on the IME done action or on any key-down event the editor
     * reports.
     */
    class PasswordEditorListener implements TextView.OnEditorActionListener {

		@Override
		public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
			if (actionId == EditorInfo.IME_ACTION_DONE
					|| (event != null && event.getAction() == KeyEvent.ACTION_DOWN)) {
				boolean accountStatus = getRecords();
				if (accountStatus)
					submitPassword();
			}
			// Returning false leaves the action unconsumed, so the editor's default handling still
			// runs.
			return false;
		}

	}
	
	/**
	 * Hashes the string's default-charset (UTF-8) bytes and returns 32 lowercase hex characters.
	 * If MD5 is unavailable, it returns an empty string.
	 */
	public String md5(String string) {        
	    byte[] hash;        
	    try {            
	    	hash = MessageDigest.getInstance("MD5")               
	    			.digest(string.getBytes());        
	    } catch (NoSuchAlgorithmException e) {            
	    	e.printStackTrace();           
	    	return "";        
	    }        
	    StringBuilder hex = new StringBuilder(hash.length * 2);        
	    for (byte b : hash) {            
	      // b & 0xFF turns a signed byte into 0..255, so -1 becomes "ff". Values below 0x10 get a
	      // leading zero, so 0x0A becomes "0a" and every byte yields two characters.
	      if ((b & 0xFF) < 0x10)                
	    	  hex.append("0");            
	      hex.append(Integer.toHexString(b & 0xFF));        
	    }
	    return hex.toString();    
	}
	
	/**
	 * Reads the packet type and passes the packet on only when the type is 56. Every other type is
	 * ignored.
	 */
	void onPasswordCheckResponse(byte[] packet) {    
	    ByteBuffer buf = ByteBuffer.allocate(packet.length);
	    byte[] packetInput = new byte[packet.length];
	    System.arraycopy(packet, 0, packetInput, 0, packet.length);
	    buf.put(packetInput);
	    // 包类型位于第 2 个字节之后
	    buf.position(2);
	    short typeU = buf.getShort();
	    int packetTypeInt = Util.swapShort(typeU);
		if (packetTypeInt == 56) {
			handlePasswordCheckResult(packet);
    	} 
	} 

	/**
	 * Maps the password check result to the next step. Code 0 moves on, and 1 and 32 get their own
	 * messages. Codes 3 to 7 and 10 share one message, and unlisted codes do nothing.
	 */
	private void handlePasswordCheckResult(byte[] packet) {	
		ConnectSessionResponse response = ConnectSessionResponse.parse(packet);
		int returnCode = response.getReturnCode();
		switch (returnCode) {
		    case 0:
		    	if (Config2.enableLogging) {
					response.logFields();
				}
				// This session id is what CompleteModifyBindPhoneActivity needs for both of its
				// requests.
				byte[] connectSessionId = response.getConnectSessionId();
		    	Intent intent = new Intent(this, CompleteModifyBindPhoneActivity.class);
		    	intent.putExtra("Id", this.userId);
		    	// The account goes out under "AccountName", the key the next screen reads.
		    	intent.putExtra("AccountName", this.account);
		    	intent.putExtra("Telephone", this.telephone);
		    	intent.putExtra("ShortSession", this.shortSession);
		    	intent.putExtra("ConnectSessionId", connectSessionId);
				// This screen is not finished, so going back from the next step returns here.
				startActivity(intent);
		    	break;
		    case 1:
		    	Log.v("MR_ASK_MODIFY_PHONE_PASSWORD_ERROR");
		    	UiUtils.showToast(this, R.string.ask_modify_phone_pw_error);
		    	break;
		    case 3:
		    	Log.v("MR_ASK_MODIFY_PHONE_SESSION_SERIAL_NUMBER_ERROR");
		    	UiUtils.showToast(this, R.string.ask_modify_phone_verify_pw_error);
		    	break;
		    case 4:
		    	Log.v("MR_ASK_MODIFY_PHONE_DATABASE_ERROR");
		    	UiUtils.showToast(this, R.string.ask_modify_phone_verify_pw_error);
		    	break;
		    case 5:
		    	Log.v("MR_ASK_MODIFY_PHONE_INVALID_OPERATOR");
		    	UiUtils.showToast(this, R.string.ask_modify_phone_verify_pw_error);
		    	break;
		    case 6:
		    	Log.v("MR_ASK_MODIFY_PHONE_SERVER_BUSY");
		    	UiUtils.showToast(this, R.string.ask_modify_phone_verify_pw_error);
		    	break;
		    case 7:
		    	Log.v("MR_ASK_MODIFY_PHONE_PARAM_ERROR");
		    	UiUtils.showToast(this, R.string.ask_modify_phone_verify_pw_error);
		    	break;
		    case 10: 
		    	Log.v("MR_ASK_MODIFY_PHONE_SESSION_ID_ERROR");
		    	UiUtils.showToast(this, R.string.ask_modify_phone_verify_pw_error);
		    	break;
		    case 32: 
		    	Log.v("MR_ASK_MODIFY_PHONE_PW_ERROR_MUCH");
		    	UiUtils.showToast(this, R.string.ask_modify_phone_pw_error_much);
		    	break;
		    default:
		    	break;
	    }	
	}
	
}
