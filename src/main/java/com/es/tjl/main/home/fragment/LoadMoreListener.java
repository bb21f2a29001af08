/*
 * Load-more trigger for the news list: it appends a null placeholder, which the adapter draws as
 * the footer row, and schedules the actual page request 1.5 seconds later.
 */
package com.es.tjl.main.home.fragment;

import com.dh.logsdk.log.Log;
import com.es.tjl.callback2.LoadMoreCallback;

class LoadMoreListener implements LoadMoreCallback {
    final NewsListFragment fragment;

    LoadMoreListener(NewsListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        // NewsLoadCallback removes this null entry again once the page arrives or the request
        // fails.
        fragment.newsList.add(null);
        fragment.adapter.notifyItemInserted(fragment.newsList.size() - 1);
        fragment.handler.postDelayed(new LoadMoreDelayRunnable(LoadMoreListener.this), 1500);
        Log.d("load more news");
    }
}
