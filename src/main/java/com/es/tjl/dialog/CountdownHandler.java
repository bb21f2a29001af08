/*
 * Runs OnekeyLoginDialog's countdown. Each message 1 moves the dialog's progressBar forward one
 * step. While the bar is below its max and the dialog is showing, the handler sends the next
 * message one second later on the dialog's countdownHandler.
 */
package com.es.tjl.dialog;

import android.os.Handler;
import android.os.Message;

class CountdownHandler extends Handler {

    final OnekeyLoginDialog dialog;

    CountdownHandler(final OnekeyLoginDialog dialog1){
        super();
        dialog = dialog1;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what){
            case 1:
                if(dialog.progressBar != null){
                    int max = dialog.progressBar.getMax();
                    int progress = dialog.progressBar.getProgress();
                    // For example, with max 60 and progress 59, the bar reaches 60 and no further
                    // tick is sent.
                    dialog.progressBar.setProgress(progress + 1);
                    // keep ticking once a second until the limit is reached
                    if(progress + 1 < max && dialog.isShowing()){
                        dialog.countdownHandler.sendEmptyMessageDelayed(1, 1000L);
                    }
                }
                break;
        }
    }
}
