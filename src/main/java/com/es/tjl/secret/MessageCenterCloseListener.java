/*
 * Closes MessageCenterActivity when the attached view is clicked, calling finish with nothing
 * saved beforehand.
 */
package com.es.tjl.secret;

import android.view.View;

class MessageCenterCloseListener implements View.OnClickListener {
    final MessageCenterActivity activity;

    MessageCenterCloseListener(MessageCenterActivity a) {
        this.activity = a;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
