/*
 * Click listener that opens RegisterActivity with a registration URL and a localized title in the
 * IntentKeyUrl and IntentKeyTitle extras, then finishes LoginActivity so it leaves the back stack.
 */
package com.es.tjl.main;

import android.content.Intent;
import android.view.View;

import com.es.app.R;

class RegisterClickListener implements View.OnClickListener {
    final LoginActivity activity;

    RegisterClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, RegisterActivity.class);

        intent.putExtra("IntentKeyUrl", "http://passport.example/register/");
        intent.putExtra("IntentKeyTitle", activity.getString(R.string.register));
        activity.startActivity(intent);

        activity.finish();
    }
}
