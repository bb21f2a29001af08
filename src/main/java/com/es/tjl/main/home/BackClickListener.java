/*
 * Handles the back button of the news screen: a registered back handler takes the click, otherwise
 * the activity simply finishes.
 */
package com.es.tjl.main.home;

import android.view.View;

class BackClickListener implements View.OnClickListener {

    final NewsMoreActivity activity;

    BackClickListener(NewsMoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.backHandler != null) {
            activity.backHandler.handleBack();
        } else {
            activity.finish();
        }
    }
    
}
