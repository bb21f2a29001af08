package com.es.tjl.task;

import com.es.tjl.task.entity.Task;

import java.util.List;

/**
 * Fixed type argument List<Task>. loadCachedTasks passes the result of b() as the list type.
 */
@SuppressWarnings("serial")
class TaskListTypeToken extends com.d.a.c.a_2<List<Task>> {

    final TaskActivity activity;

    TaskListTypeToken(TaskActivity activity) {
        this.activity = activity;
    }
}
