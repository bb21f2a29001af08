package com.es.tjl.main.center.request;

import android.content.Context;

import com.es.tjl.creditstore.request.CreditApi;
import com.es.tjl.main.center.callback.AvatarCallback;
import com.es.tjl.main.center.entity.Avatar;
import com.es.tjl.net.result.ApiResponseParser;
import com.es.tjl.net.result.ErrorCode;

import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;
import net.tsz.afinal.http.HttpHandler;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;

/**
 * HTTP calls of the center tab, on the app's client. The account's points and avatar URL come
 * from the credit store's points call: {"resultCode":1,"resultInfo":{"accountId":..,"Points":..,
 * "avator_url":..}}; any other resultCode is a failure whose resultInfo is the message.
 */
public class CenterRequests extends ApiResponseParser {

    private static final int CODE_SUCCESS = 1;

    /**
     * secret is the account's secret (ServerApi.encodeAccount).
     */
    public static void fetchPoints(Context context, String accountId, String secret, AvatarCallback callback) {
        AjaxParams params = new AjaxParams();
        params.put("accountid", accountId);
        params.put("secret", secret);
        postRequest(context, appendParams(CreditApi.POINTS_URL, params), null, new PointsCallBack(callback));
    }

    /**
     * Downloads url into the file at target; the file reaches onFileReceived.
     */
    public static HttpHandler<File> downloadFile(String url, String target, AvatarCallback callback) {
        return download(url, target, false, new FileCallBack(callback));
    }

    private static final class PointsCallBack extends AjaxCallBack<String> {
        private final AvatarCallback callback;

        PointsCallBack(AvatarCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onSuccess(String body) {
            super.onSuccess(body);
            try {
                JSONObject obj = new JSONObject(body);
                int code = obj.getInt("resultCode");
                if (code != CODE_SUCCESS) {
                    callback.onFailure(code, obj.optString("resultInfo"));
                    return;
                }
                JSONObject info = obj.getJSONObject("resultInfo");
                Avatar avatar = new Avatar();
                avatar.setResultCode(code);
                avatar.setCharId(info.optInt("accountId"));
                avatar.setPoints(info.optInt("Points"));
                avatar.setAvatorUrl(info.optString("avator_url", null));
                callback.onSuccess(avatar);
            } catch (JSONException e) {
                callback.onFailure(ErrorCode.ERROR_CODE_EXCEPTION, e.getMessage());
            }
        }

        @Override
        public void onFailure(Throwable t, int errorNo, String strMsg) {
            super.onFailure(t, errorNo, strMsg);
            callback.onFailure(errorNo, strMsg);
        }
    }

    private static final class FileCallBack extends AjaxCallBack<File> {
        private final AvatarCallback callback;

        FileCallBack(AvatarCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onSuccess(File file) {
            super.onSuccess(file);
            callback.onFileReceived(file);
        }

        @Override
        public void onFailure(Throwable t, int errorNo, String strMsg) {
            super.onFailure(t, errorNo, strMsg);
            callback.onFailure(errorNo, strMsg);
        }
    }
}
