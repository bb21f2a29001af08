/*
 * Turns the string body of a gift-detail request into calls on a GiftInfoCallback. handleResponse
 * parses a wrapped result with parseWrappedResult and GiftInfo as the target class. Code 1 passes
 * the cast GiftInfo to the listener, and any other code passes the code and message. Transport
 * failures go straight to onFailure, and each listener call is skipped when listener is null.
 */
package com.es.tjl.store.api;

import com.es.tjl.net.result.ApiResult;
import com.es.tjl.net.result.ResultType;
import com.es.tjl.store.callback2.GiftInfoCallback;
import com.es.tjl.store.entities.GiftInfo;

import net.tsz.afinal.http.AjaxCallBack;

final class GiftInfoRequestCallback extends AjaxCallBack {

    final GiftInfoCallback listener;

    GiftInfoRequestCallback(GiftInfoCallback listener) {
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
                GiftInfo.class, null, "resultCode", 1, null);
        // Success is code 1 here, as in the app-detail callback, not 0.
        if (resultObj.getCode() == 1 && listener != null) {
            listener.onSuccess((GiftInfo) resultObj.getData());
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
