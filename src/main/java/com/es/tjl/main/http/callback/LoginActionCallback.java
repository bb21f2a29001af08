/*
 * Receives a parsed LoginAction or an error; both handlers are empty, and
 * LoginActionApi.BootImageCallback extends this class.
 */
package com.es.tjl.main.http.callback;

import com.es.app.callback.Callback;
import com.es.tjl.main.http.entities.LoginAction;

public class LoginActionCallback implements Callback<LoginAction> {

    @Override
    public void onSuccess(LoginAction result) {
    }

    @Override
    public void onFailure(int errno, String message) {
    }

}
