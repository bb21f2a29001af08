/*
 * Turns the string body of an app-detail request into calls on an AppInfoCallback. onSuccess casts
 * the body to String and passes it to handleResponse, which parses it with parseWrappedResult and
 * hands the listener either the AppInfo or the result's code and message. Transport failures skip
 * parsing and go straight to the listener's onFailure.
 */
package com.es.tjl.store.api;

import com.es.tjl.net.result.ApiResult;
import com.es.tjl.net.result.ResultType;
import com.es.tjl.store.callback2.AppInfoCallback;
import com.es.tjl.store.entities.AppInfo;

import net.tsz.afinal.http.AjaxCallBack;

final class AppInfoRequestCallback extends AjaxCallBack {

    final AppInfoCallback listener;

    AppInfoRequestCallback(AppInfoCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(Object o) {
        handleResponse((String) o);
    }

    public void handleResponse(String strBody) {
        super.onSuccess(strBody);
        final ApiResult resultObj = StoreHttpClient.parseWrappedResult(strBody,
                ResultType.CustomObject, "resultInfo",
                AppInfo.class, null, "resultCode", 1, null);
        // Success here is code 1, not the 0 the list callbacks test; with a null listener both
        // branches are skipped.
        if (resultObj.getCode() == 1 && listener != null) {
            listener.onSuccess((AppInfo) resultObj.getData());
        } else if (listener != null) {
            listener.onFailure(resultObj.getCode(), resultObj.getMessage());
        }
    }

    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg) {
        super.onFailure(t, errorNo, strMsg);
        if (listener != null) {
            listener.onFailure(errorNo, strMsg);
        }
    }
}
