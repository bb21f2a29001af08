/*
 * UI-thread task for a login session reply. It hides the loading dialog, then hands the raw
 * response bytes unchanged to LoginActivity.dispatchResponse.
 */
package com.es.tjl.main;

class LoginSessionResultTask implements Runnable {
    final LoginActivity activity;
    final byte[] response;

    LoginSessionResultTask(LoginActivity activity, byte[] response) {
        this.activity = activity;
        this.response = response;
    }

    @Override
    public void run() {
        // Dismissing first means the dialog is already gone when dispatchResponse runs.
        activity.dismissLoadingDialog();
        activity.dispatchResponse(response);
    }
}
