package com.es.tjl.task;

import com.es.tjl.task.entity.Task;

import java.util.List;

/**
 * Fixed type argument List<Task>. loadCachedTasks passes the result of getType() as the list type.
 */
@SuppressWarnings("serial")
class TaskListTypeToken extends com.google.gson.reflect.TypeToken<List<Task>> {

    final TaskActivity activity;

    TaskListTypeToken(TaskActivity activity) {
        this.activity = activity;
    }
}
