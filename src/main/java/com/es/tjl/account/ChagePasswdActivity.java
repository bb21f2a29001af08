/*
 * Lets the user set a new password for the account passed by id. Both fields go through
 * validateInput, which checks length, letters and digits, and weakness. The confirm field is also
 * checked on its editor action. submitChange additionally requires equal values, then calls
 * ServerApi.changePassword with a ChangePasswordResponseHandler.
 */
package com.es.tjl.account;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.es.app.R;
import com.es.appstore.util.AppUtils;
import com.es.appstore.util.ServerApi;
import com.es.appstore.util.UiUtils;
import com.es.tjl.account2.AccountInfo;
import com.es.tjl.main.AccountManager;
import com.es.tjl.widget.BaseActivity;
import com.es.tjl.widget.EdittextCanClear;

import java.util.Locale;

public class ChagePasswdActivity extends BaseActivity {
	private int accountId;
	EdittextCanClear newPasswdEdt;
	private EdittextCanClear confirmPasswdEdt;
	private Button submitBtn;
	private AccountInfo account;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.change_passwd_layout);
		this.setHeaderEnabled(true);
		this.getRecords();
		// accountId must be set by getRecords first, and the intent must carry extras. initViews
		// needs the account for its masked name.
		account = AccountManager.getInstance().findAccountById(accountId);
		this.initViews();
	}

	private void getRecords() {
		Bundle bundle = this.getIntent().getExtras();
		accountId = bundle.getInt("ID");
	}

	private void initViews() {
		String accountToModify = String.format(
				this.getString(R.string.account_to_modify), AppUtils.maskAccount(account.accountName));
		TextView accountView = (TextView) findViewById(R.id.account_to_modify_pwd);
		accountView.setText(accountToModify);

		newPasswdEdt = (EdittextCanClear) findViewById(R.id.change_passwd_one_edt);
		confirmPasswdEdt = (EdittextCanClear) findViewById(R.id.change_passwd_two_edt);
		submitBtn = (Button) findViewById(R.id.change_passwd_button);
		submitBtn.setOnClickListener(new PasswordSubmitClickListener(this));
		
		newPasswdEdt.requestFocus();
		FocusListener fl = new FocusListener();
		newPasswdEdt.setOnFocusChangeListener(fl);
		confirmPasswdEdt.setOnFocusChangeListener(fl);

		EditorActionListener eal = new EditorActionListener();
		confirmPasswdEdt.setOnEditorActionListener(eal);
	}

	class FocusListener implements View.OnFocusChangeListener{
		final ChagePasswdActivity activity = ChagePasswdActivity.this;

		private FocusListener() {
		}

		@Override
		public void onFocusChange(View v, boolean hasFocus) {
			switch (v.getId()) {
			case R.id.change_passwd_one_edt:
				if (!hasFocus) {
					// Only losing focus on the new-password field posts
					// PasswordActivityLaunchRunnable, which runs after the current event on that
					// field's queue.
					newPasswdEdt.post(new PasswordActivityLaunchRunnable(this));
				}
				break;
			}
		}
	};

	private class EditorActionListener implements TextView.OnEditorActionListener{
		@Override
		public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
			// Validates the confirm field on the IME done action or any key-down event. Returning
			// false lets the default editor handling go on.
			if(actionId == EditorInfo.IME_ACTION_DONE || (event != null && event.getAction() == KeyEvent.ACTION_DOWN)){
				validateInput(confirmPasswdEdt);
			}
			return false;
		}
	};

	@Override
	protected void onStart() {
		super.onStart();
		this.setHeaderText(R.string.change_pwd);
	}

	private String sequenceChars = "012345678909876543210qwertyuiopasdfghjklzxcvbnmabcdefghijklmnopqrstuvwxyz";

	/**
	 * A password counts as weak if the account name is empty, if the password appears inside the
	 * account name, or if it is all one character. It is also weak if its lower-case form is a run
	 * in sequenceChars: 123456 and 987654 are runs, abc123 is not.
	 */
	public boolean isWeakPasswd(String accountName, String pass) {
		return AppUtils.isEmpty(accountName) || accountName.contains(pass)
				|| sequenceChars.contains(pass.toLowerCase(Locale.ENGLISH)) || AppUtils.isAllSameChar(pass);
	}

	boolean validateInput(EditText edt) {
		// Checks run in order and stop at the first failure, which sets the error and focuses the
		// field. Length counts after trimming and must be 6 to 20, so abc12 fails the length
		// check.
		String pass = edt.getText().toString().trim();
		if (AppUtils.isEmpty(pass)) {
			edt.setError(this.getString(R.string._please_input_new_passwd_));
			edt.requestFocus();
		} else if (pass.length() < 6 || pass.length() > 20) {
			edt.setError(this.getString(R.string._change_new_passwd_lenght_));
			edt.requestFocus();
		} else if (!AppUtils.isAlphaNumeric(pass)) {
			edt.setError(this.getString(R.string._change_passwd_err_letter_and_num_));
			edt.requestFocus();
		} else if (this.isWeakPasswd(account.accountName, pass)) {
			edt.setError(this.getString(R.string._change_passwd_is_very_weak_));
			edt.requestFocus();
		} else {
			return true;
		}
		return false;
	}
	

	final void submitChange() {
		// The && skips the confirm field once the new field fails, so only one error shows at a
		// time.
		boolean success = validateInput(newPasswdEdt) && validateInput(confirmPasswdEdt);
		if(success){
			String p1 = newPasswdEdt.getText().toString().trim();
			String p2 = confirmPasswdEdt.getText().toString().trim();
			if (!p1.equals(p2)) {
				UiUtils.showToast(ChagePasswdActivity.this, R.string._passwd_not_the_same_);
				newPasswdEdt.requestFocus();
			} else {
				ChangePasswordResponseHandler handler = new ChangePasswordResponseHandler(this,
						ChagePasswdActivity.this);
				// The session is turned into a String for the call, and the trimmed new password
				// is sent.
				ServerApi.changePassword(this, account.accountId,
						new String(account.session), p1, handler);
			}
		}
	}
}
