package com.es.tjl.account;

import com.es.tjl.widget.SwitchButton;

/**
 * 登录异常提醒开关监听器
 */

public class AccountExceptionCheckListener implements SwitchButton.OnCheckedChangeListener {

    AccountExceptionActivity activity;

    public AccountExceptionCheckListener(AccountExceptionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(SwitchButton button, boolean isChecked) {
        // Every toggle goes to getRecords, which decides from the stored account state rather than
        // from isChecked.
        activity.getRecords();
    }

}
