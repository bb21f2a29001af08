/*
 * Builds a settings row by inflating widget_image_setting_btn into this RelativeLayout and keeping
 * references to its icon, title, tip and point views. Constructors that get an AttributeSet read
 * resource ids from the styled attributes and pass them to setIcon, setText and setTipText. The
 * one-argument constructor only builds the views. The row is made clickable and focusable, and
 * getPointImv gives callers the point view.
 */
package com.es.tjl.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.es.app.R;

/**
 * 带上后尾巴的设置按钮
 */
public class ImageSettingButton extends RelativeLayout {
    private ImageView iconView;
    private TextView titleView;
    private TextView tipView;
    private ImageView pointView;

    public ImageSettingButton(Context context) {
        super(context);
        initViews(context);
    }

    public ImageSettingButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
        applyAttributes(context, attrs);
    }

    public ImageSettingButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(context);
        applyAttributes(context, attrs);
    }


    private void applyAttributes(Context context, AttributeSet attrs) {
        TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.chuanshao);
        // Index 5 feeds setIcon, index 0 feeds setText and index 1 feeds setTipText. An id of 0
        // means the attribute is absent and leaves that view as inflated.
        int iconResId = arr.getResourceId(5, 0);
        if (iconResId > 0) {
            setIcon(iconResId);
        }
        int textResId = arr.getResourceId(0, 0);
        if (textResId > 0) {
            setText(textResId);
        }
        int tipResId = arr.getResourceId(1, 0);
        if (tipResId > 0) {
            setTipText(tipResId);
        }
        // The TypedArray is recycled only after all three reads.
        arr.recycle();
    }

    private void initViews(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // The layout is inflated with attachToRoot false and then added explicitly; the lookups
        // below run after addView, so they find the inflated children.
        View layoutView = inflater.inflate(R.layout.widget_image_setting_btn, this, false);
        this.addView(layoutView);
        iconView = (ImageView) findViewById(R.id.widget_setting_icon);
        titleView = (TextView) findViewById(R.id.widget_setting_name);
        tipView = (TextView) findViewById(R.id.widget_setting_tip);
        pointView = (ImageView) findViewById(R.id.notify_new_msg_icon);
        setClickable(true);
        setFocusable(true);
    }

    public void setIcon(int resId) {
        // Each setter checks for null in case the layout lacks that id.
        if (iconView != null) {
            iconView.setBackgroundResource(resId);
        }
    }

    public void setText(int resId) {
        if (titleView != null) {
            titleView.setText(resId);
        }
    }

    public void setTipText(int resId) {
        if (tipView != null) {
            tipView.setText(resId);
            // Setting a tip also makes the tip view visible.
            tipView.setVisibility(VISIBLE);
        }
    }

    public void setPointVisibility(int visibility) {
        if (pointView != null) {
            pointView.setVisibility(visibility);
        }
    }

    public ImageView getPointImv() {
        return pointView;
    }
}
