package com.es.tjl.widget;

import com.nineoldandroids.animation.ValueAnimator;

/**
 * Moves the slider to each animated offset.
 */
class SlideUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final SlideView view;

    SlideUpdateListener(SlideView view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        view.slideOffset = (Float) animation.getAnimatedValue();
        view.invalidate();
    }
}
