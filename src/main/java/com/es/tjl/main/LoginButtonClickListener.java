/*
 * Login click handler. It stops when LoginActivity.validateInput returns false. Otherwise it sends
 * an account login when loginType is 3 and a device login for any other value.
 */
package com.es.tjl.main;

import android.view.View;

class LoginButtonClickListener implements View.OnClickListener {
    final LoginActivity activity;

    LoginButtonClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!activity.validateInput()) {
            return;
        }
        if (activity.loginType == 3) {
            activity.sendAccountLogin();
        } else {
            activity.sendDeviceLogin();
        }
    }
}
