/*
 * Passes a click on a placeholder row to the PreloadAdapter's listener, with the row's view and
 * the position fixed when the row was bound.
 */
package com.es.tjl.store.recyclerview;

import android.view.View;

class PreloadClickListener implements View.OnClickListener {

    final PreloadAdapter.PreloadHolder holder;
    final PreloadAdapter adapter;
    final int position;

    PreloadClickListener(PreloadAdapter adapter, PreloadAdapter.PreloadHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        adapter.listener.onItemClick(holder.itemView, position);
    }
}
