/*
 * Drives paging for MessageCenterFragment's list. On every scroll it records the first and last
 * visible positions on the adapter, and once the end is near and no load is in flight it calls the
 * adapter's LoadMoreCallback. The adapter's loading flag is a latch that this listener sets and
 * onLoadMoreFinished clears, so one load is requested per pass.
 */
package com.es.tjl.secret;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

class LoadMoreScrollListener extends RecyclerView.OnScrollListener {
    final MessageCenterFragment.MessageAdapter adapter;
    final MessageCenterFragment fragment;
    final  LinearLayoutManager layoutManager;

    LoadMoreScrollListener(MessageCenterFragment.MessageAdapter adapter, MessageCenterFragment fragment, LinearLayoutManager l) {
        this.adapter = adapter;
        this.fragment = fragment;
        this.layoutManager = l;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        adapter.lastVisibleItem = layoutManager.findLastVisibleItemPosition();
        adapter.firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
        // Fires when lastVisibleItem plus loadMoreThreshold reaches the layout manager's item
        // count, i.e. when the list is scrolled near its end.
        if ( !adapter.loading && layoutManager.getItemCount() <= adapter.lastVisibleItem + adapter.loadMoreThreshold) {

            if(adapter.loadMoreListener != null) {
                adapter.loadMoreListener.onLoadMore();
            }
            // This is set even when no listener is registered, so later scrolls stay quiet until
            // onLoadMoreFinished runs.
            adapter.loading = true;
        }


    }
}
