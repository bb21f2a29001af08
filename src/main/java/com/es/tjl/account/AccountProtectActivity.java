/*
 * Shows one switch for an account's password protection, a flag read from account.enable through
 * AppAccountOnOff. onCreate finds the account from the intent and attaches ProtectToggleListener.
 * When protection is on, onProtectToggled asks for confirmation; otherwise it calls
 * sendProtectRequest, which rewrites account.enable and sends an IdTypeRequest through
 * SocketConnector.
 */
package com.es.tjl.account;

import android.content.Intent;
import android.os.Bundle;

import com.dh.logsdk.log.Log;
import com.es.app.R;
import com.es.app.Config2;
import com.es.appstore.util.ServerApi;
import com.es.appstore.util.UiUtils;
import com.es.tjl.account2.AccountInfo;
import com.es.tjl.dialog.LoadingDialog;
import com.es.tjl.entities.AppAccountOnOff;
import com.es.tjl.main.AccountManager;
import com.es.tjl.net.SocketConnector;
import com.es.tjl.net.packet.IdTypeRequest;
import com.es.tjl.widget.BaseActivity;
import com.es.tjl.widget.ImageSwitchButton;
import com.es.tjl.widget.SwitchButton;

public class AccountProtectActivity extends BaseActivity {

    SwitchButton switchBtn;
    AccountInfo account;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.login_protect_layout);
        this.setHeaderEnabled(true);

        ImageSwitchButton imgSwitchBtn = (ImageSwitchButton) findViewById(R.id.login_protect_btn);
        switchBtn = imgSwitchBtn.getSwitchBtn();
        Intent intent = this.getIntent();
        int aid = intent.getIntExtra("ID", 0);
        // A missing ID extra gives 0, and an unknown account leaves the switch disabled and
        // unchecked with no listener.
        account = AccountManager.getInstance().findAccountById(aid);
        if(account!=null){
            switchBtn.setEnabled(true);
            switchBtn.setOnCheckedChangeListener(new ProtectToggleListener(this));
            refreshProtectState();
        }else{
            switchBtn.setEnabled(false);
            switchBtn.setCheckedAndNoBroadcast(false);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        this.setHeaderText(R.string.login_protect);
    }

     final void refreshProtectState() {
		// Only a protection flag of exactly 1 checks the switch; any other value leaves it
		// unchecked.
		int flag = AppAccountOnOff.getAccountOnOff(account.enable).getProtectionPw();
		if(flag == 1){
			switchBtn.setCheckedAndNoBroadcast(true);
		} else {
			switchBtn.setCheckedAndNoBroadcast(false);
		}
    }
    
     final void onProtectToggled() {
        if (ServerApi.shouldBlock(this)) {
            return;
        }
        if (Config2.enableLogging) {
            Log.e("LoginProtectActivity--------->", "####onCheckedChanged");
            account.dump();
        }
        // With protection on, a confirm dialog with retry and refresh callbacks is shown and
        // nothing is sent yet. With it off, the request goes out at once.
        if (AppAccountOnOff.getAccountOnOff(account.enable).getProtectionPw() == 1) {
			UiUtils.showOkCancelDialog(this,
					R.string.closesaft, new ProtectRetryCallback(this), new ProtectRefreshCallback(this)).show();
        } else {
            this.sendProtectRequest(account, switchBtn);
        }
    }
     
	/**
	 * 向服务器发送请求数据包
	 */
	void sendProtectRequest(AccountInfo account, SwitchButton switchBtn) {
		IdTypeRequest pro = new IdTypeRequest();
		pro.setId(account.accountId);
		pro.setAppSession(account.session);

		// Type 0 here, against type 1 on the lock screen. account.enable is rewritten by
		// getOnOffFlag before the packet is built, so the account handed to ProtectResultRunnable
		// already holds the value that was sent.
		pro.setType(0);
		account.enable = AppAccountOnOff.getOnOffFlag(
				AppAccountOnOff.OnOffType.Type_ProtectionPw, account.enable);//此时，account.enable的值已改
		pro.setEnableTypeRequest(account.enable);

		final byte[] res = new byte[128];
		LoadingDialog wd = new LoadingDialog(this);
		
		SocketConnector.getInstance().sendRequest(Config2.getHost(), Config2.serverPort,
				pro.toBytes(), res,
				new ProtectResultRunnable(AccountProtectActivity.this, wd,res, account),
				new ProtectFailureRunnable(AccountProtectActivity.this, wd));
	}
    
}
