/*
 * Carries out the confirmed clear-all: it deletes every push message log from ExpLogDb, empties
 * the activity's in-memory list, redraws the now-empty adapter and closes the dialog.
 */
package com.es.tjl.secret;

import android.view.View;

import com.es.appstore.util.ExpLogDb;
import com.es.tjl.widget.MessageDialog;

class ClearAllConfirmListener implements View.OnClickListener {
    final ClearAllClickListener cl;
    final MessageDialog dialog;

    ClearAllConfirmListener(ClearAllClickListener cl, MessageDialog dialog) {
        this.dialog = dialog;
        this.cl = cl;
    }

    @Override
    public void onClick(View view) {
        ExpLogDb.deleteAllPushMsgLog(cl.activity);
        cl.activity.messages.clear();
        cl.activity.messageAdapter.notifyDataSetChanged();
        dialog.dismissDialog();
    }

}
