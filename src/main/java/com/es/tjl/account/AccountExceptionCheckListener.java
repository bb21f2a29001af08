package com.es.tjl.account;

import android.widget.CompoundButton;

/**
 * 登录异常提醒开关监听器
 */

public class AccountExceptionCheckListener implements CompoundButton.OnCheckedChangeListener {

    AccountExceptionActivity activity;

    public AccountExceptionCheckListener(AccountExceptionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        // Every toggle goes to getRecords, which decides from the stored account state rather than
        // from isChecked.
        activity.getRecords();
    }

}
