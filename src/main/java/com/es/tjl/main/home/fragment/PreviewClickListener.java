/*
 * Opens ContentPreviewActivity for one screenshot, passing the tapped position and the adapter's
 * whole list of large-image URLs so the preview can start at that image.
 */
package com.es.tjl.main.home.fragment;

import android.content.Intent;
import android.view.View;

import com.es.tjl.store.ContentPreviewActivity;

class PreviewClickListener implements View.OnClickListener {
    final GamePreviewAdapter adapter;
    final int position;

    PreviewClickListener(GamePreviewAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(adapter.context, ContentPreviewActivity.class);
        i.putExtra("position",position);
        // The list is read at click time, so it holds whatever the row's last bind put in bigUrls.
        i.putExtra("preview_datas", adapter.bigUrls);
        adapter.context.startActivity(i);
    }
}
