/*
 * Click handler that checks READ_SMS and RECEIVE_SMS before asking for an SMS code. Any missing
 * permissions are requested together with request code 2. Only when both are already granted does
 * it show progress and call requestSmsCode.
 */
package com.es.tjl.main;

import android.view.View;

import com.es.appstore.util.PermissionUtils;

import java.util.ArrayList;

class SmsPermissionClickListener implements View.OnClickListener {
    final BindingActivity activity;

    SmsPermissionClickListener(BindingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ArrayList<String> missing = new ArrayList<>();
        if (!PermissionUtils.hasPermission(activity, "android.permission.READ_SMS")) {
            missing.add("android.permission.READ_SMS");
        }
        if (!PermissionUtils.hasPermission(activity, "android.permission.RECEIVE_SMS")) {
            missing.add("android.permission.RECEIVE_SMS");
        }
        // When anything is requested, no code is requested on this click; progress is not shown
        // either.
        if (missing.size() > 0) {
            String[] requests = missing.toArray(new String[missing.size()]);
            PermissionUtils.requestPermissions(activity, requests, 2);
        } else {
            activity.showProgress();
            activity.requestSmsCode();
        }
    }
}
