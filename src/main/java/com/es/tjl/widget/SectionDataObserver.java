package com.es.tjl.widget;

import android.support.v7.widget.RecyclerView;

class SectionDataObserver extends RecyclerView.c {
    final SectionAdapter adapter;

    SectionDataObserver(SectionAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * Each callback refreshes hasItems from the wrapped count first; positions are passed on
     * unchanged, without header offsets.
     */
    @Override
    public void a() {
        adapter.hasItems = adapter.wrappedAdapter.a() > 0;
        adapter.f();
    }

    @Override
    public void a(int positionStart, int itemCount) {
        adapter.hasItems = adapter.wrappedAdapter.a() > 0;
        adapter.a(positionStart, itemCount);
    }

    @Override
    public void b(int fromPosition, int toPosition) {
        adapter.hasItems = adapter.wrappedAdapter.a() > 0;
        adapter.c(fromPosition, toPosition);
    }

    @Override
    public void c(int positionStart, int itemCount) {
        adapter.hasItems = adapter.wrappedAdapter.a() > 0;
        adapter.d(positionStart, itemCount);
    }
}
