package com.es.tjl.task.request;

import android.content.Context;

import com.es.appstore.util.AvatarCache;
import com.es.tjl.net.result.ApiResult;
import com.es.tjl.net.result.ResultType;
import com.es.tjl.task.entity.Task;
import com.es.tjl.task.listener.TaskListListener;
import com.es.tjl.task.listener.TaskSubmitListener;
import com.google.gson.reflect.TypeToken;

import net.tsz.afinal.http.AjaxCallBack;

import java.util.List;

/**
 * Entry points for the task calls. Each answer reaches the given callback on the main thread.
 */
public class TaskRequests {

    /** Cache key of the last task list reply. */
    public static final String CACHE_TASKS = "task";

    /**
     * The account's tasks with their states; a successful reply is also kept in cache under
     * "task".
     */
    public static void getTaskList(Context context, String accountId, String accountName, String secret,
                                   TaskListListener listener, AvatarCache cache) {
        TaskHttpClient.fetchTasks(context, accountId, accountName, secret, new TaskListCallBack(listener, cache));
    }

    /**
     * Acts on a task; type "2" claims a finished task's reward. The success value is the server's
     * message.
     */
    public static void doTask(Context context, String accountId, String accountName, String taskId, String type,
                              String secret, TaskSubmitListener listener) {
        TaskHttpClient.submitTask(context, accountId, accountName, taskId, type, secret, new TaskSubmitCallBack(listener));
    }

    static final class TaskListCallBack extends AjaxCallBack<String> {
        private final TaskListListener listener;
        private final AvatarCache cache;

        TaskListCallBack(TaskListListener listener, AvatarCache cache) {
            this.listener = listener;
            this.cache = cache;
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onSuccess(String body) {
            super.onSuccess(body);
            ApiResult result = TaskHttpClient.parseResultWithCode(body, ResultType.ListArray, "taskList", Task.class,
                    TypeToken.getParameterized(List.class, Task.class).getType(), "resultCode", TaskHttpClient.CODE_SUCCESS);
            if (result.getCode() == TaskHttpClient.CODE_SUCCESS) {
                if (cache != null) {
                    cache.putString(CACHE_TASKS, TaskHttpClient.encodeCache(body));
                }
                listener.onSuccess((List<Task>) result.getData());
            } else {
                listener.onFailure(result.getCode(), result.getMessage());
            }
        }

        @Override
        public void onFailure(Throwable t, int errorNo, String strMsg) {
            super.onFailure(t, errorNo, strMsg);
            listener.onFailure(errorNo, strMsg);
        }
    }

    static final class TaskSubmitCallBack extends AjaxCallBack<String> {
        private final TaskSubmitListener listener;

        TaskSubmitCallBack(TaskSubmitListener listener) {
            this.listener = listener;
        }

        @Override
        public void onSuccess(String body) {
            super.onSuccess(body);
            int code = TaskHttpClient.getIntField(body, "resultCode");
            if (code == TaskHttpClient.CODE_SUCCESS) {
                listener.onSuccess(TaskHttpClient.getStringField(body, "resultInfo"));
            } else {
                listener.onFailure(code, TaskHttpClient.getStringField(body, "resultInfo"));
            }
        }

        @Override
        public void onFailure(Throwable t, int errorNo, String strMsg) {
            super.onFailure(t, errorNo, strMsg);
            listener.onFailure(errorNo, strMsg);
        }
    }
}
