/*
 * Shows a list of image URLs in a RecyclerView, one ImageView per row, loading each image through
 * FinalBitmap. RecyclerView calls onCreateViewHolder and onBindViewHolder, and these hand off to
 * createHolder and bindHolder. bindHolder attaches an ImageItemClickListener only when a listener
 * is already set, so setItemClickListener must run before rows bind for those rows to respond to
 * clicks. The URL list is shared with the caller, who must call refreshItems after changing it.
 */
package com.es.tjl.store.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.es.app.R;
import com.es.tjl.store.format.UrlUtils;

import java.util.ArrayList;

import net.tsz.afinal.FinalBitmap;

public class ImageListAdapter extends RecyclerView.Adapter {

    private Context context;
    private LayoutInflater inflater;
    /**
     * Held by reference, not copied, so getItemCount always reflects the caller's current list.
     */
    private ArrayList<String> imageUrls;
    /**
     * Package-private so ImageItemClickListener can read it on each click; null until
     * setItemClickListener is called.
     */
    ImageAdapterListener itemClickListener;

    public interface ImageAdapterListener {
        void onItemClick(View v, int pos);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only returns ImageHolder instances.
        bindHolder((ImageHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public static class ImageHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        public ImageHolder(View itemView) {
            super(itemView);
        }
    }

    public void setItemClickListener(ImageAdapterListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public ImageListAdapter(Context context, ArrayList<String> imageUrls) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.imageUrls = imageUrls;
    }

    /**
     * Shows the URL list again after its owner has changed it.
     */
    public void refreshItems() {
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return imageUrls.size();
    }

    public ImageHolder createHolder(ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.recyclerview_item, parent, false);
        ImageHolder holder = new ImageHolder(itemView);
        holder.imageView = (ImageView) itemView.findViewById(R.id.recyclerview_image);
        return holder;
    }

    public void bindHolder(ImageHolder holder, int position) {
        FinalBitmap finalBitmap = FinalBitmap.create(context);
        // An empty URL clears the image, so a recycled row does not keep the picture of the row it
        // showed before.
        if (UrlUtils.isNotEmpty(imageUrls.get(position)) && finalBitmap !=null ) {
            finalBitmap.display(holder.imageView, imageUrls.get(position));
        } else {
            holder.imageView.setImageDrawable(null);
        }
        
        if (itemClickListener != null) {
            holder.itemView.setOnClickListener(new ImageItemClickListener(this, holder, position));
        }
    }
}
