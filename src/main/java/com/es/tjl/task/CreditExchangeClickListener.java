/*
 * Opens the credit store from the task screen, passing a fixed statistics event name and no extra
 * data.
 */
package com.es.tjl.task;

import android.view.View;

import com.es.appstore.util.ActivityLauncher;

class CreditExchangeClickListener implements View.OnClickListener {

    final TaskActivity activity;

    CreditExchangeClickListener(TaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ActivityLauncher.startCreditStoreWithStats(activity, "Event_Enter_Credit_Store_Via_Task", null);
    }
}
