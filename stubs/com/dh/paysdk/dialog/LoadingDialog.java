package com.dh.paysdk.dialog;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * Stand-in for the pay SDK's LoadingDialog (com.dh.paysdk, no registry serves it): a spinner
 * shown while a request runs. showProgress shows it once; dismissProgress hides it if shown.
 */
public class LoadingDialog {

    private final ProgressDialog dialog;

    public LoadingDialog(Context context) {
        dialog = new ProgressDialog(context);
        dialog.setMessage("Loading...");
        dialog.setCancelable(false);
    }

    public void showProgress() {
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public void dismissProgress() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
