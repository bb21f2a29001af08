package com.es.tjl.signIn.api.callback;

/**
 * Not a Callback; both methods do nothing unless a subclass overrides them. For a sign-in,
 * onResult gets 0 (signed now) or 1 (signed before today).
 */
public class SignIntegerCallback {

    public void onResult(Integer result) {

    }

    public void onFailure(int code, String message) {

    }

}
