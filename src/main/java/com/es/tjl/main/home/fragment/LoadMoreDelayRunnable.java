/*
 * Delayed task posted by LoadMoreListener that, when run, asks the news list fragment to request
 * its next page.
 */
package com.es.tjl.main.home.fragment;

class LoadMoreDelayRunnable implements Runnable {
    final LoadMoreListener listener;

    LoadMoreDelayRunnable(LoadMoreListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.fragment.loadMore();
    }
}
