/*
 * A RecyclerView that tells a listener whenever the view at child index 0 (the first attached
 * child) changes, and can resize itself to a fixed 480x800 aspect ratio based on the screen width.
 * onLayout always resets the tracked view and notifies, while onScrolled notifies only when the
 * first child differs from the one last reported; both share mCurrentView.
 */
package com.dh.recommendsdk.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

public class MyRecyclerView extends RecyclerView {

    private OnItemScrollChangeListener mItemScrollChangeListener;
    /**
     * Last view reported to the listener; compared by identity in onScrolled to suppress repeat
     * notifications.
     */
    private View mCurrentView;

    public interface OnItemScrollChangeListener {
        void onItemScrollChange(View view, int position);
    }

    public void setOnItemScrollChangeListener(OnItemScrollChangeListener listener) {
        mItemScrollChangeListener = listener;
    }

    public MyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // 初始化
        mCurrentView = getChildAt(0);
        if (mItemScrollChangeListener != null) {
            // Fires after every layout pass, even when the first child has not changed, so
            // listeners may receive the same view repeatedly.
            mItemScrollChangeListener.onItemScrollChange(mCurrentView, getChildPosition(mCurrentView));
        }
    }

    @Override
    public void onScrollStateChanged(int i) {

    }

    @Override
    public void onScrolled(int i, int i1) {
        View newView = getChildAt(0);
        if (mItemScrollChangeListener != null) {
            // Skips the callback when there are no children or the first child is still the same
            // view object.
            if (newView != null && newView != mCurrentView) {
                mCurrentView = newView;
                mItemScrollChangeListener.onItemScrollChange(mCurrentView, getChildPosition(mCurrentView));
            }
        }
    }

    /**
     * 尺寸调整
     */
    public void scaleHeightToScreen() {
        try {
            int DESIGN_HEIGHT = 800;
            int DESIGN_WIDTH = 480;

            DisplayMetrics dm = getResources().getDisplayMetrics();
            float scaleWidth = dm.widthPixels / (float) DESIGN_WIDTH;
            // Height keeps the 480:800 design ratio at full screen width; for a 1080 px wide
            // screen, scaleWidth is 2.25 and the height becomes 1800 px.
            float scaleHeight = scaleWidth * DESIGN_HEIGHT;

            // The cast requires the parent to be a LinearLayout; any exception here or below is
            // only logged and the size stays unchanged.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) getLayoutParams();
            params.height = (int) scaleHeight;
            // -1 is MATCH_PARENT, so the width fills the parent.
            params.width = -1;
            setLayoutParams(params);
        } catch (Exception e) {
            Log.e("DH_", e.getMessage());
        }
    }
}
