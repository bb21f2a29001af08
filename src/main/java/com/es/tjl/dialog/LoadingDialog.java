/*
 * Shows the pb_layout content as a non-cancelable dialog and tracks whether its window is
 * attached. showIfAttached and dismissIfAttached act only while the attached flag is true;
 * onAttachedToWindow sets it and onDetachedFromWindow clears it. Each method also checks
 * isShowing, so a repeated call changes nothing.
 */
package com.es.tjl.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.ImageView;

import com.es.app.R;

public class LoadingDialog extends Dialog {

    private ImageView imageView;

    private boolean attached;

    public LoadingDialog(Context context) {
        super(context, R.style.logindilaog);
        setContentView(R.layout.pb_layout);
        // Turns off both back-key cancel and outside-touch cancel.
        setCancelable(false);
    }

    private LoadingDialog(Context context, int theme) {
        super(context, theme);
    }

    public void showIfAttached() {
        if (attached && !isShowing()) {
            show();
        }
    }

    public void dismissIfAttached() {
        if (attached && isShowing()) {
            dismiss();
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        attached = false;
    }


    @Override
    protected void onStart() {
        super.onStart();
    }


    @Override
    protected void onStop() {
        super.onStop();
    }


}
