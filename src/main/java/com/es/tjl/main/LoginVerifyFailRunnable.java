/*
 * Runnable for a failed verification: it closes the loading dialog of the handler's LoginActivity
 * and shows the verify-failure toast, with no further request.
 */
package com.es.tjl.main;

import com.es.app.R;
import com.es.appstore.util.UiUtils;

class LoginVerifyFailRunnable implements Runnable {
    final LoginActivity.VerifyResultHandler holder;

    LoginVerifyFailRunnable(LoginActivity.VerifyResultHandler holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        holder.activity.dismissLoadingDialog();
        UiUtils.showToast(holder.activity, R.string._verify_information_fail);
    }
}
