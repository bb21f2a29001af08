package com.es.tjl.widget;

import android.support.v7.widget.RecyclerView;

class SectionDataObserver extends RecyclerView.AdapterDataObserver {
    final SectionAdapter adapter;

    SectionDataObserver(SectionAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * Each callback refreshes hasItems from the wrapped count first; positions are passed on
     * unchanged, without header offsets.
     */
    @Override
    public void onChanged() {
        adapter.hasItems = adapter.wrappedAdapter.getItemCount() > 0;
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemRangeChanged(int positionStart, int itemCount) {
        adapter.hasItems = adapter.wrappedAdapter.getItemCount() > 0;
        adapter.notifyItemRangeChanged(positionStart, itemCount);
    }

    @Override
    public void onItemRangeInserted(int positionStart, int itemCount) {
        adapter.hasItems = adapter.wrappedAdapter.getItemCount() > 0;
        adapter.notifyItemRangeInserted(positionStart, itemCount);
    }

    @Override
    public void onItemRangeRemoved(int positionStart, int itemCount) {
        adapter.hasItems = adapter.wrappedAdapter.getItemCount() > 0;
        adapter.notifyItemRangeRemoved(positionStart, itemCount);
    }
}
