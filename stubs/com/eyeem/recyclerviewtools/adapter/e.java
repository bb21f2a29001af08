package com.eyeem.recyclerviewtools.adapter;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.eyeem.recyclerviewtools.c;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for eyeem's wrap adapter (com.eyeem:recyclerviewtools, not served by any registry;
 * the app calls it by its shrunk name e): shows a wrapped adapter's items with the section
 * headers of a sections adapter (d) placed among them and footer views after them. f(spanCount)
 * gives a grid span lookup in which headers and footers fill a whole row; a(recyclerView,
 * listener) reports taps on the wrapped items with their positions in the wrapped adapter.
 */
public class e extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_SECTION = Integer.MIN_VALUE;
    private static final int TYPE_FOOTER = Integer.MIN_VALUE + 1;

    @SuppressWarnings("rawtypes")
    private final RecyclerView.Adapter wrapped;
    private final d sections;
    private final List<View> footers = new ArrayList<View>();

    @SuppressWarnings("rawtypes")
    public e(RecyclerView.Adapter wrapped, d sections) {
        this.wrapped = wrapped;
        this.sections = sections;
        RecyclerView.AdapterDataObserver observer = new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                notifyDataSetChanged();
            }
        };
        wrapped.registerAdapterDataObserver(observer);
        if (sections != null) {
            sections.registerAdapterDataObserver(observer);
        }
    }

    /** Adds a view shown after every item. */
    public void b(View footer) {
        footers.add(footer);
        notifyDataSetChanged();
    }

    /** A span lookup for a grid of spanCount columns: headers and footers take a whole row. */
    public GridLayoutManager.SpanSizeLookup f(final int spanCount) {
        return new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return position >= itemsEnd() || sectionAt(position) >= 0 ? spanCount : 1;
            }
        };
    }

    /** Reports taps on the wrapped items of recyclerView to listener. */
    public void a(final RecyclerView recyclerView, final c listener) {
        final GestureDetector detector = new GestureDetector(recyclerView.getContext(),
                new GestureDetector.SimpleOnGestureListener() {
                    @Override
                    public boolean onSingleTapUp(MotionEvent ev) {
                        View child = recyclerView.findChildViewUnder(ev.getX(), ev.getY());
                        if (child == null) {
                            return false;
                        }
                        int position = recyclerView.getChildAdapterPosition(child);
                        if (position == RecyclerView.NO_POSITION || sectionAt(position) >= 0
                                || position >= itemsEnd()) {
                            return false;
                        }
                        int itemPosition = itemIndex(position);
                        listener.a(recyclerView, child, itemPosition, wrapped.getItemId(itemPosition),
                                recyclerView.getChildViewHolder(child));
                        return true;
                    }
                });
        recyclerView.addOnItemTouchListener(new RecyclerView.SimpleOnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent ev) {
                detector.onTouchEvent(ev);
                return false;
            }
        });
    }

    /** Sections whose position lies within the list; one beyond the items would never be reached. */
    private int sectionCount() {
        int count = sections == null ? 0 : sections.getItemCount();
        int shown = 0;
        for (int i = 0; i < count; i++) {
            if (sections.positionOf(i) <= wrapped.getItemCount() + i) {
                shown++;
            }
        }
        return shown;
    }

    private int itemsEnd() {
        return wrapped.getItemCount() + sectionCount();
    }

    /** The section standing at a list position, or -1. */
    private int sectionAt(int position) {
        int count = sectionCount();
        for (int i = 0; i < count; i++) {
            if (sections.positionOf(i) == position) {
                return i;
            }
        }
        return -1;
    }

    /** The wrapped adapter's position for a list position that is an item. */
    private int itemIndex(int position) {
        int before = 0;
        int count = sectionCount();
        for (int i = 0; i < count; i++) {
            if (sections.positionOf(i) < position) {
                before++;
            }
        }
        return position - before;
    }

    @Override
    public int getItemCount() {
        return itemsEnd() + footers.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (position >= itemsEnd()) {
            return TYPE_FOOTER + (position - itemsEnd());
        }
        if (sectionAt(position) >= 0) {
            return TYPE_SECTION;
        }
        return wrapped.getItemViewType(itemIndex(position));
    }

    @Override
    public long getItemId(int position) {
        if (position >= itemsEnd() || sectionAt(position) >= 0) {
            return RecyclerView.NO_ID;
        }
        return wrapped.getItemId(itemIndex(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_SECTION) {
            return sections.onCreateViewHolder(parent, 0);
        }
        if (viewType >= TYPE_FOOTER && viewType < TYPE_FOOTER + footers.size()) {
            return new FooterHolder(footers.get(viewType - TYPE_FOOTER));
        }
        return wrapped.onCreateViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (position >= itemsEnd()) {
            return;
        }
        int section = sectionAt(position);
        if (section >= 0) {
            sections.onBindViewHolder(holder, section);
        } else {
            wrapped.onBindViewHolder(holder, itemIndex(position));
        }
    }

    private static final class FooterHolder extends RecyclerView.ViewHolder {
        FooterHolder(View view) {
            super(view);
        }
    }
}
