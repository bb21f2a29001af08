package com.es.tjl.main;

import com.dh.logsdk.log.Log;
import com.es.app.Config2;

/**
 * Success path of the ExtraInfo report sent after a wrong password. The report needs no answer on
 * screen, so it is only logged.
 */
class ExtraInfoResultTask implements Runnable {
    final LoginActivity activity;

    ExtraInfoResultTask(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (Config2.enableLogging) {
            Log.v("LoginActivity-------->", "extra info reported");
        }
    }
}
