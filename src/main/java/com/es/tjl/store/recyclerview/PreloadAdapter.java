/*
 * Fills a RecyclerView with a fixed list of drawable resources, one image per row. The list holds
 * four entries, all the same drawable, so getItemCount returns four. It uses the same row layout
 * as ImageListAdapter: createHolder inflates it, and bindHolder sets the image and attaches a
 * PreloadClickListener that captures the bound position, but only when a listener is already set.
 */
package com.es.tjl.store.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.es.app.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PreloadAdapter extends RecyclerView.Adapter {

    private LayoutInflater inflater;

    private List<Integer> drawableIds = new ArrayList<Integer>(Arrays.asList(R.drawable.pre_loading_1, R.drawable.pre_loading_1, R.drawable.pre_loading_1, R.drawable.pre_loading_1));

    /**
     * Package-private so PreloadClickListener can read it at click time; while it is null, bound
     * rows get no click handler.
     */
    PreloadItemListener listener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only returns PreloadHolder instances.
        bindHolder((PreloadHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public static class PreloadHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        public PreloadHolder(View itemView) {
            super(itemView);
        }
    }

    public interface PreloadItemListener {
        public void onItemClick(View v, int pos);
    }

    public void setOnItemClickListener(PreloadItemListener listener) {
        this.listener = listener;
    }

    public PreloadAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }


    @Override
    public int getItemCount() {
        return drawableIds.size();
    }

    public PreloadHolder createHolder(ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.recyclerview_item, parent, false);
        PreloadHolder holder = new PreloadHolder(itemView);
        holder.imageView = (ImageView) itemView.findViewById(R.id.recyclerview_image);
        return holder;
    }

    public void bindHolder(PreloadHolder holder, int position) {
        // position indexes drawableIds directly, so it must stay below getItemCount.
        holder.imageView.setImageResource(drawableIds.get(position));
        if (listener != null) {
            holder.itemView.setOnClickListener(new PreloadClickListener(this, holder, position));
        }
    }
}
