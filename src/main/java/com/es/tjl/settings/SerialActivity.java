/*
 * Shows the current account's serial number in groups of four. When there is no serial or the
 * account is not valid, it shows a zero placeholder with a bind button and hint instead. Both
 * getRecords and the bind button's listener read serialInfo, which is captured once in onCreate.
 */
package com.es.tjl.settings;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dh.logsdk.log.Log;
import com.es.app.R;
import com.es.tjl.account2.AccountInfo;
import com.es.tjl.main.AccountManager;
import com.es.appstore.util.ServerApi;
import com.es.tjl.widget.BaseActivity;

/**
 * @desc  系統設置-->序列号
 */
public class SerialActivity extends BaseActivity {
	private TextView serialNumberView = null;
	private Button bindButton;
	private TextView bindHintView;
	AccountInfo serialInfo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.serial_window);
		setHeaderEnabled(true);
		serialInfo = AccountManager.getInstance().getCurrentAccount();
		serialNumberView = (TextView) findViewById(R.id.serail_number);
		// The placeholder stays until getRecords finds a serial, and it also stays if the serial
		// is not exactly 16 characters long.
		serialNumberView.setText("0000-0000-0000-0000");
		bindButton = (Button) findViewById(R.id.bind_account_btn);
		bindHintView = (TextView) findViewById(R.id.serial_bind_null_hint);
		bindButton.setOnClickListener(new SerialBindClickListener(this));
		getRecords();
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		setHeaderText(R.string.serial_number);
	}
	
	public void getRecords(){
		String serail = AccountManager.getInstance().getSerialNumber();
		// An empty serial and an account rejected by ServerApi.isValidAccount both lead to the
		// placeholder branch.
		if (!"".equals(serail) && ServerApi.isValidAccount(serialInfo)) {
			bindButton.setVisibility(View.GONE);
			bindHintView.setVisibility(View.GONE);
			Log.v("serail = "+serail);
			if (serail.length() == 16) {
				StringBuffer strBuffer = new StringBuffer();
				strBuffer.append(serail);
				// Each insert shifts the later characters right, so positions 4, 9 and 14 give
				// four groups of four: "1234567890123456" becomes "1234-5678-9012-3456".
				strBuffer.insert(4, '-');
				strBuffer.insert(9, '-');
				strBuffer.insert(14, '-');
				serialNumberView.setText(strBuffer.toString());
			}
		} else {
			serialNumberView.setText("0000-0000-0000-0000");
			bindButton.setVisibility(View.VISIBLE);
			bindHintView.setVisibility(View.VISIBLE);
		}
	}
}
