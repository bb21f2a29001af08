/*
 * Forwards a click on one image row to the adapter's item listener, passing the row's view and the
 * position captured when the row was bound.
 */
package com.es.tjl.store.recyclerview;

import android.view.View;

class ImageItemClickListener implements View.OnClickListener {

    final ImageListAdapter.ImageHolder holder;
    final ImageListAdapter adapter;
    final int position;

    ImageItemClickListener(ImageListAdapter adapter, ImageListAdapter.ImageHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The listener is read from the adapter at click time, so a later setItemClickListener
        // call changes what runs.
        adapter.itemClickListener.onItemClick(holder.itemView, position);
    }
}
