/*
 * Handles a click on a task row's action button: it reads the task's haveGet state, whose values
 * mean different things for sign tasks and ordinary tasks, and calls back into the owning
 * TaskActivity through the adapter.
 */
package com.es.tjl.task;

import android.view.View;

import com.es.tjl.task.entity.SignTask;
import com.es.tjl.task.entity.Task;

class ChildButtonClickListener implements View.OnClickListener {

    final TaskActivity.TaskListAdapter adapter;
    final Task task;

    ChildButtonClickListener(TaskActivity.TaskListAdapter adapter, Task task) {
        this.adapter = adapter;
        this.task = task;
    }

    @Override
    public void onClick(View v) {
        if (task instanceof SignTask) {
            // For sign tasks, 1 claims the prize and 2 opens the sign-in screen; 0, the taken
            // state, does nothing.
            switch (task.getHaveGet()) {
                case 1:
                    adapter.activity.claimTask(task);
                    break;
                case 2:
                    adapter.activity.openSignIn();
                    break;
            }
        } else {
            // For ordinary tasks, 0 goes to do the task and 2 claims the prize; 3, the taken
            // state, does nothing.
            switch (task.getHaveGet()) {
                case 0:
                    adapter.activity.onTaskClick(task);
                    break;
                case 2:
                    adapter.activity.claimTask(task);
                    break;
            }
        }
    }
}
