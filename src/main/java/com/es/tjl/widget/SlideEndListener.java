package com.es.tjl.widget;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

/**
 * Added only to the animation of a successful slide; tells the slide listener when it ends.
 */
class SlideEndListener extends AnimatorListenerAdapter {
    final SlideView view;

    SlideEndListener(SlideView view) {
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (view.slideListener != null) {
            view.slideListener.onSlideComplete();
        }
    }
}
