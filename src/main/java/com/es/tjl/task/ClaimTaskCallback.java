/*
 * Receives the result of claiming an ordinary task's prize; on success it sets haveGet to 3, the
 * taken state, before redrawing the row. Unlike the sign-task handler, it never calls the
 * superclass methods.
 */
package com.es.tjl.task;

import com.es.app.R;
import com.es.tjl.task.entity.Task;
import com.es.tjl.task.listener.TaskSubmitListener;
import com.es.appstore.util.UiUtils;

class ClaimTaskCallback extends TaskSubmitListener {

    final TaskActivity activity;
    final Task task;

    ClaimTaskCallback(TaskActivity activity, Task task) {
        this.activity = activity;
        this.task = task;
    }

    @Override
    public void onSuccess(String data) {
        UiUtils.showToast(activity, R.string.get_prize_success);
        activity.loadCredit();
        task.setHaveGet(3);
        activity.refreshChildView(task);
    }

    @Override
    public void onFailure(int errorCode, String errorMsg) {
        UiUtils.showToast(activity, R.string.operation_failed);
    }

}
