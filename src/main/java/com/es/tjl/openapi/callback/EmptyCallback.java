package com.es.tjl.openapi.callback;

import com.es.app.callback.Callback;

/**
 * No-op base for the open API's string results; callers override what they need.
 */
public class EmptyCallback implements Callback<String> {

    @Override
    public void onSuccess(String result) {

    }

    @Override
    public void onFailure(int code, String errorMsg) {

    }
}
