/*
 * Click handler that only dismisses the message dialog it was built with and, unlike the buy
 * handler, opens no page in the fragment.
 */
package com.es.tjl.creditstore.activity;

import android.view.View;

import com.es.tjl.widget.MessageDialog;

class DialogCloseListener implements View.OnClickListener {
    final CreditPerGameFragment fragment;
    final MessageDialog closeDialog;

    DialogCloseListener(CreditPerGameFragment creditpergamefragment, MessageDialog messagedialog) {
        fragment = creditpergamefragment;
        closeDialog = messagedialog;
    }

    @Override
    public void onClick(View v) {
        closeDialog.dismiss();
    }
}
