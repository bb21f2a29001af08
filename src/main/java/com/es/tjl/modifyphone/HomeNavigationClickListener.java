/*
 * Click handler that leaves the modify-phone screen. It starts HomeActivity, then finishes the
 * current activity so that pressing back does not return to it.
 */
package com.es.tjl.modifyphone;

import android.content.Intent;
import android.view.View;

import com.es.tjl.main.HomeActivity;

class HomeNavigationClickListener implements View.OnClickListener {

    private final CompleteModifyBindPhoneActivity activity;

    HomeNavigationClickListener(CompleteModifyBindPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, HomeActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }

}
