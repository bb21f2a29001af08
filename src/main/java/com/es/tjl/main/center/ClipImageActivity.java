package com.es.tjl.main.center;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.es.app.R;
import com.es.appstore.util.UiUtils;
import com.es.tjl.widget.BaseActivity;
import com.es.tjl.widget.ClipView;

/**
 * Lets the user place a picture under the clip circle (ClipView) and returns the square under it
 * as the Bitmap extra "target_data". The picture is the intent's data Uri (gallery) or the file
 * path in the extra "data" (camera). Started with the action "clip_image".
 */
public class ClipImageActivity extends BaseActivity {

    public static final String ACTION_CLIP_IMAGE = "clip_image";
    public static final String EXTRA_IMAGE_PATH = "data";
    public static final String EXTRA_TARGET_DATA = "target_data";

    /**
     * The clip circle's diameter (ClipView's radius is 100 raw pixels).
     */
    private static final int OUTPUT_SIZE = 200;

    private ClipView clipView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(buildContentView());

        final Intent intent = getIntent();
        final Uri uri = intent.getData();
        if (uri != null) {
            clipView.setImageUri(uri);
        } else {
            clipView.setImagePath(intent.getStringExtra(EXTRA_IMAGE_PATH));
        }
    }

    private View buildContentView() {
        final FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);

        clipView = new ClipView(this);
        root.addView(clipView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        final LinearLayout buttons = new LinearLayout(this);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        final Button cancel = new Button(this);
        cancel.setText(android.R.string.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_CANCELED);
                finish();
            }
        });
        final Button ok = new Button(this);
        ok.setText(android.R.string.ok);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                returnClip();
            }
        });
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(ok, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(buttons, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        return root;
    }

    /**
     * The picture is decoded when the view first draws; until then, or when it cannot be decoded,
     * there is nothing to clip.
     */
    private void returnClip() {
        if (!clipView.hasImage()) {
            UiUtils.showToast(this, R.string.invalid_img);
            return;
        }
        final Bitmap clip = clipView.cropBitmap(OUTPUT_SIZE, OUTPUT_SIZE);
        final Intent data = new Intent();
        data.putExtra(EXTRA_TARGET_DATA, clip);
        setResult(RESULT_OK, data);
        finish();
    }
}
