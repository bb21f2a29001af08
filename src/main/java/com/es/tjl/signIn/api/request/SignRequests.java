package com.es.tjl.signIn.api.request;

import android.content.Context;

import com.es.appstore.util.AvatarCache;
import com.es.tjl.net.result.ApiResult;
import com.es.tjl.net.result.ResultType;
import com.es.tjl.signIn.api.callback.SignIntegerCallback;
import com.es.tjl.signIn.entities.SignCredit;
import com.es.tjl.signIn.net.callback.SignCreditCallback;
import com.es.tjl.signIn.net.callback.SignDaysCallback;
import com.es.tjl.task.entity.SignTask;
import com.es.tjl.task.listener.TaskListListener;
import com.es.tjl.task.listener.TaskSubmitListener;
import com.google.gson.reflect.TypeToken;

import net.tsz.afinal.http.AjaxCallBack;

import java.util.List;

/**
 * Entry points for the daily sign-in calls. Each answer reaches the given callback on the main
 * thread.
 */
public class SignRequests {

    /** Cache key of the last sign task reply. */
    public static final String CACHE_SIGN_TASKS = "signTask";

    /**
     * The account's sign times in month ("yyyy-M"), as "yyyy-MM-dd'T'HH:mm:ss"; a month with none
     * fails with -97.
     */
    public static void requestSignTimes(Context context, String accountId, String secret, String month,
                                        SignDaysCallback callback) {
        SignApi.fetchSignTimes(context, accountId, secret, month, new SignTimesCallBack(callback));
    }

    /** The credits today's sign-in earns. */
    public static void requestCredit(Context context, SignCreditCallback callback) {
        SignApi.fetchSignCredit(context, new SignCreditCallBack(callback));
    }

    /** Signs the account in for today: onResult(0) signed now, onResult(1) signed before today. */
    public static void requestUserSign(Context context, String accountId, String accountName, String secret,
                                       SignIntegerCallback callback) {
        SignApi.sign(context, accountId, accountName, secret, new UserSignCallBack(callback));
    }

    /**
     * This month's sign reward tasks (SignTask), in rising order of days; a successful reply is also
     * kept in cache under "signTask".
     */
    public static void requestSignTasks(Context context, String accountId, String accountName, String secret,
                                        TaskListListener listener, AvatarCache cache) {
        SignApi.fetchSignTasks(context, accountId, accountName, secret, new SignTasksCallBack(listener, cache));
    }

    /** Claims the reward of a reached sign task; the success value is the server's message. */
    public static void requestSignPrize(Context context, String accountId, String taskId, String secret,
                                        TaskSubmitListener listener) {
        SignApi.claimSignPrize(context, accountId, taskId, secret, new SignPrizeCallBack(listener));
    }

    static final class SignTimesCallBack extends AjaxCallBack<String> {
        private final SignDaysCallback listener;

        SignTimesCallBack(SignDaysCallback listener) {
            this.listener = listener;
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onSuccess(String body) {
            super.onSuccess(body);
            ApiResult result = SignApi.parseWrappedResult(body, ResultType.ListArray, "resultInfo", String.class,
                    TypeToken.getParameterized(List.class, String.class).getType(), "resultCode", SignApi.CODE_SUCCESS,
                    "resultInfo");
            if (result.getCode() == SignApi.CODE_SUCCESS) {
                listener.onSuccess((List<String>) result.getData());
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

    static final class SignCreditCallBack extends AjaxCallBack<String> {
        private final SignCreditCallback listener;

        SignCreditCallBack(SignCreditCallback listener) {
            this.listener = listener;
        }

        @Override
        public void onSuccess(String body) {
            super.onSuccess(body);
            ApiResult result = SignApi.parseResultWithCode(body, ResultType.CustomObject, null, SignCredit.class, null,
                    "resultCode", SignApi.CODE_SUCCESS);
            if (result.getCode() == SignApi.CODE_SUCCESS) {
                listener.onSuccess((SignCredit) result.getData());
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

    static final class UserSignCallBack extends AjaxCallBack<String> {
        private final SignIntegerCallback listener;

        UserSignCallBack(SignIntegerCallback listener) {
            this.listener = listener;
        }

        @Override
        public void onSuccess(String body) {
            super.onSuccess(body);
            // 0: signed now, 1: signed before today; anything else (or no code) is a failure.
            int code = SignApi.getIntField(body, "resultCode");
            if (code == 0 || code == 1) {
                listener.onResult(code);
            } else {
                listener.onFailure(code, SignApi.getStringField(body, "resultInfo"));
            }
        }

        @Override
        public void onFailure(Throwable t, int errorNo, String strMsg) {
            super.onFailure(t, errorNo, strMsg);
            listener.onFailure(errorNo, strMsg);
        }
    }

    static final class SignTasksCallBack extends AjaxCallBack<String> {
        private final TaskListListener listener;
        private final AvatarCache cache;

        SignTasksCallBack(TaskListListener listener, AvatarCache cache) {
            this.listener = listener;
            this.cache = cache;
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onSuccess(String body) {
            super.onSuccess(body);
            ApiResult result = SignApi.parseResultWithCode(body, ResultType.ListArray, "signNos", SignTask.class,
                    TypeToken.getParameterized(List.class, SignTask.class).getType(), "resultCode", SignApi.CODE_SUCCESS);
            if (result.getCode() == SignApi.CODE_SUCCESS) {
                if (cache != null) {
                    cache.putString(CACHE_SIGN_TASKS, SignApi.encodeCache(body));
                }
                listener.onSuccess((List) result.getData());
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

    static final class SignPrizeCallBack extends AjaxCallBack<String> {
        private final TaskSubmitListener listener;

        SignPrizeCallBack(TaskSubmitListener listener) {
            this.listener = listener;
        }

        @Override
        public void onSuccess(String body) {
            super.onSuccess(body);
            if (SignApi.getIntField(body, "resultCode") == SignApi.CODE_SUCCESS) {
                listener.onSuccess(SignApi.getStringField(body, "resultInfo"));
            } else {
                listener.onFailure(SignApi.getIntField(body, "resultCode"), SignApi.getStringField(body, "resultInfo"));
            }
        }

        @Override
        public void onFailure(Throwable t, int errorNo, String strMsg) {
            super.onFailure(t, errorNo, strMsg);
            listener.onFailure(errorNo, strMsg);
        }
    }
}
