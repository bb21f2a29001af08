/*
 * Captures the generic type List<SignTask> so the cached sign task parser can build a typed list.
 */
package com.es.tjl.task;

import com.es.tjl.task.entity.SignTask;

import java.util.List;

@SuppressWarnings("serial")
class SignTaskListTypeToken extends com.google.gson.reflect.TypeToken<List<SignTask>> {

    final TaskActivity activity;

    SignTaskListTypeToken(TaskActivity activity) {
        this.activity = activity;
    }
}
