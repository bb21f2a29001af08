/*
 * Turns the string body of an app-list request into calls on an AppListCallback. handleResponse
 * parses the body with parseList, using the generic type captured by AppListType. Code 0 delivers
 * the cast ArrayList<AppInfo>, and any other code delivers the code and message. Network failures
 * are forwarded unchanged, and every listener call is skipped when listener is null.
 */
package com.es.tjl.store.api;

import java.util.ArrayList;

import com.es.tjl.net.result.ApiResult;
import com.es.tjl.store.callback2.AppListCallback;
import com.es.tjl.store.entities.AppInfo;

import net.tsz.afinal.http.AjaxCallBack;

final class AppListRequestCallback extends AjaxCallBack {

    final AppListCallback listener;

    AppListRequestCallback(AppListCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(Object o) {
        handleResponse((String) o);
    }

    public void handleResponse(String strBody) {
        super.onSuccess(strBody);
        // A fresh AppListType is built for each response only so that getType can tell parseList
        // which list type to produce.
        final ApiResult resultObj = StoreHttpClient.parseList(
                strBody, new AppListType(this).getType());
        if (resultObj.getCode() == 0 && listener != null) {
            listener.onSuccess((ArrayList<AppInfo>) resultObj.getData());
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
