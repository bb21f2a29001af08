/*
 * Jumps the pager to play.currentIndex without animation on any message; what the message holds is
 * ignored.
 */
package com.es.tjl.widget;

import android.os.Handler;
import android.os.Message;

class ImagePlayHandler extends Handler {
    final ImagePlay play;

    ImagePlayHandler(ImagePlay play) {
        this.play = play;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        play.viewPager.setCurrentItem(play.currentIndex, false);
    }
}
