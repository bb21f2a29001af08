/*
 * Handles the close button of the news screen: a registered close handler receives the button,
 * otherwise the activity finishes.
 */
package com.es.tjl.main.home;

import android.view.View;

class CloseClickListener implements View.OnClickListener {

    final NewsMoreActivity activity;

    CloseClickListener(NewsMoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.closeHandler != null) {
            activity.closeHandler.onClose(activity.closeButton);
        } else {
            activity.finish();
        }
    }

}
