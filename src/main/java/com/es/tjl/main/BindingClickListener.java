/*
 * Click listener that makes any tap on its view call getRecords on the bound BindingActivity.
 */
package com.es.tjl.main;

import android.view.View;

class BindingClickListener implements View.OnClickListener {
    final BindingActivity activity;


    BindingClickListener(BindingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.getRecords();
    }
}
