package com.eyeem.recyclerviewtools.adapter;

import android.support.v7.widget.RecyclerView;

import java.util.Arrays;

/**
 * Stand-in for eyeem's sections adapter (com.eyeem:recyclerviewtools, not served by any
 * registry; the app calls it by its shrunk name d): the section headers a wrap adapter (e)
 * places among its items. The sections are given as the positions, in the whole list, where
 * each header stands, in rising order. Subclasses create and bind the header views;
 * onBindViewHolder gets the section's index.
 */
public abstract class d extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private int[] positions;

    public d(int[] positions) {
        this.positions = sorted(positions);
    }

    private static int[] sorted(int[] positions) {
        int[] copy = positions == null ? new int[0] : positions.clone();
        Arrays.sort(copy);
        return copy;
    }

    /** Replaces the header positions and redraws the list. */
    public void setSections(int[] positions) {
        this.positions = sorted(positions);
        notifyDataSetChanged();
    }

    /** The number of sections. */
    @Override
    public int getItemCount() {
        return positions.length;
    }

    /** Where section i stands in the whole list. */
    int positionOf(int section) {
        return positions[section];
    }
}
