/*
 * Closes the owning ShowMessageActivity by calling its finish method when the header back button
 * is clicked.
 */
package com.es.tjl.secret;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final ShowMessageActivity activity;

    BackClickListener(ShowMessageActivity a) {
        activity = a;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
