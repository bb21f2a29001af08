/*
 * Shows one login record passed by LoginLogActivity as a Serializable extra and offers two actions
 * on it. onCreate must call getRecords before initViews, because initViews fills the text views
 * from that log or falls back to a not-known string. The not-self button opens OptMyselfActivity
 * for the matching local account, and the self button, an IntervalTimeButton, reports the log's
 * account and IP through ServerApi.
 */
package com.es.tjl.secret;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dh.logsdk.log.Log;
import com.es.app.R;
import com.es.tjl.account2.AccountInfo;
import com.es.tjl.entities.LoginDataLog;
import com.es.tjl.main.AccountManager;
import com.es.appstore.util.AppUtils;
import com.es.appstore.util.ServerApi;
import com.es.appstore.util.UiUtils;
import com.es.tjl.widget.BaseActivity;
import com.es.tjl.widget.IntervalTimeButton;
import com.es.tjl.widget.TimeCallbacks;

import java.io.Serializable;

public class LoginLogDetailActivity extends BaseActivity {
	public static final String EXTRA_LOG_DATA = "key_intent_log_data";

	private TextView platformText;
	private TextView accountText;
	private TextView timeText;
	private TextView ipText;
	private TextView siteText;
	private Button notSelfLoginButton;
	private IntervalTimeButton selfLoginButton;
	
	private LoginDataLog log;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login_log_detail_layout);
		setHeaderEnabled(true);
		
		getRecords();
		initViews();
	};
	
	@Override
	protected void onStart() {
		super.onStart();
		
		setHeaderText("\u65e5\u5fd7\u8be6\u7ec6");
	}
	
	/**
	 * Reads the log passed in the intent
	 */
	private void getRecords() {
		// A missing extra leaves log null, and an extra of another type throws a
		// ClassCastException that is logged; in both cases initViews shows the not-known texts.
		try {
			
			Serializable s = this.getIntent().getSerializableExtra(EXTRA_LOG_DATA);
			if(s != null) {
				this.log =  (LoginDataLog)s;
			}
		}catch(Exception e) {
			Log.e(e.getMessage());
		}
	}
	
	/**
	 * Initialize the control
	 */
	private void initViews() {
		platformText = (TextView)findViewById(R.id.log_platform_tv);
		accountText = (TextView)findViewById(R.id.log_account_tv);
		timeText = (TextView)findViewById(R.id.log_time_tv);
		ipText = (TextView)findViewById(R.id.log_ip_tv);
		siteText = (TextView)findViewById(R.id.log_site_tv);
		notSelfLoginButton = (Button)findViewById(R.id.not_self_login_btn);
		selfLoginButton =   (IntervalTimeButton) findViewById(R.id.self_login_btn);
		
		notSelfLoginButton.setOnClickListener(new NotSelfLoginClickListener());
		// IntervalTimeButton takes its own time-click callback instead of a plain OnClickListener.
		selfLoginButton.setOnTimeClickListener(new SelfLoginClickListener());
		
		if(log != null) {
			
			platformText.setText(log.getPlatformName());
			// Only the account is masked, with AppUtils.maskAccount; the platform, time, IP and
			// site are shown as stored.
			accountText.setText(AppUtils.maskAccount(log.getAccount()));
			timeText.setText(log.getTime());
			ipText.setText(formatIp(log.getIp()));
			siteText.setText(log.getAddr());
		}else {
			
			platformText.setText(R.string._not_know);
			accountText.setText(R.string._not_know);
			timeText.setText(R.string._not_know);
			ipText.setText(formatIp(getResources().getString(R.string._not_know)));
			siteText.setText(R.string._not_know);
		}
	}
	
	/**
	 * Formatted IP text
	 */
	private String formatIp(String ip) {
		return " ( " + ip + " ) ";
	}
	
	class NotSelfLoginClickListener implements View.OnClickListener{

		@Override
		public void onClick(View v) {
			
			switch(v.getId()) {
			case R.id.not_self_login_btn:
				
				openMyself();
				break;
			}
			
		}
		
	}
	
	/**
	 * Treatment in itself
	 */
	private void openMyself(){

		AccountInfo acc = null;
		if(log != null) {
			
			acc = AccountManager.getInstance().findAccountByName(log.getAccount());
		}
		
		if(acc != null) {
			
			Intent intent = new Intent(this, OptMyselfActivity.class);
			intent.putExtra("ID", acc.accountId);
			startActivity(intent);
		}else {
			
			UiUtils.showToast(this, "\u83b7\u53d6\u8d26\u53f7\u4fe1\u606f\u5f02\u5e38\uff0c\u7ec8\u6b62\u7ee7\u7eed\u64cd\u4f5c");
		}
	}
	
	class SelfLoginClickListener implements TimeCallbacks.OnTimeClickListener{

		@Override
		public void onTimeClick(View v) {
			
			switch(v.getId()) {
			
			case R.id.self_login_btn:
				
				reportIpWhitelist();
				break;
			}
		}
	}
	
	/**
	 * Report IP whitelist
	 */
	private void reportIpWhitelist(){
		try{
			if(log != null) {
				ServerApi.reportIpWhitelist(
						this, 
						log.getAccount(), 
						log.getIp());
			}
		}catch(Exception e){
			Log.e(e.getMessage());
			UiUtils.showToast(this, "\u4e0a\u62a5IP\u52a0\u767d\u5f02\u5e38");
		}
	}
}
