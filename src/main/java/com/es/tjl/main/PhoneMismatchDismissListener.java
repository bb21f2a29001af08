/*
 * Action-button listener for the one-button MessageDialog that VerifyCodeResultTask shows for
 * return code 12. A click only calls dismissDialog on that dialog.
 */
package com.es.tjl.main;

import android.view.View;

import com.es.tjl.widget.MessageDialog;

class PhoneMismatchDismissListener implements View.OnClickListener {
    final VerifyCodeResultTask task;
    final MessageDialog dialog;

    PhoneMismatchDismissListener(VerifyCodeResultTask task, MessageDialog dialog) {
        this.task = task;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismissDialog();
    }
}
