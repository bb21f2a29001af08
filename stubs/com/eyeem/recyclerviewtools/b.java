package com.eyeem.recyclerviewtools;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

/**
 * Stand-in for eyeem's scroll-to-end listener (com.eyeem:recyclerviewtools, not served by any
 * registry; the app calls it by its shrunk name b): tells its listener when a scroll brings the
 * end of the list into view, that is when the last visible position is within threshold items of
 * the last one.
 */
public class b extends RecyclerView.OnScrollListener {

    /** Told when the list is scrolled to its end. */
    public interface a_2 {
        void a(RecyclerView view);
    }

    private final a_2 listener;
    private final int threshold;

    public b(a_2 listener, int threshold) {
        this.listener = listener;
        this.threshold = threshold;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (dx == 0 && dy == 0) {
            return;
        }
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
        if (manager == null || adapter == null) {
            return;
        }
        int last;
        if (manager instanceof LinearLayoutManager) {
            last = ((LinearLayoutManager) manager).findLastVisibleItemPosition();
        } else if (manager instanceof StaggeredGridLayoutManager) {
            last = -1;
            for (int position : ((StaggeredGridLayoutManager) manager).findLastVisibleItemPositions(null)) {
                last = Math.max(last, position);
            }
        } else {
            return;
        }
        if (last != RecyclerView.NO_POSITION && last >= adapter.getItemCount() - 1 - threshold) {
            listener.a(recyclerView);
        }
    }
}
