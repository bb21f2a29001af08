/*
 * Runs before the view's first draw, once its width is known, to work out the slide sizes and
 * build the text gradient. It unregisters itself first, so later frames skip it.
 */
package com.es.tjl.widget;

import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.text.Layout;
import android.view.ViewTreeObserver;

import com.dh.logsdk.log.Log;

class SlidePreDrawListener implements ViewTreeObserver.OnPreDrawListener {
	final SlideView view;

    SlidePreDrawListener(SlideView view) {
        this.view = view;
    }

    @Override
    public boolean onPreDraw() {
        view.getViewTreeObserver().removeOnPreDrawListener(this);
        Log.e("w --->>> " + view.getWidth());
        if (view.getWidth() > 0) {
            // With width 300 and iconWidth 60, slidableLength is 240 and effectiveLength is 160.
            view.slidableLength = view.getWidth() - view.iconWidth;
            view.effectiveLength = 2 * view.slidableLength / 3;
            view.textMarginLeft = view.getWidth() / 2;
            float length = Layout.getDesiredWidth(view.text, view.textPaint);
            // The gradient spans the measured width of the text and mirrors beyond it.
            view.gradient = new LinearGradient(0, 0, length, 0, view.gradientColors, new float[]{0, 0.7f, 1}, Shader.TileMode.MIRROR);
        }
        // Returning true lets the current draw go ahead.
        return true;
    }
}
