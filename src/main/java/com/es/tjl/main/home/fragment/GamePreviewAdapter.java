/*
 * Adapter for a horizontal screenshot strip: each string in infos becomes one thumbnail row, and
 * tapping a thumbnail opens a full preview screen with the large-image URL list and the tapped
 * position. The lists are held by reference, not copied, so the caller fills or clears them and
 * then calls notifyDataSetChanged. NewsListFragment's app rows use it this way, refilling both
 * lists on every bind.
 */
package com.es.tjl.main.home.fragment;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.es.app.R;
import com.es.appstore.util.AppUtils;

import java.util.ArrayList;

import net.tsz.afinal.FinalBitmap;

public class GamePreviewAdapter extends RecyclerView.Adapter {
    /**
     * Thumbnail URLs, one row per entry; their count is the item count.
     */
    private ArrayList<String> infos;
    private FinalBitmap imageLoader;
    Context context;
    /**
     * Large-image URLs passed whole to the preview screen; entry i is taken to match thumbnail i.
     */
    ArrayList<String> bigUrls;

    public GamePreviewAdapter(Context context, ArrayList<String> infos, ArrayList<String> bigUrl) {
        this.context = context;
        this.infos = infos;
        this.bigUrls = bigUrl;
        // One image loader per adapter, created from the given context.
        imageLoader = FinalBitmap.create(this.context);
    }

    @Override
    public int getItemCount() {
        return infos.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createPreviewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindPreview((GamePreviewHolder) holder, position);
    }


    /**
     * Inflates the row without attaching it to the parent (false), as RecyclerView requires, and
     * wraps it in a holder.
     */
    public GamePreviewHolder createPreviewHolder(ViewGroup parent, int viewType){
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.news_game_item,
                parent, false);
        return new GamePreviewHolder(view);
    }

    public void bindPreview(GamePreviewHolder holder, int position){
        // Strings that are not image URLs are skipped, and a recycled view's earlier image is
        // cleared.
        if (AppUtils.isImageUrl(infos.get(position)) && imageLoader != null) {
            imageLoader.display(holder.previewImage, infos.get(position));
        } else {
            holder.previewImage.setImageDrawable(null);
        }
        // A new listener is made on each bind so the captured position matches the row currently
        // shown.
        holder.previewImage.setOnClickListener(new PreviewClickListener(this, position));
    }


    public static class GamePreviewHolder extends RecyclerView.ViewHolder {
        ImageView previewImage;
        public GamePreviewHolder(View view) {
            super(view);
            previewImage = (ImageView) view.findViewById(R.id.game_preview);
            // CENTER_CROP fills the thumbnail frame, trimming the edges of images with a different
            // aspect ratio.
            previewImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
    }
}
