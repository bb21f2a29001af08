/*
 * Orders sections by ascending start for SectionAdapter.setSections, which sorts them before it
 * assigns header positions; equal starts compare as 0.
 */
package com.es.tjl.widget;

import java.util.Comparator;

class SectionComparator implements Comparator {
    final SectionAdapter adapter;

    SectionComparator(SectionAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int compare(Object first, Object second) {
        return compareSections((SectionAdapter.Section) first,
                (SectionAdapter.Section) second);
    }

    public int compareSections(SectionAdapter.Section a, SectionAdapter.Section b) {
        return a.start == b.start ? 0 : a.start < b.start ? -1 : 1;
    }
}
