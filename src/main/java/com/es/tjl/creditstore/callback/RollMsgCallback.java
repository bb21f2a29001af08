/*
 * Empty Callback for a list of CreditRollMsg that ignores both success and failure unless a
 * subclass overrides the methods.
 */
package com.es.tjl.creditstore.callback;

import com.es.app.callback.Callback;
import com.es.tjl.creditstore.entities.CreditRollMsg;

import java.util.List;

public class RollMsgCallback implements Callback<List<CreditRollMsg>> {

    @Override
    public void onSuccess(List<CreditRollMsg> msgs) {

    }

    @Override
    public void onFailure(int code, String message) {

    }

}
