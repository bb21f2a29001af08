/*
 * Asks for confirmation before wiping every stored push message in MessageCenterActivity. A click
 * builds a two-button MessageDialog whose OK button hands off to ClearAllConfirmListener and whose
 * cancel button only dismisses it.
 */
package com.es.tjl.secret;

import android.view.View;

import com.es.app.R;
import com.es.tjl.widget.MessageDialog;

class ClearAllClickListener implements View.OnClickListener{
    final MessageCenterActivity activity;

    ClearAllClickListener(MessageCenterActivity a) {
        this.activity = a;
    }

    @Override
    public void onClick(View view) {
        // A new dialog is built on every click, so nothing carries over between taps.
        final MessageDialog dialog = new MessageDialog(activity, MessageDialog.DialogButtonStyle.TwoBtn, true);
        dialog.setTitle(activity.getString(R.string._clear_push_msg_title_));
        dialog.setMessage(activity.getString(R.string._are_you_sure_delete_all_push_msg_));
        dialog.setPositiveButton(R.string.ok, new ClearAllConfirmListener(this, dialog));
        dialog.setNegativeButton(R.string.cancel, new DismissDialogListener(this, dialog));
        dialog.show();
    }

}
