package com.es.tjl.task.request;

import android.content.Context;

import com.es.tjl.net.result.ApiResponseParser;
import com.es.tjl.signIn.api.request.SignApi;

import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

/**
 * HTTP calls of the tasks. Every call is a POST with an empty body and its parameters appended to
 * the URL; the account is named by its id, name and the secret ServerApi builds for it. Replies
 * carry resultCode (0 is success) and resultInfo. Cached replies are stored encoded, as sign-in's
 * are.
 */
public class TaskHttpClient extends ApiResponseParser {

    private static final String BASE_URL = "http://action.service.example/advstat/index.php?c=taskapi&d=tjlplat";

    public static final String TASK_LIST_URL = BASE_URL + "&m=tasklist";
    public static final String DO_TASK_URL = BASE_URL + "&m=dotask";

    /** resultCode of a successful reply. */
    static final int CODE_SUCCESS = 0;

    static void fetchTasks(Context context, String accountId, String accountName, String secret, AjaxCallBack<String> callBack) {
        AjaxParams params = new AjaxParams();
        params.put("accountid", accountId);
        params.put("accountname", accountName);
        params.put("secret", secret);
        postRequest(context, appendParams(TASK_LIST_URL, params), null, callBack);
    }

    /**
     * type "2" claims the reward of a finished task.
     */
    static void submitTask(Context context, String accountId, String accountName, String taskId, String type,
                           String secret, AjaxCallBack<String> callBack) {
        AjaxParams params = new AjaxParams();
        params.put("accountid", accountId);
        params.put("accountname", accountName);
        params.put("taskid", taskId);
        params.put("type", type);
        params.put("secret", secret);
        postRequest(context, appendParams(DO_TASK_URL, params), null, callBack);
    }

    public static String encodeCache(String body) {
        return SignApi.encodeCache(body);
    }

    public static String decodeCache(String cached) {
        return SignApi.decodeCache(cached);
    }
}
