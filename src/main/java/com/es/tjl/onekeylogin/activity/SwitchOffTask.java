/*
 * Other callback of getRecords' request; it only logs and leaves the view and cache untouched.
 */
package com.es.tjl.onekeylogin.activity;

import com.dh.logsdk.log.Log;

class SwitchOffTask implements Runnable {
    final OneKeyLoginActivity activity;

    SwitchOffTask(OneKeyLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Log.d("get one key switch false");
    }
}
