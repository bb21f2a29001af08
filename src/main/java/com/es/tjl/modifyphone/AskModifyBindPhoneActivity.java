/*
 * First screen of the bound-phone change flow. It shows the currently bound number, masked, and a
 * button that leads to password confirmation. onCreate copies Id, Account, Telephone and
 * ShortSession from the launching intent into package-private fields. AskModifyClickListener reads
 * those fields on tap and forwards them unchanged.
 */
package com.es.tjl.modifyphone;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.es.app.R;
import com.es.appstore.util.AppUtils;
import com.es.tjl.widget.BaseActivity;

public class AskModifyBindPhoneActivity extends BaseActivity {
	/**
	 * Package-private so AskModifyClickListener can read them; all are filled from intent extras
	 * in onCreate.
	 */
	int userId;
	String account;
	String telephone;
	byte[] shortSession;
	private TextView telephoneView = null;
	private Button modifyButton = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ask_modify_bind_phone);
		setHeaderEnabled(true);
		
		Intent intent = getIntent();
		// Without an "Id" extra, userId is 0, and that 0 is forwarded to the next screens.
		this.userId = intent.getIntExtra("Id", 0);
		this.account = intent.getStringExtra("Account");
		this.telephone = intent.getStringExtra("Telephone");
		this.shortSession = intent.getByteArrayExtra("ShortSession");
		
		this.telephoneView = (TextView)findViewById(R.id.telephone_to_modify);
		this.modifyButton = (Button)findViewById(R.id.modify_button);
		
		// A missing "Telephone" extra shows an empty label instead of passing null to maskAccount.
		if (telephone != null) {
			telephoneView.setText(AppUtils.maskAccount(telephone));
		} else {
			telephoneView.setText("");
		}
		modifyButton.setOnClickListener(new AskModifyClickListener(this));
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		setHeaderText(R.string.change_phone);
	}
	

}
