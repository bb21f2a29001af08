package com.es.tjl.task.listener;

import com.es.app.callback.Callback;

/**
 * Both methods are empty; the success value is the server's message.
 */
public class TaskSubmitListener implements Callback<String> {

    @Override
    public void onSuccess(String message) {

    }

    @Override
    public void onFailure(int code, String message) {

    }

}
