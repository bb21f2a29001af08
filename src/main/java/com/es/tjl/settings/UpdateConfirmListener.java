/*
 * Handles the update prompt's confirm button. It closes the dialog, then starts the update through
 * handleUpdateAction, using the button, progress bar and text held by the activity the parent task
 * points to.
 */
package com.es.tjl.settings;

import android.view.View;

import com.es.tjl.widget.MessageDialog;

class UpdateConfirmListener implements View.OnClickListener {

    final UpdateCheckTask parent;
    final MessageDialog dialog;

    UpdateConfirmListener(final UpdateCheckTask updateCheckTask, final MessageDialog dialog) {
        parent = updateCheckTask;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismissDialog();
        parent.activity.handleUpdateAction(parent.activity.updateButton,
                parent.activity.progressBar, parent.activity.progressText);
    }
}
