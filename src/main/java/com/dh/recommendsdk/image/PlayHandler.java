package com.dh.recommendsdk.image;

import android.os.Handler;
import android.os.Message;

/**
 * Runs ImagePlay's page switches on the thread the view was made on. The message content is
 * ignored; each message jumps without animation to play.currentIndex.
 */
class PlayHandler extends Handler {
    private final ImagePlay play;

    PlayHandler(ImagePlay play) {
        this.play = play;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        play.viewPager.setCurrentItem(play.currentIndex, false);
    }
}
