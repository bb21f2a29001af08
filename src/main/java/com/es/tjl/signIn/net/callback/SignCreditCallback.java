package com.es.tjl.signIn.net.callback;

import com.es.app.callback.Callback;
import com.es.tjl.signIn.entities.SignCredit;

/**
 * Both methods are empty; subclasses override only what they need.
 */
public class SignCreditCallback implements Callback<SignCredit> {

    @Override
    public void onSuccess(SignCredit signCredit) {

    }

    @Override
    public void onFailure(int code, String message) {

    }

}
