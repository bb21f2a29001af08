/*
 * Builds an icon-over-text button in code: an ImageView centred at the top, a TextView centred
 * below it, and a small point image to the left of the text that stays hidden until
 * setPointVisibility shows it. With an AttributeSet, resource ids from the styled attributes
 * supply the background, text and text colour. setBackgroundResource is overridden so backgrounds
 * go to the inner image rather than to this layout. backgroundResId is kept so that
 * setAnimatedBackground and stopAnimation can restore it.
 */
package com.es.tjl.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.es.app.R;

/**
 * 带图标和文字的按钮
 */
public class ImageTextButton extends RelativeLayout {
    private ImageView imageView = null;
    private ImageView pointView = null;
    private TextView textView = null;
    /**
     * Background from the attributes, or 0 when none was given or the one-argument constructor
     * ran; it is restored after animations.
     */
    private int backgroundResId;

    public ImageTextButton(Context context) {
        super(context);
        initViews(context);
    }

    public ImageTextButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
        applyAttributes(context, attrs);
    }

    public ImageTextButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(context);
        applyAttributes(context, attrs);
    }


    private void applyAttributes(Context context, AttributeSet attrs) {
        TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.chuanshao);
        // Index 4 is the background, index 0 the text and index 3 the text colour resource, and an
        // id of 0 means absent. The background call lands on the inner image through the override
        // below.
        backgroundResId = arr.getResourceId(4, 0);
        if (backgroundResId > 0) {
            setBackgroundResource(backgroundResId);
        }
        int textResId = arr.getResourceId(0, 0);
        if (textResId > 0) {
            setText(textResId);
        }
        int textColorId = arr.getResourceId(3, 0);
        if (textColorId > 0) {
            setTextColor(textColorId);
        }
        arr.recycle();
    }

    private void initViews(Context context) {
        imageView = new ImageView(context);
        pointView = new ImageView(context);
        textView = new TextView(context);
        this.setClickable(true);
        this.setFocusable(true);
        this.setGravity(Gravity.CENTER);

        LayoutParams imageParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        imageParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // Ids are set before the later views' rules refer to them: the text is placed BELOW the
        // image id, and the point is placed relative to the text id.
        imageView.setId(R.id.imagetextBtn_btnImg);
        this.addView(imageView, imageParams);

        LayoutParams textParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        textParams.addRule(RelativeLayout.BELOW, R.id.imagetextBtn_btnImg);
        textParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        textView.setId(R.id.imagetextBtn_btnTxt);
        this.addView(textView, textParams);

        LayoutParams pointParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // The point sits left of the text and spans its height, with a 5-pixel right margin
        // between them.
        pointParams.addRule(RelativeLayout.LEFT_OF, R.id.imagetextBtn_btnTxt);
        pointParams.addRule(RelativeLayout.ALIGN_TOP, R.id.imagetextBtn_btnTxt);
        pointParams.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.imagetextBtn_btnTxt);
        pointParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        pointParams.setMargins(0,0,5,0);
        pointView.setVisibility(GONE);
        pointView.setId(R.id.imagetextBtn_btnPoint);
        pointView.setImageResource(R.drawable.point);
        this.addView(pointView, pointParams);
    }

    public void setPointVisibility(int visibility) {
        if (pointView != null) {
            pointView.setVisibility(visibility);
        }
    }

    public void setImageResource(int resId) {
        imageView.setImageResource(resId);
    }

    @Override
    public void setBackgroundResource(int resId) {
        // The resource goes to the inner image, so this call does not change this layout's own
        // background.
        imageView.setBackgroundResource(resId);
    }

    public void setText(int resId) {
        textView.setText(resId);
    }

    public void setText(CharSequence text) {
        textView.setText(text);
    }

    public void setTextColor(int colorResId) {
        // Takes a colour resource id, not a colour value, and resolves it through the resources.
        textView.setTextColor(getResources().getColor(colorResId));
    }

    public void setAnimatedBackground(int resId) {
        if (imageView != null) {
            imageView.setBackgroundResource(resId);
            // Only an AnimationDrawable is started; any other resource is replaced at once by the
            // stored backgroundResId.
            if (imageView.getBackground() instanceof AnimationDrawable) {
                AnimationDrawable anim = (AnimationDrawable) imageView.getBackground();
                anim.start();
            } else {
                imageView.setBackgroundResource(backgroundResId);
            }
        }
    }

    public void stopAnimation() {
        if (imageView != null) {
            if (imageView.getBackground() instanceof AnimationDrawable) {
                AnimationDrawable anim = (AnimationDrawable) imageView.getBackground();
                anim.stop();
            }
            // The stored background is put back whether or not an animation ran; with
            // backgroundResId 0, the image is left with no background.
            setBackgroundResource(backgroundResId);
        }
    }

    public ImageView getButtonImage() {
        return imageView;
    }

    public ImageView getPointImage() {
        return pointView;
    }
}
