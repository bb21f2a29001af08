/*
 * Click listener that starts the home screen, then finishes LoginActivity so it is removed from
 * the back stack.
 */
package com.es.tjl.main;

import android.view.View;

import com.es.appstore.util.ActivityLauncher;

class LoginCloseListener implements View.OnClickListener {
    final LoginActivity activity;

    LoginCloseListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ActivityLauncher.startHomeActivity(activity);
        activity.finish();
    }
}
