package com.es.tjl.task.listener;

import com.es.app.callback.Callback;
import com.es.tjl.task.entity.Task;

import java.util.List;

/**
 * Both methods are empty; subclasses override only what they need.
 */
public class TaskListListener implements Callback<List<Task>> {

    @Override
    public void onSuccess(List<Task> tasks) {

    }

    @Override
    public void onFailure(int code, String message) {

    }

}
