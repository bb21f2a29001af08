package com.fortysevendeg.swipelistview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * Stand-in for 47deg's SwipeListView (android-swipelistview, not served by any registry): a
 * ListView whose rows can be swiped sideways. Each row has a front view lying over a back view
 * (their ids come from the constructor, or the layout attributes swipeFrontView and
 * swipeBackView, or else the ids named swipelist_frontview and swipelist_backview). Swiping the
 * front view more than half way opens the row, so the back view shows; otherwise it slides
 * shut. An opened row rests offsetLeft pixels from the left edge (swiped left) or offsetRight
 * from the right edge (swiped right). One row is open at a time. Taps are reported to the
 * listener; the list's own item clicks still work.
 * <p>
 * Swipe modes: SWIPE_MODE_NONE (0) no swiping, SWIPE_MODE_BOTH (1), SWIPE_MODE_RIGHT (2),
 * SWIPE_MODE_LEFT (3); the default is both.
 */
public class SwipeListView extends ListView {

    public static final int SWIPE_MODE_NONE = 0;
    public static final int SWIPE_MODE_BOTH = 1;
    public static final int SWIPE_MODE_RIGHT = 2;
    public static final int SWIPE_MODE_LEFT = 3;

    private static final long ANIMATION_TIME = 200;

    private int swipeFrontView;
    private int swipeBackView;
    private int swipeMode = SWIPE_MODE_BOTH;
    private float offsetLeft;
    private float offsetRight;
    private BaseSwipeListViewListener swipeListViewListener;

    private final int touchSlop;
    private float downX;
    private float downY;
    private int downPosition = INVALID_POSITION;
    private View downFront;
    private boolean swiping;
    private boolean moved;
    private int openedPosition = INVALID_POSITION;
    private boolean openedToRight;

    public SwipeListView(Context context, int swipeBackView, int swipeFrontView) {
        super(context);
        this.swipeBackView = swipeBackView;
        this.swipeFrontView = swipeFrontView;
        this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        init();
    }

    public SwipeListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        if (attrs != null) {
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                String name = attrs.getAttributeName(i);
                if ("swipeFrontView".equals(name)) {
                    swipeFrontView = attrs.getAttributeResourceValue(i, 0);
                } else if ("swipeBackView".equals(name)) {
                    swipeBackView = attrs.getAttributeResourceValue(i, 0);
                } else if ("swipeMode".equals(name)) {
                    swipeMode = attrs.getAttributeIntValue(i, SWIPE_MODE_BOTH);
                }
            }
        }
        init();
    }

    private void init() {
        String pkg = getContext().getPackageName();
        if (swipeFrontView == 0) {
            swipeFrontView = getResources().getIdentifier("swipelist_frontview", "id", pkg);
        }
        if (swipeBackView == 0) {
            swipeBackView = getResources().getIdentifier("swipelist_backview", "id", pkg);
        }
        // A recycled row starts shut.
        setRecyclerListener(new AbsListView.RecyclerListener() {
            @Override
            public void onMovedToScrapHeap(View view) {
                View front = frontOf(view);
                if (front != null) {
                    front.animate().cancel();
                    front.setTranslationX(0);
                }
                if (view == openedRow()) {
                    openedPosition = INVALID_POSITION;
                }
            }
        });
    }

    public void setSwipeListViewListener(BaseSwipeListViewListener listener) {
        this.swipeListViewListener = listener;
    }

    public void setSwipeMode(int swipeMode) {
        this.swipeMode = swipeMode;
    }

    /** Pixels of the row left showing at the left edge when it is swiped open to the left. */
    public void setOffsetLeft(float offsetLeft) {
        this.offsetLeft = offsetLeft;
    }

    /** Pixels of the row left showing at the right edge when it is swiped open to the right. */
    public void setOffsetRight(float offsetRight) {
        this.offsetRight = offsetRight;
    }

    /**
     * Shuts the opened row at once and lays the rows out again from the adapter, so after an item
     * was removed the row that takes its place starts shut.
     */
    public void refresh() {
        for (int i = 0; i < getChildCount(); i++) {
            View front = frontOf(getChildAt(i));
            front.animate().cancel();
            front.setTranslationX(0);
        }
        openedPosition = INVALID_POSITION;
        invalidateViews();
    }

    private View frontOf(View row) {
        if (row == null) {
            return null;
        }
        View front = swipeFrontView != 0 ? row.findViewById(swipeFrontView) : null;
        return front != null ? front : row;
    }

    private View backOf(View row) {
        return row == null || swipeBackView == 0 ? null : row.findViewById(swipeBackView);
    }

    private View rowAt(int position) {
        int index = position - getFirstVisiblePosition();
        return index >= 0 && index < getChildCount() ? getChildAt(index) : null;
    }

    private View openedRow() {
        return openedPosition == INVALID_POSITION ? null : rowAt(openedPosition);
    }

    /** Where the front view rests when open: negative when swiped to the left. */
    private float openTranslation(View front, boolean toRight) {
        int width = front.getWidth() > 0 ? front.getWidth() : getWidth();
        return toRight ? width - offsetRight : -(width - offsetLeft);
    }

    private boolean allowed(boolean toRight) {
        switch (swipeMode) {
            case SWIPE_MODE_BOTH:
                return true;
            case SWIPE_MODE_RIGHT:
                return toRight;
            case SWIPE_MODE_LEFT:
                return !toRight;
            default:
                return false;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (trackSwipe(ev)) {
            return true;
        }
        // A row's front view lies over its back view: a touch on the front (all of a shut row) is
        // the list's, so the back view's buttons take only touches where the open row shows them.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN && onFrontView(ev)) {
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    /** Whether the touch went down on the front view of a row that names one by its id. */
    private boolean onFrontView(MotionEvent ev) {
        View row = rowAt(downPosition);
        View front = frontOf(row);
        if (front == null || front == row) {
            return false;
        }
        float x = ev.getX() - row.getLeft();
        float frontLeft = front.getLeft() + front.getTranslationX();
        return x >= frontLeft && x < frontLeft + front.getWidth();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (trackSwipe(ev)) {
            return true;
        }
        int action = ev.getActionMasked();
        int position = downPosition;
        boolean tap = action == MotionEvent.ACTION_UP && !moved && position != INVALID_POSITION;
        boolean handled = super.onTouchEvent(ev);
        if (tap) {
            reportTap(position, ev);
        }
        return handled;
    }

    /**
     * Follows a gesture; true while it is a sideways swipe of a row, which this view then
     * handles itself.
     */
    private boolean trackSwipe(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                moved = false;
                swiping = false;
                downPosition = pointToPosition((int) downX, (int) downY);
                downFront = downPosition == INVALID_POSITION ? null : frontOf(rowAt(downPosition));
                if (openedPosition != INVALID_POSITION && openedPosition != downPosition) {
                    closeOpened();
                }
                return false;
            case MotionEvent.ACTION_MOVE: {
                float dx = ev.getX() - downX;
                float dy = ev.getY() - downY;
                if (!moved && (Math.abs(dx) > touchSlop || Math.abs(dy) > touchSlop)) {
                    moved = true;
                }
                if (!swiping && downFront != null && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
                    boolean opened = downPosition == openedPosition;
                    // An opened row may always be swiped back shut.
                    boolean toRight = dx > 0;
                    if (opened ? toRight != openedToRight : allowed(toRight)) {
                        swiping = true;
                        requestDisallowInterceptTouchEvent(true);
                        MotionEvent cancel = MotionEvent.obtain(ev);
                        cancel.setAction(MotionEvent.ACTION_CANCEL);
                        super.onTouchEvent(cancel);
                        cancel.recycle();
                    }
                }
                if (swiping) {
                    downFront.setTranslationX(startTranslation() + dx);
                    return true;
                }
                return false;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (swiping) {
                    swiping = false;
                    finishSwipe(ev.getX() - downX);
                    return true;
                }
                return false;
            default:
                return swiping;
        }
    }

    private float startTranslation() {
        return downPosition == openedPosition ? openTranslation(downFront, openedToRight) : 0;
    }

    private void finishSwipe(float dx) {
        final View front = downFront;
        final int position = downPosition;
        float translation = startTranslation() + dx;
        boolean wasOpen = position == openedPosition;
        boolean toRight = wasOpen ? openedToRight : dx > 0;
        float open = openTranslation(front, toRight);
        boolean stayOpen = Math.abs(translation) > Math.abs(open) / 2 && (toRight ? translation > 0 : translation < 0);
        if (stayOpen) {
            openedPosition = position;
            openedToRight = toRight;
            animateTo(front, open);
            if (!wasOpen && swipeListViewListener != null) {
                swipeListViewListener.onOpened(position, toRight);
            }
        } else {
            if (wasOpen) {
                openedPosition = INVALID_POSITION;
            }
            animateTo(front, 0);
            if (wasOpen && swipeListViewListener != null) {
                swipeListViewListener.onClosed(position, toRight);
            }
        }
    }

    private void closeOpened() {
        int position = openedPosition;
        boolean fromRight = openedToRight;
        View row = openedRow();
        openedPosition = INVALID_POSITION;
        if (row != null) {
            animateTo(frontOf(row), 0);
        }
        if (swipeListViewListener != null) {
            swipeListViewListener.onClosed(position, fromRight);
        }
    }

    private static void animateTo(final View view, final float translation) {
        view.animate().translationX(translation).setDuration(ANIMATION_TIME)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        view.setTranslationX(translation);
                    }
                });
    }

    private void reportTap(int position, MotionEvent ev) {
        if (swipeListViewListener == null) {
            return;
        }
        View row = rowAt(position);
        if (position == openedPosition) {
            View back = backOf(row);
            if (back != null && row != null && hits(back, row, ev)) {
                swipeListViewListener.onClickBackView(position);
            } else {
                closeOpened();
            }
            return;
        }
        swipeListViewListener.onClickFrontView(position);
    }

    /** Whether the event lies on child (a view inside row), in row's visible area. */
    private boolean hits(View child, View row, MotionEvent ev) {
        float x = ev.getX() - row.getLeft();
        float y = ev.getY() - row.getTop();
        View front = frontOf(row);
        if (front != null && front != row) {
            float frontLeft = front.getLeft() + front.getTranslationX();
            if (x >= frontLeft && x < frontLeft + front.getWidth()) {
                return false;
            }
        }
        return x >= child.getLeft() && x < child.getRight() && y >= child.getTop() && y < child.getBottom();
    }
}
