package com.es.tjl.widget;

import android.support.v7.widget.RecyclerView;

class SectionDataObserver extends RecyclerView.AdapterDataObserver {
    final SectionAdapter adapter;

    SectionDataObserver(SectionAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * Each callback refreshes hasItems from the wrapped count first; range updates are reported
     * as a full data set change, since header offsets are not applied here.
     */
    @Override
    public void onChanged() {
        adapter.hasItems = adapter.wrappedAdapter.getItemCount() > 0;
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemRangeChanged(int positionStart, int itemCount) {
        adapter.hasItems = adapter.wrappedAdapter.getItemCount() > 0;
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemRangeInserted(int positionStart, int itemCount) {
        adapter.hasItems = adapter.wrappedAdapter.getItemCount() > 0;
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemRangeRemoved(int positionStart, int itemCount) {
        adapter.hasItems = adapter.wrappedAdapter.getItemCount() > 0;
        adapter.notifyDataSetChanged();
    }
}
