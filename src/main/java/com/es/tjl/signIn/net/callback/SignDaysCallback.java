package com.es.tjl.signIn.net.callback;

import com.es.app.callback.Callback;

import java.util.List;

/**
 * Both methods are empty; the success value holds the month's sign times as
 * "yyyy-MM-dd'T'HH:mm:ss".
 */
public class SignDaysCallback implements Callback<List<String>> {

    @Override
    public void onSuccess(List<String> signTimes) {

    }

    @Override
    public void onFailure(int code, String message) {

    }

}
