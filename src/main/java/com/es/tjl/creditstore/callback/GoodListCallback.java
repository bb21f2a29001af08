/*
 * Empty Callback for a list of CreditGoodInfo that ignores both success and failure unless a
 * subclass overrides the methods.
 */
package com.es.tjl.creditstore.callback;

import com.es.app.callback.Callback;
import com.es.tjl.creditstore.entities.CreditGoodInfo;

import java.util.List;

public class GoodListCallback implements Callback<List<CreditGoodInfo>> {

    @Override
    public void onSuccess(List<CreditGoodInfo> goods) {
        
    }

    @Override
    public void onFailure(int code, String message) {
        
    }

}
