package com.es.tjl.main;

import android.app.Activity;
import android.widget.Toast;

import com.es.app.R;

class LoginNetworkFailureTask implements Runnable {
    final LoginActivity activity;

    LoginNetworkFailureTask(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Network failure ends login with RESULT_CANCELED after hiding the dialog and showing
        // a toast.
        activity.dismissLoadingDialog();
        Toast.makeText(activity, activity.resources.getString(R.string.network_failure), Toast.LENGTH_SHORT).show();
        activity.setResult(Activity.RESULT_CANCELED);
        activity.finish();
    }
}
