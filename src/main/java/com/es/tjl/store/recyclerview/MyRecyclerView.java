/*
 * Reports the first visible child view and its adapter position to a listener. onLayout reports
 * after every layout pass, whether or not the child changed, and records that child in
 * currentView. onScrolled reports only when the first child is a different view object from the
 * one last recorded. adjustHeightToScreen sets the height from the screen width, scaled from a 480
 * by 800 base.
 */
package com.es.tjl.store.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

/**
 * 第一个可见子项变化时，回调其View视图及位置
 */
public class MyRecyclerView extends RecyclerView {

    private View currentView;

    private OnItemScrollChangeListener scrollListener;

    public interface OnItemScrollChangeListener {
        void onItemScrolled(View view, int position);
    }

    public void setOnItemScrollChangeListener(OnItemScrollChangeListener l) {
        scrollListener = l;
    }


    public MyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Null when there are no children, and the listener is then called with a null view.
        currentView = getChildAt(0);
        if (scrollListener != null) {
            scrollListener.onItemScrolled(currentView, getChildAdapterPosition(currentView));
        }
    }

    @Override
    public void onScrollStateChanged(int state) {

    }

    @Override
    public void onScrolled(int dx, int dy) {
        View view = getChildAt(0);
        if (scrollListener != null) {
            if (view != null && view != currentView) {
                currentView = view;
                scrollListener.onItemScrolled(currentView, getChildAdapterPosition(currentView));

            }
        }
    }

    /*
     * 适应高
     */
    public void adjustHeightToScreen() {
        try {
            /*
             *   图片适配：根据宽按比例调 以 480 * 800 为基准 , 其它 可按比例计算
			 */
            int screenWidth = this.getResources().getDisplayMetrics().widthPixels;

            // For example, a 720 px wide screen gives a scale of 1.5 and a new height of 1200 px.
            float scale = (float) screenWidth / 480;

            int newHeight = (int) (scale * 800);

            // 重新设置布局大小
            LinearLayout.LayoutParams p = (LinearLayout.LayoutParams) getLayoutParams();
            p.height = (int) newHeight;
            // -1 is MATCH_PARENT, so the width fills the parent.
            p.width = -1;
            setLayoutParams(p);
        } catch (Exception e) {
            // Any failure, including a parent whose layout params are not LinearLayout ones, is
            // logged and leaves the size unchanged.
            Log.e("DH_", e.getMessage());
        }
    }
}
