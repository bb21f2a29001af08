/*
 * Receives the result of claiming a sign task's prize: on success it toasts, reloads the credit
 * total, marks the task taken and redraws its row; on failure it only toasts.
 */
package com.es.tjl.task;

import com.es.app.R;
import com.es.tjl.task.entity.Task;
import com.es.tjl.task.listener.TaskSubmitListener;
import com.es.appstore.util.UiUtils;

class ClaimSignTaskCallback extends TaskSubmitListener {

    final TaskActivity activity;
    final Task task;

    ClaimSignTaskCallback(TaskActivity activity, Task task) {
        this.activity = activity;
        this.task = task;
    }

    @Override
    public void onSuccess(String data) {
        super.onSuccess(data);

        UiUtils.showToast(activity, R.string.get_prize_success);

        activity.loadCredit();
        // For sign tasks 0 is the taken state; it must be set before refreshChildView, which
        // rebinds the row from this value.
        task.setHaveGet(0);
        activity.refreshChildView(task);

    }

    @Override
    public void onFailure(int errorCode, String errorMsg) {
        super.onFailure(errorCode, errorMsg);
        UiUtils.showToast(activity, R.string.operation_failed);
    }

}
