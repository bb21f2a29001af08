/*
 * Scroll watcher for the news list: it stores the visible range on the adapter and, when the user
 * nears the end, fires the adapter's load-more callback once, then stays quiet until the adapter's
 * loading flag is cleared.
 */
package com.es.tjl.main.home.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

class NewsScrollListener extends RecyclerView.OnScrollListener {
    final NewsListFragment.NewsAdapter adapter;
    final NewsListFragment fragment;
    final LinearLayoutManager layoutManager;

    NewsScrollListener(NewsListFragment.NewsAdapter adapter, NewsListFragment fragment, LinearLayoutManager layoutManager) {
        this.adapter = adapter;
        this.fragment = fragment;
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // Both positions are stored on the adapter; only lastVisibleItem is used in the check
        // below.
        adapter.lastVisibleItem = layoutManager.findLastVisibleItemPosition();
        adapter.firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
        // Fires when lastVisibleItem is within loadMoreThreshold (5) of the last row, for example
        // row 15 of 20, and no load is pending.
        if (!adapter.loading
                && (adapter.getItemCount() <= (adapter.lastVisibleItem + adapter.loadMoreThreshold))) {
            if (adapter.loadMoreListener != null) {
                adapter.loadMoreListener.onLoadMore();
            }
            // loading is set even when no listener is attached, so no further trigger fires until
            // finishLoadMore runs.
            adapter.loading = true;
        }
    }
}
