/*
 * Empty Callback for a list of CreditRecord that ignores both success and failure unless a
 * subclass overrides the methods.
 */
package com.es.tjl.creditstore.callback;

import com.es.app.callback.Callback;
import com.es.tjl.creditstore.entities.CreditRecord;

import java.util.List;

public class RecordsCallback implements Callback<List<CreditRecord>> {

    @Override
    public void onSuccess(List<CreditRecord> records) {

    }

    @Override
    public void onFailure(int code, String message) {

    }

}
