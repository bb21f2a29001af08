/*
 * Deferred pull-to-refresh step: restarts news loading from page zero, then stops the refresh
 * spinner at once.
 */
package com.es.tjl.main.home.fragment;

class RefreshDelayRunnable implements Runnable {
    final NewsListFragment fragment;

    RefreshDelayRunnable(NewsListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.refresh();
        fragment.refreshLayout.setRefreshing(false);
    }
}
