package com.es.tjl.dialog;

import android.view.View;

/**
 * Forwards a click to the fragment's positive callback and keeps a strong reference to the
 * fragment.
 */
class PositiveClickListener implements View.OnClickListener {

    final NoticeDialogFragment fragment;

    PositiveClickListener(final NoticeDialogFragment f) {
        fragment = f;
    }

    @Override
    public void onClick(final View view) {
        fragment.notifyPositive();
    }
}
