package com.es.tjl.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.util.DisplayMetrics;
import android.view.View;

import com.nineoldandroids.animation.ValueAnimator;

import java.util.ArrayList;
import java.util.List;

/**
 * Overlay of copies of one picture falling and turning across the screen (the home screen's
 * holiday animation). The animation starts at construction; AnimationTickListener moves the
 * sprites on every frame.
 */
public class BannerView extends View {
    /** How many copies of the picture fall at once. */
    private static final int SPRITE_COUNT = 20;
    /** Length of one animator cycle; it repeats without end, the movement uses wall time. */
    private static final int CYCLE_MS = 3000;

    long lastTime;
    int spriteCount;
    final List<FallingSprite> sprites = new ArrayList<FallingSprite>();
    private final ValueAnimator animator;
    private final Matrix matrix = new Matrix();

    /**
     * A null bitmap gives an empty overlay.
     */
    public BannerView(Context context, Bitmap bitmap) {
        super(context);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        if (bitmap != null) {
            for (int i = 0; i < SPRITE_COUNT; i++) {
                sprites.add(FallingSprite.create(dm.widthPixels, bitmap, dm.density));
            }
        }
        spriteCount = sprites.size();
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(CYCLE_MS);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(new AnimationTickListener(this));
        lastTime = System.currentTimeMillis();
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (int i = 0; i < spriteCount; i++) {
            FallingSprite sprite = sprites.get(i);
            // Turned about its own centre, then placed with its top-left corner at x, y.
            matrix.setTranslate(-sprite.width / 2f, -sprite.height / 2f);
            matrix.postRotate(sprite.rotation);
            matrix.postTranslate(sprite.x + sprite.width / 2f, sprite.y + sprite.height / 2f);
            canvas.drawBitmap(sprite.bitmap, matrix, null);
        }
    }

    /**
     * Pauses the fall; resume continues it.
     */
    public void stop() {
        animator.cancel();
    }

    /**
     * The clock restarts too, so the sprites do not jump by the time spent stopped.
     */
    public void resume() {
        if (!animator.isStarted()) {
            lastTime = System.currentTimeMillis();
            animator.start();
        }
    }

    /**
     * Stops the animation and frees the sprites' bitmaps; the view draws nothing afterwards.
     */
    public void destroy() {
        animator.cancel();
        spriteCount = 0;
        for (FallingSprite sprite : sprites) {
            sprite.release();
        }
        sprites.clear();
    }
}
