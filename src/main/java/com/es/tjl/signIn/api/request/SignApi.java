package com.es.tjl.signIn.api.request;

import android.content.Context;
import android.util.Base64;

import com.es.tjl.net.result.ApiResponseParser;

import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import java.nio.charset.Charset;

/**
 * HTTP calls of the daily sign-in. Every call is a POST with an empty body and its parameters
 * appended to the URL; the account is named by its id and the secret ServerApi builds for it.
 * Replies carry resultCode and resultInfo. Replies kept in the account's cache are stored
 * encoded (encodeCache) and read back with decodeCache.
 */
public class SignApi extends ApiResponseParser {

    private static final String BASE_URL = "http://action.service.example/advstat/index.php?c=signapi&d=tjlplat";

    public static final String SIGN_TIMES_URL = BASE_URL + "&m=signtimes";
    public static final String SIGN_CREDIT_URL = BASE_URL + "&m=signcredit";
    public static final String USER_SIGN_URL = BASE_URL + "&m=usersign";
    public static final String SIGN_TASKS_URL = BASE_URL + "&m=signtasks";
    public static final String SIGN_PRIZE_URL = BASE_URL + "&m=signprize";

    /** resultCode of a successful reply. */
    static final int CODE_SUCCESS = 1;

    private static final Charset UTF_8 = Charset.forName("UTF-8");

    /**
     * month is "yyyy-M".
     */
    static void fetchSignTimes(Context context, String accountId, String secret, String month, AjaxCallBack<String> callBack) {
        AjaxParams params = new AjaxParams();
        params.put("accountid", accountId);
        params.put("secret", secret);
        params.put("date", month);
        post(context, SIGN_TIMES_URL, params, callBack);
    }

    static void fetchSignCredit(Context context, AjaxCallBack<String> callBack) {
        post(context, SIGN_CREDIT_URL, null, callBack);
    }

    static void sign(Context context, String accountId, String accountName, String secret, AjaxCallBack<String> callBack) {
        AjaxParams params = new AjaxParams();
        params.put("accountid", accountId);
        params.put("accountname", accountName);
        params.put("secret", secret);
        post(context, USER_SIGN_URL, params, callBack);
    }

    static void fetchSignTasks(Context context, String accountId, String accountName, String secret, AjaxCallBack<String> callBack) {
        AjaxParams params = new AjaxParams();
        params.put("accountid", accountId);
        params.put("accountname", accountName);
        params.put("secret", secret);
        post(context, SIGN_TASKS_URL, params, callBack);
    }

    static void claimSignPrize(Context context, String accountId, String taskId, String secret, AjaxCallBack<String> callBack) {
        AjaxParams params = new AjaxParams();
        params.put("accountid", accountId);
        params.put("taskid", taskId);
        params.put("secret", secret);
        post(context, SIGN_PRIZE_URL, params, callBack);
    }

    /**
     * The form a reply is kept in the account's cache.
     */
    public static String encodeCache(String body) {
        return Base64.encodeToString(body.getBytes(UTF_8), Base64.NO_WRAP);
    }

    /**
     * The reply a cached value holds; null when the value is not an encoded reply.
     */
    public static String decodeCache(String cached) {
        try {
            return new String(Base64.decode(cached, Base64.NO_WRAP), UTF_8);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    private static void post(Context context, String url, AjaxParams params, AjaxCallBack<String> callBack) {
        postRequest(context, appendParams(url, params), null, callBack);
    }
}
