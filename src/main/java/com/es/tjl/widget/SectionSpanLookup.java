package com.es.tjl.widget;

import android.support.v7.widget.GridLayoutManager;

class SectionSpanLookup extends GridLayoutManager.SpanSizeLookup {
    final SectionAdapter adapter;
    final GridLayoutManager manager;

    SectionSpanLookup(SectionAdapter adapter, GridLayoutManager manager) {
        this.adapter = adapter;
        this.manager = manager;
    }

    @Override
    public int getSpanSize(int position) {
        // Headers take the width given by manager.getSpanCount(); ordinary items take one span.
        return adapter.isHeader(position) ? manager.getSpanCount() : 1;
    }
}
