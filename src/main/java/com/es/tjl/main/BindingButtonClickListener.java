/*
 * Click listener whose only action is to call BindingActivity.getRecords on the activity it was
 * built with.
 */
package com.es.tjl.main;

import android.view.View;

class BindingButtonClickListener implements View.OnClickListener {
    final BindingActivity activity;

    BindingButtonClickListener(BindingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.getRecords();
    }
}
