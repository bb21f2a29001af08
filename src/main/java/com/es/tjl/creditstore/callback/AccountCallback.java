/*
 * Both Callback methods are empty, so an instance ignores the loaded account and any failure
 * unless a subclass overrides them.
 */
package com.es.tjl.creditstore.callback;

import com.es.app.callback.Callback;
import com.es.tjl.creditstore.entities.CreditPerAccount;

public class AccountCallback implements Callback<CreditPerAccount> {

    @Override
    public void onSuccess(CreditPerAccount account) {
    }

    @Override
    public void onFailure(int code, String message) {
    }

}
