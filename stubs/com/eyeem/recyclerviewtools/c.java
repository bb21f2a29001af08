package com.eyeem.recyclerviewtools;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Stand-in for eyeem's item click listener (com.eyeem:recyclerviewtools, not served by any
 * registry; the app calls it by its shrunk name c): a tap on an item of a wrapped adapter, with
 * the item's position in that adapter and its row view.
 */
public interface c {
    void a(RecyclerView parent, View view, int position, long id, RecyclerView.ViewHolder holder);
}
