/*
 * Forwards a click to the home fragment's time adjustment, tagged with the home-screen analytics
 * event name.
 */
package com.es.tjl.main.home;

import android.view.View;

class AdjustTimeClickListener implements View.OnClickListener {

    final HomeFragment homeFragment;

    AdjustTimeClickListener(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public void onClick(View v) {
        homeFragment.adjustTime("Event_Adjust_Time_Via_Home");
    }

}
