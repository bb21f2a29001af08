/*
 * Click listener that only dismisses the AlertDialog given at construction. It does nothing else
 * to the LoginActivity.
 */
package com.es.tjl.main;

import android.app.AlertDialog;
import android.view.View;

class LoginDialogDismissListener implements View.OnClickListener {
    final LoginActivity activity;
    final AlertDialog dialog;

    LoginDialogDismissListener(LoginActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
