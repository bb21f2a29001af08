/*
 * Draws a text label filled with a repeating grey-to-white gradient and an icon bitmap that a
 * touch gesture starting on the icon drags horizontally. While dragging, slideOffset follows the
 * finger up to slidableLength and the text fades. On release the icon animates to slidableLength
 * with SlideEndListener attached when the drag passed effectiveLength or the fling beat
 * effectiveVelocity; otherwise it animates back to 0 and a delayed DEFAULT_MSG_RESET is queued.
 * That message is also posted at construction, after off-icon gestures and by reset(), and removed
 * on touch down and on detach.
 */
package com.es.tjl.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.os.Handler;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

import com.nineoldandroids.animation.ValueAnimator;
import com.es.app.R;

public class SlideView extends View{
    private static final int DEFAULT_MSG_RESET = 1;
    /**
     * Delay in milliseconds before a queued DEFAULT_MSG_RESET message is delivered.
     */
    private static final int SLIDE_DELAY_MS = 50;
    private static final int DRAG_STEP = 5;

    /**
     * Recorded on ACTION_DOWN; later events of the gesture move the slider only if this point lies
     * inside iconBounds.
     */
    private float touchDownX,touchDownY;
    /**
     * Finger x, kept between touchDownX and touchDownX + slidableLength, so the release distance
     * stays between 0 and slidableLength.
     */
    private float lastX;

    /**
     * Horizontal pixel shift of the icon, added to sliderMarginLeft in onDraw.
     */
    float slideOffset;
    private int maxFlingVelocity;
    private Interpolator interpolator;
    private VelocityTracker velocityTracker;
    /**
     * Kept so reset() can cancel a running slide animation.
     */
    private ValueAnimator slideAnimator;

    float density;
    int[] gradientColors;
    LinearGradient gradient;
    String text;
    private int textSize;
    int textMarginLeft;
    private int textMarginTop;
    private Bitmap icon;
    private int iconResId;
    private int sliderMarginLeft;
    private int sliderMarginTop;
    int iconWidth;
    private float effectiveVelocity;
    int effectiveLength;
    int slidableLength;
    int maskAlpha;
    private Rect iconBounds;
    TextPaint textPaint;
    Matrix matrix;

    SlideListener slideListener;

    public void setSlideListener(SlideListener slideListener) {
        this.slideListener = slideListener;
    }

    public interface SlideListener{
        void onSlideComplete();
    }

    /**
     * The only constructor takes an AttributeSet, which supplies the text, sizes, icon and
     * thresholds, each falling back to a dimension or drawable resource.
     */
    public SlideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        maxFlingVelocity = ViewConfiguration.get(context).getScaledMaximumFlingVelocity();
        interpolator = new AccelerateDecelerateInterpolator();
        //屏幕密度
        density = getResources().getDisplayMetrics().density;

        setClickable(true);
        setFocusable(true);
        setFocusableInTouchMode(true);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.SlideView);
        text = ta.getString(0);
        textSize = ta.getDimensionPixelSize(1, getResources().getDimensionPixelSize(R.dimen.mask_text_size));
        textMarginLeft = ta.getDimensionPixelSize(2, getResources().getDimensionPixelSize(R.dimen.mask_text_margin_left));
        textMarginTop = ta.getDimensionPixelSize(3, getResources().getDimensionPixelSize(R.dimen.mask_text_margin_top));
        iconResId = ta.getResourceId(4, R.drawable.ic_launcher);
        sliderMarginLeft = ta.getDimensionPixelSize(5, getResources().getDimensionPixelSize(R.dimen.slider_margin_left));
        sliderMarginTop = ta.getDimensionPixelSize(6, getResources().getDimensionPixelSize(R.dimen.slider_margin_top));
        icon = BitmapFactory.decodeResource(getResources(), iconResId);
        //记录滑块icon的矩形范围
        iconBounds = new Rect(sliderMarginLeft, sliderMarginTop, sliderMarginLeft + icon.getWidth(), sliderMarginTop + icon.getHeight());
        iconWidth = icon.getWidth();

        slidableLength = ta.getDimensionPixelSize(7, getResources().getDimensionPixelSize(R.dimen.slidable_length));
        effectiveLength = ta.getDimensionPixelSize(8, getResources().getDimensionPixelSize(R.dimen.effective_length));
        // Read as a pixel dimension but compared with velocities in pixels per second.
        effectiveVelocity = ta.getDimensionPixelSize(9, getResources().getDimensionPixelSize(R.dimen.effective_velocity));
        ta.recycle();

        gradientColors = new int[]{
                Color.argb(255, 120, 120, 120),
                Color.argb(255, 120, 120, 120),
                Color.argb(255, 255, 255, 255),
        };
        // The gradient spans 0 to 100*density px: grey up to 70%, fading to white at the end, then
        // mirrored. At density 2 it is grey up to x 140, white at 200 and grey again at 260.
        gradient = new LinearGradient(0, 0, 100*density, 0, gradientColors, new float[]{0, 0.7f, 1.0f}, Shader.TileMode.MIRROR);

        maskAlpha = 0;
        textPaint = new TextPaint();
        textPaint.setTextAlign(Paint.Align.CENTER);
        matrix = new Matrix();
        textPaint.setTextSize(textSize);

        // handler is already assigned here, because field initializers run right after super() and
        // before the rest of the constructor body.
        handler.sendEmptyMessageDelayed(DEFAULT_MSG_RESET, SLIDE_DELAY_MS);

        registerPreDrawListener();
    }

    Handler handler = new SlideHandler(this);

    private void registerPreDrawListener() {
        getViewTreeObserver().addOnPreDrawListener(new SlidePreDrawListener(this));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        textPaint.setShader(gradient);
        // With CENTER alignment, textMarginLeft is the horizontal centre of the text and
        // textMarginTop its baseline.
        canvas.drawText(text, textMarginLeft, textMarginTop, textPaint);
        canvas.drawBitmap(icon, sliderMarginLeft + slideOffset, sliderMarginTop, null);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The shimmer loop ends with the view's window.
        handler.removeMessages(DEFAULT_MSG_RESET);
    }

    public void reset() {
        //reset the slide view to original state
        if (slideAnimator != null) {
            slideAnimator.cancel();
        }
        slideOffset = 0;
        textPaint.setAlpha(255);
        handler.removeMessages(DEFAULT_MSG_RESET);
        // Pending messages are removed first, so exactly one reset message is queued for immediate
        // delivery.
        handler.sendEmptyMessage(DEFAULT_MSG_RESET);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // ACTION_DOWN always enters, so touchDownX/Y is refreshed for each new gesture; other
        // events enter only if that gesture began on the icon.
        if (event.getAction() == MotionEvent.ACTION_DOWN ||
                iconBounds.contains((int)touchDownX, (int)touchDownY)) {
            //滑动的逻辑会被触发
            trackVelocity(event);
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    touchDownX = event.getX();
                    touchDownY = event.getY();
                    lastX = touchDownX;
                    // Drops queued reset messages while a drag may be in progress.
                    handler.removeMessages(DEFAULT_MSG_RESET);
                    break;
                case MotionEvent.ACTION_MOVE:
                {
                    lastX = event.getX();
                    if (lastX > touchDownX) {
                        // Text alpha falls by 3 per density-independent pixel: at density 2 a 100
                        // px drag gives 255 - 150 = 105, and from 170 px on it is fully
                        // transparent.
                        int dAlpha = (int)(255 - (lastX - touchDownX) * 3/density);
                        if (dAlpha > 1) {
                            textPaint.setAlpha(dAlpha);
                        } else {
                            textPaint.setAlpha(0);
                        }

                        // Dragging past slidableLength pins both lastX and the offset at that
                        // limit.
                        if (lastX - touchDownX > slidableLength) {
                            lastX = touchDownX + slidableLength;
                            slideOffset = slidableLength;
                        } else {
                            slideOffset = (int)(lastX - touchDownX);
                        }
                    } else {
                        // Leftward drags snap the icon back to its start.
                        lastX = touchDownX;
                        slideOffset = 0;
                    }
                    invalidate();
                }
                    break;
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                {
                    // Velocity in pixels per second, capped at maxFlingVelocity. A leftward fling
                    // is negative, so it never passes the velocity test.
                    velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                    float finalVelocity = velocityTracker.getXVelocity();

                    //check if validate
                    if ((lastX - touchDownX > effectiveLength) || finalVelocity > effectiveVelocity) {
                        animateSlide(lastX - touchDownX, slidableLength, finalVelocity, true);
                    } else {
                        animateSlide(lastX - touchDownX, 0, finalVelocity, false);
                        // After a failed slide, a reset message is queued again.
                        handler.sendEmptyMessageDelayed(DEFAULT_MSG_RESET, SLIDE_DELAY_MS);
                    }
                    releaseVelocityTracker();
                }
                    break;

            }
            return super.onTouchEvent(event);
        } else {
            //滑动的逻辑不会被触发
            if (event.getAction() == MotionEvent.ACTION_UP ||
                    event.getAction() == MotionEvent.ACTION_CANCEL) {
                // Gestures that did not start on the icon still queue the reset message when they
                // end.
                handler.sendEmptyMessageDelayed(DEFAULT_MSG_RESET, SLIDE_DELAY_MS);
            }
            return super.onTouchEvent(event);
        }
    }

    private void animateSlide(float xOld, float xNew, float finalVelocity, boolean animateEndListener) {
        // v is at least effectiveVelocity, so slow releases do not stretch the animation. For
        // example, 60 px at 300 px/s gives 200 ms, and a zero distance gives 0 ms.
        float v = finalVelocity < effectiveVelocity ? effectiveVelocity : finalVelocity ;
        int duration = (int) (Math.abs(xNew - xOld)*1000/v);
        slideAnimator = ValueAnimator.ofFloat(new float[]{xOld, xNew});
        slideAnimator.addUpdateListener(new SlideUpdateListener(this));
        slideAnimator.setDuration(duration);
        slideAnimator.setInterpolator(interpolator);

        if (animateEndListener) {
            // Only a completed slide gets SlideEndListener; the return to 0 has no end listener.
            slideAnimator.addListener(new SlideEndListener(this));
        }

        slideAnimator.start();
    }

    private void trackVelocity(MotionEvent event) {
        if (velocityTracker == null) {
            // Obtained on the first tracked event and recycled on UP or CANCEL of a gesture that
            // began on the icon.
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
    }

    private void releaseVelocityTracker() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }
}
