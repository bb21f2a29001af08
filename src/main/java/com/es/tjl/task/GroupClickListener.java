/*
 * Consumes every group header click by returning true, so a tap never collapses or expands a
 * group.
 */
package com.es.tjl.task;

import android.view.View;
import android.widget.ExpandableListView;

class GroupClickListener implements ExpandableListView.OnGroupClickListener {

    final TaskActivity activity;

    GroupClickListener(TaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        return true;
    }
}
