/*
 * Cancel action for the clear-all confirmation: a click only dismisses the dialog and leaves the
 * stored messages as they are.
 */
package com.es.tjl.secret;

import android.view.View;

import com.es.tjl.widget.MessageDialog;

class DismissDialogListener implements View.OnClickListener {
    final ClearAllClickListener cl;
    final MessageDialog dialog;

    DismissDialogListener(ClearAllClickListener cc, MessageDialog d) {
        cl = cc;
        dialog = d;
    }

    @Override
    public void onClick(View view) {
        dialog.dismissDialog();
    }
}
