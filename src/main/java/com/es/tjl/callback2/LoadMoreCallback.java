package com.es.tjl.callback2;

/**
 * Asked for the next page when a list scrolls near its end.
 */
public interface LoadMoreCallback {

    void onLoadMore();
}
