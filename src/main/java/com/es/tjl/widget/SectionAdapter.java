/*
 * Wraps another RecyclerView adapter and puts header rows before chosen items of it, so section
 * titles appear inside a grid. Sections sit in a SparseArray keyed by adapter position. Each
 * wrapped position moves down by the number of headers at or before it, and calls for binding,
 * view types and ids are mapped back before they reach the wrapped adapter. The constructor
 * registers an observer on the wrapped adapter and sets a span lookup on the RecyclerView's layout
 * manager, so that manager must already be set and must be a GridLayoutManager.
 */
package com.es.tjl.widget;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Arrays;

public class SectionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Recomputed by SectionDataObserver on every change; when false, getItemCount() reports 0.
     */
    boolean hasItems = true;

    private static final int VIEW_TYPE_HEADER = 0;
    private final Context context;
    private RecyclerView recyclerView;
    RecyclerView.Adapter wrappedAdapter;
    /**
     * Keyed by the header's adapter position; setSections adds them in ascending order, so index
     * order matches position order.
     */
    private SparseArray<Section> sections = new SparseArray<>();

    private LayoutInflater inflater;

    private int headerLayoutId;
    private int textViewId;

    public SectionAdapter(Context context, int headerLayoutId, int textViewId, RecyclerView recyclerView, RecyclerView.Adapter adapter) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.headerLayoutId = headerLayoutId;
        this.textViewId = textViewId;
        this.wrappedAdapter = adapter;
        this.context = context;
        this.recyclerView = recyclerView;
        // The observer refreshes hasItems and passes every change on to this adapter.
        this.wrappedAdapter.registerAdapterDataObserver(new SectionDataObserver(this));
        GridLayoutManager layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
        // Set here so that header rows fill a whole grid row.
        layoutManager.setSpanSizeLookup(new SectionSpanLookup(this, layoutManager));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_HEADER) {
            View view = LayoutInflater.from(context).inflate(headerLayoutId, parent, false);
            return new HeaderViewHolder(view, textViewId);
        } else {
            // Undo the +1 shift applied in getItemViewType(int).
            return wrappedAdapter.onCreateViewHolder(parent, viewType - 1);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // A header row binds only the title of the section stored at that position.
        if (isHeader(position)) {
            ((HeaderViewHolder) holder).titleView.setText(sections.get(position).title);
        } else {
            wrappedAdapter.onBindViewHolder(holder, toWrappedPosition(position));
        }
    }

    @Override
    public int getItemViewType(int i) {
        // Wrapped view types move up by one so none of them clashes with header type 0; wrapped
        // type 0 becomes 1.
        return isHeader(i) ? VIEW_TYPE_HEADER : wrappedAdapter.getItemViewType(toWrappedPosition(i)) + 1;
    }

    public void setSections(Section[] sections) {
        this.sections.clear();

        // Sorts the caller's array in place by start, so that each header's position is its start
        // plus the number of earlier headers: starts 0, 3, 5 give positions 0, 4, 7.
        Arrays.sort(sections, new SectionComparator(this));

        int offset = 0; // offset positions for the headers we're adding
        for (Section section : sections) {
            section.position = section.start + offset;
            this.sections.append(section.position, section);
            ++offset;
        }

        notifyDataSetChanged();
    }

    public int toAdapterPosition(int wrappedPosition) {
        int offset = 0;
        for (int i = 0; i < sections.size(); i++) {
            // Counts the headers whose start is at or before the wrapped position; with starts 0,
            // 3, 5, wrapped position 3 maps to 3 + 2 = 5.
            if (sections.valueAt(i).start <= wrappedPosition){
                ++offset;
            }else{
                break;
            }
        }
        return wrappedPosition + offset;
    }

    public int toWrappedPosition(int adapterPosition) {
        if (isHeader(adapterPosition)) {
            return -1;
        } else {
            int offset = 0;
            for (int i = 0; i < sections.size(); i++) {
                // Subtracts one for each header at or before the row; with headers at 0, 4, 7, row
                // 5 maps to 5 - 2 = 3.
                if (sections.valueAt(i).position <= adapterPosition) {
                    --offset;
                } else {
                    break;
                }
            }
            return adapterPosition + offset;
        }
    }

    public boolean isHeader(int position) {
        return sections.get(position) != null;
    }

    @Override
    public long getItemId(int position) {
        if(isHeader(position)){
            // Header ids count down from Integer.MAX_VALUE by the section's index, so the first
            // header gets MAX_VALUE and the second MAX_VALUE - 1.
            return Integer.MAX_VALUE - sections.indexOfKey(position);
        }else{
            return wrappedAdapter.getItemId(toWrappedPosition(position));
        }
    }

    @Override
    public int getItemCount() {
        // When the wrapped adapter is empty the headers are hidden too, because no rows are
        // reported.
        return hasItems ? wrappedAdapter.getItemCount() + sections.size() : 0;
    }

    public static class Section {
        /**
         * setSections fills in position; start is the wrapped index that the header goes before.
         */
        int position;
        int start;
        CharSequence title;

        public Section(int start, CharSequence title) {
            this.start = start;
            this.title = title;
        }

        public CharSequence getTitle() {
            return title;
        }
    }

    public static class HeaderViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;

        public HeaderViewHolder(View itemView, int textViewId) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(textViewId);
        }
    }
}
