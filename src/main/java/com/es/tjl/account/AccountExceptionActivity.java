/*
 * Shows one switch for an account's exception alert, kept in exceptionEnable, where 1 means on.
 * Each switch change reaches getRecords through AccountExceptionCheckListener. With the alert on,
 * it shows a confirm dialog with refresh and finish callbacks. Otherwise saveExceptionSetting
 * flips the value, saves through AccountManager, notifies the server and redraws the switch from
 * the stored account.
 */
package com.es.tjl.account;

import android.content.Intent;
import android.os.Bundle;

import com.dh.logsdk.log.Log;
import com.es.app.Config2;
import com.es.app.R;
import com.es.tjl.account2.AccountInfo;
import com.es.tjl.main.AccountManager;
import com.es.appstore.util.ServerApi;
import com.es.appstore.util.UiUtils;
import com.es.tjl.widget.BaseActivity;
import com.es.tjl.widget.ImageSwitchButton;
import com.es.tjl.widget.SwitchButton;

public class AccountExceptionActivity extends BaseActivity {

    private SwitchButton switchBtn;
    private AccountInfo account;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.login_exception_layout);
        this.setHeaderEnabled(true);

        ImageSwitchButton imgSwitchBtn = (ImageSwitchButton) findViewById(R.id.login_exception_btn);
        switchBtn = imgSwitchBtn.getSwitchBtn();
        Intent intent = this.getIntent();

        //get the accountId to find the account.
        int aid = intent.getIntExtra("ID", 0);
        // A missing ID extra yields 0. If no account matches, the switch stays disabled and
        // unchecked and gets no listener.
        account = AccountManager.getInstance().findAccountById(aid);
        if(account!=null){
            switchBtn.setEnabled(true);
            switchBtn.setOnCheckedChangeListener(new AccountExceptionCheckListener(this));
            refreshSwitchState();
        }else{
            switchBtn.setEnabled(false);
            switchBtn.setCheckedAndNoBroadcast(false);
        }
    }


    /**
     * The checked value is not used; the choice rests on account.exceptionEnable.
     * ServerApi.shouldBlock can stop the action before anything changes.
     */
    final void getRecords() {
        if (ServerApi.shouldBlock(this)) {
            return;
        }
        if (Config2.enableLogging) {
            Log.v("LoginProtectActivity--------->", "####onCheckedChanged");
            account.dump();
        }

        if (account.exceptionEnable == 1) {
            UiUtils.showOkCancelDialog(this, R.string.closeloginexceptionnotify,
                    new AccountExceptionRefreshCallback(this), new AccountExceptionFinishCallback(this)).show();
        } else {
            saveExceptionSetting();
        }
    }

    /**
     * 切换异常提醒状态并保存
     */
    final void saveExceptionSetting() {

        // Only 1 becomes 0 and any other value becomes 1. For example, 1 gives 0, which then sends
        // notify type 11.
        account.exceptionEnable = (account.exceptionEnable == 1) ? 0 : 1;
        account.exceptionSwitchFlagUp = 0;
        AccountManager.getInstance().saveData(this);
        UiUtils.showToast(this, R.string._setting_success_);
        if (account.exceptionEnable == 1) {
            // Type 10 follows a switch to on and 11 a switch to off; right after the flip the
            // value is always 0 or 1.
            ServerApi.sendNotifyType(account.accountId, account.session, 10);
        } else if (account.exceptionEnable == 0) {
            ServerApi.sendNotifyType(account.accountId, account.session, 11);
        }
        refreshSwitchState();
    }

    final void refreshSwitchState() {
        // Reloads the account by id so the switch follows the copy held by AccountManager.
        account = AccountManager.getInstance().findAccountById(account.accountId);
		
		if (account.exceptionEnable==1){
			switchBtn.setCheckedAndNoBroadcast(true);
		}else{
			switchBtn.setCheckedAndNoBroadcast(false);		
		}
    }

    @Override
    protected void onStart() {
        super.onStart();
        this.setHeaderText(R.string.login_exception_switch);
    }


}
