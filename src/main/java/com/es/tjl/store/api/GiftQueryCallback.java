/*
 * Turns the string body of a gift-status query into calls on a CodeInfoQueryCallback.
 * handleResponse parses the body with parseObject into a CodeInfo. Code 0 passes that CodeInfo to
 * the listener, and any other code passes the code and message. Network failures skip parsing and
 * reach onFailure with the library's error number and message.
 */
package com.es.tjl.store.api;

import com.es.tjl.net.result.ApiResult;
import com.es.tjl.store.callback2.CodeInfoQueryCallback;
import com.es.tjl.store.entities.CodeInfo;

import net.tsz.afinal.http.AjaxCallBack;

final class GiftQueryCallback extends AjaxCallBack {

    final CodeInfoQueryCallback listener;

    GiftQueryCallback(CodeInfoQueryCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(Object o) {
        handleResponse((String) o);
    }

    public void handleResponse(String strBody) {
        super.onSuccess(strBody);
        final ApiResult codeInfoResult = StoreHttpClient.parseObject(strBody,
                CodeInfo.class);
        // Code 0 is success, the same test the gift-draw callback uses.
        if (codeInfoResult.getCode() == 0) {
            listener.onSuccess((CodeInfo) codeInfoResult.getData());
        } else {
            listener.onFailure(codeInfoResult.getCode(),
                    codeInfoResult.getMessage());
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
