package com.es.tjl.store;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

/**
 * The store's app list: a sticky-header list that asks its listener for more rows when the end of
 * the list comes into view. The store was written against a modified copy of stickylistheaders
 * with this hook built in; this subclass adds it to the served library.
 * <p>
 * A load is asked for when the last item (the footer) shows, the list has rows, no load is
 * running, and either the end has just come into view or the row count has changed since the last
 * load was asked for. So a load that adds no rows (an empty page) is not repeated until the list
 * is scrolled away from its end and back.
 */
public class StickyLoadMoreListView extends StickyListHeadersListView {

	/**
	 * Load-more events, in the order they come: ready, refresh, complete.
	 */
	public interface OnMoreRefreshListener {
		/** The end of the list has left the view; showing it again asks for more. */
		void onMoreReady();

		/** The end of the list came into view: load the next rows. */
		void onMoreRefresh();

		/** The load asked for by onMoreRefresh has been finished by completeMoreRefresh. */
		void onMoreComplete();
	}

	private OnMoreRefreshListener moreListener;
	private AbsListView.OnScrollListener scrollDelegate;
	private boolean atEnd = false;
	private boolean refreshing = false;
	private int rowsAtLastRefresh = -1;

	public StickyLoadMoreListView(Context context) {
		super(context);
		init();
	}

	public StickyLoadMoreListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public StickyLoadMoreListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		super.setOnScrollListener(new EndScrollListener());
	}

	/**
	 * Scroll events still reach the given listener; the end check runs first.
	 */
	@Override
	public void setOnScrollListener(AbsListView.OnScrollListener listener) {
		scrollDelegate = listener;
	}

	public void setOnMoreRefreshListener(OnMoreRefreshListener listener) {
		moreListener = listener;
	}

	/**
	 * False while a load asked for by onMoreRefresh has not been completed.
	 */
	public boolean isMoreRefreshDone() {
		return !refreshing;
	}

	/**
	 * Ends the running load and tells the listener.
	 */
	public void completeMoreRefresh() {
		refreshing = false;
		if (moreListener != null) {
			moreListener.onMoreComplete();
		}
	}

	private class EndScrollListener implements AbsListView.OnScrollListener {
		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
			if (scrollDelegate != null) {
				scrollDelegate.onScrollStateChanged(view, scrollState);
			}
		}

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
			boolean endShown = visibleItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount;
			int rows = totalItemCount - getHeaderViewsCount() - getFooterViewsCount();
			boolean wasAtEnd = atEnd;
			atEnd = endShown;
			if (moreListener != null) {
				if (!endShown && wasAtEnd) {
					moreListener.onMoreReady();
				}
				else if (endShown && rows > 0 && !refreshing && (!wasAtEnd || rows != rowsAtLastRefresh)) {
					refreshing = true;
					rowsAtLastRefresh = rows;
					moreListener.onMoreRefresh();
				}
			}
			if (scrollDelegate != null) {
				scrollDelegate.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
			}
		}
	}
}
