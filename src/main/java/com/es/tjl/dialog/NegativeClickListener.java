/*
 * Forwards a click to the fragment's notifyNegative, which calls its Callback only when one is
 * set.
 */
package com.es.tjl.dialog;

import android.view.View;

class NegativeClickListener implements View.OnClickListener {

    final NoticeDialogFragment fragment;

    NegativeClickListener(final NoticeDialogFragment f) {
        fragment = f;
    }

    @Override
    public void onClick(final View view) {
        fragment.notifyNegative();
    }
}
