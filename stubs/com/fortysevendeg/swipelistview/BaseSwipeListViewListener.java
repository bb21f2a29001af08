package com.fortysevendeg.swipelistview;

/**
 * Stand-in for 47deg's BaseSwipeListViewListener (android-swipelistview, not served by any
 * registry): what a SwipeListView reports, each with the list position of the row (header rows
 * count). Every method does nothing unless overridden.
 */
public class BaseSwipeListViewListener {

    /** A tap on the row's front view (or on the whole row when it has none). */
    public void onClickFrontView(int position) {
    }

    /** A tap on the back view of an opened row. */
    public void onClickBackView(int position) {
    }

    /** The row was swiped open; toRight tells the direction. */
    public void onOpened(int position, boolean toRight) {
    }

    /** The row slid shut again. */
    public void onClosed(int position, boolean fromRight) {
    }
}
