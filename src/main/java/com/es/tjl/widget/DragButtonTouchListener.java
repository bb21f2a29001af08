/*
 * Lets the user drag the button with a finger inside the box from (0,0) to screenWidth by
 * maxBottom. A touch that never moved counts as a click, and lifting the finger always asks the
 * button to dock. Raw screen coordinates are kept between events, so each move shifts the view by
 * the change since the previous event.
 */
package com.es.tjl.widget;

import android.view.MotionEvent;
import android.view.View;

class DragButtonTouchListener implements View.OnTouchListener{
    int lastX;
    int lastY;
    boolean moved;
    final DragButton button;

    DragButtonTouchListener(DragButton button) {
        this.button = button;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastX = (int) event.getRawX();
                lastY = (int) event.getRawY();
                moved = false;
                break;
            case MotionEvent.ACTION_UP:
                // Any nonzero change during the gesture cancels the click, so even a one-pixel
                // drag is not reported as a click.
                if (!moved) {
                    view.performClick();
                }
                button.dock(button.dockType);
                break;
            case MotionEvent.ACTION_MOVE:
                int dx = (int) event.getRawX() - lastX;
                int dy = (int) event.getRawY() - lastY;
                if (dx != 0 || dy != 0) {
                    moved = true;
                }

                // Clamping keeps the size: left -5 with width 80 becomes left 0 and right 80.
                int left = view.getLeft() + dx;
                int top = view.getTop() + dy;
                int right = view.getRight() + dx;
                int bottom = view.getBottom() + dy;
                if (left < 0) {
                    left = 0;
                    right = left + view.getWidth();
                }
                if (right > button.screenWidth) {
                    right = button.screenWidth;
                    left = right - view.getWidth();
                }
                if (top < 0) {
                    top = 0;
                    bottom = top + view.getHeight();
                }
                if (bottom > button.maxBottom) {
                    bottom = button.maxBottom;
                    top = bottom - view.getHeight();
                }
                view.layout(left, top, right, bottom);
                // Stored after the layout so the next change is measured from this event, not from
                // the down point.
                lastX = (int) event.getRawX();
                lastY = (int) event.getRawY();
                break;
        }
        // Consuming every event keeps the rest of the down, move and up sequence coming to this
        // listener.
        return true;
    }
}
