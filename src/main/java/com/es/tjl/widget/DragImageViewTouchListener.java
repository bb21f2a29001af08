/*
 * Moves the image under the finger, keeps it inside the box from (0,0) to screenWidth by
 * maxBottom, and docks it when the finger lifts. Raw screen coordinates are kept between events,
 * so each move shifts the view by the change since the previous event.
 */
package com.es.tjl.widget;

import android.view.MotionEvent;
import android.view.View;

class DragImageViewTouchListener implements View.OnTouchListener {
    int lastX;
    int lastY;
    final DragImageView view;

    DragImageViewTouchListener(DragImageView view) {
        this.view = view;
    }

    @Override
    public boolean onTouch(View target, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastX = (int) event.getRawX();
                lastY = (int) event.getRawY();
                break;
            case MotionEvent.ACTION_UP:
                // Docking happens on every lift, with no separate click handling.
                view.dock(view.dockType);
                break;
            case MotionEvent.ACTION_MOVE:
                int dx = (int) event.getRawX() - lastX;
                int dy = (int) event.getRawY() - lastY;

                // Clamping keeps the size: right 1090 with screenWidth 1080 and width 100 gives
                // left 980 and right 1080.
                int left = target.getLeft() + dx;
                int top = target.getTop() + dy;
                int right = target.getRight() + dx;
                int bottom = target.getBottom() + dy;
                if (left < 0) {
                    left = 0;
                    right = left + target.getWidth();
                }
                if (right > view.screenWidth) {
                    right = view.screenWidth;
                    left = right - target.getWidth();
                }
                if (top < 0) {
                    top = 0;
                    bottom = top + target.getHeight();
                }
                if (bottom > view.maxBottom) {
                    bottom = view.maxBottom;
                    top = bottom - target.getHeight();
                }
                target.layout(left, top, right, bottom);
                // Stored after the layout so the next change is measured from this event.
                lastX = (int) event.getRawX();
                lastY = (int) event.getRawY();
                break;
        }
        // Consuming every event keeps the whole gesture coming to this listener.
        return true;
    }
}
