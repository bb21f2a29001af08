/*
 * Handles the update prompt's cancel button by closing the dialog. The button tag and the stored
 * app data that UpdateCheckTask set are left as they are.
 */
package com.es.tjl.settings;

import android.view.View;

import com.es.tjl.widget.MessageDialog;

class UpdateCancelListener implements View.OnClickListener {
    final UpdateCheckTask parent;
    final MessageDialog dialog;

    UpdateCancelListener(final UpdateCheckTask updateCheckTask, final MessageDialog dialog) {
        parent = updateCheckTask;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismissDialog();
    }
}
