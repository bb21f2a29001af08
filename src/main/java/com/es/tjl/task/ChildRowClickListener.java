/*
 * Shows a task's description as a toast when its row is tapped; a row whose description is null or
 * empty ignores the tap.
 */
package com.es.tjl.task;

import android.text.TextUtils;
import android.view.View;

import com.es.tjl.task.entity.Task;
import com.es.appstore.util.UiUtils;

class ChildRowClickListener implements View.OnClickListener {
    final TaskActivity.TaskListAdapter adapter;
    final Task task;

    ChildRowClickListener(TaskActivity.TaskListAdapter adapter, Task task) {
        this.adapter = adapter;
        this.task = task;
    }

    @Override
    public void onClick(View v) {
        // 只点击有描述的行
        if (!TextUtils.isEmpty(task.getTaskDescript())) {
            UiUtils.showToast(this.adapter.activity, task.getTaskDescript());
        }
    }
}
