/*
 * Advances the first spriteCount sprites of the view on each animator frame, wrapping any sprite
 * that passes the bottom edge back above the top, then asks the view to redraw.
 */
package com.es.tjl.widget;

import com.nineoldandroids.animation.ValueAnimator;

class AnimationTickListener implements ValueAnimator.AnimatorUpdateListener {
    final BannerView view;

    AnimationTickListener(BannerView view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        long now = System.currentTimeMillis();
        // Real elapsed time keeps speeds in pixels per second whatever the frame rate; a 16 ms gap
        // gives 0.016 s.
        float secondsElapsed = (now - view.lastTime)/1000.0f;
        view.lastTime = now;
        for (int i=0; i<view.spriteCount; i++) {
            FallingSprite sprite = view.sprites.get(i);
            sprite.y += sprite.speed * secondsElapsed;
            if (sprite.y > view.getHeight()) {
                sprite.y = -sprite.height;
            }
            sprite.rotation += sprite.rotationSpeed * secondsElapsed;
        }
        view.invalidate();
    }
}
