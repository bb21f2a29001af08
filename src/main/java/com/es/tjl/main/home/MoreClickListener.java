/*
 * Handles the home bar's "more" button: records the more-via-home-bar analytics event, then opens
 * the news list screen.
 */
package com.es.tjl.main.home;

import android.view.View;

import com.app.core.AnalyticsManager;
import com.es.appstore.util.ActivityLauncher;

class MoreClickListener implements View.OnClickListener {

    /**
     * Fragment supplying the activity used for both tracking and launching.
     */
    final HomeFragment homeFragment;

    MoreClickListener(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public void onClick(View v) {
        AnalyticsManager.getInstance(homeFragment.activity).trackNetType(homeFragment.activity, "Event_Enter_More_Via_Home_Bar");
        ActivityLauncher.startNewsListActivity(homeFragment.activity);
    }

}
