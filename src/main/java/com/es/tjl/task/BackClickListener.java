/*
 * Closes the task screen by finishing the given TaskActivity when the header back button is
 * clicked.
 */
package com.es.tjl.task;

import android.view.View;

class BackClickListener implements View.OnClickListener {

    final TaskActivity activity;

    BackClickListener(TaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
