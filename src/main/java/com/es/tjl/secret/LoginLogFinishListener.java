/*
 * Closes LoginLogActivity when the attached view is clicked, by calling its finish method
 * directly.
 */
package com.es.tjl.secret;

import android.view.View;

class LoginLogFinishListener implements View.OnClickListener {
    LoginLogFinishListener(LoginLogActivity act){
        this.activity = act;
    }
    final LoginLogActivity activity ;
    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
