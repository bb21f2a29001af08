/*
 * Empty Callback for a CreditOrderDetail that ignores both success and failure unless a subclass
 * overrides the methods.
 */
package com.es.tjl.creditstore.callback;

import com.es.app.callback.Callback;
import com.es.tjl.creditstore.entities.CreditOrderDetail;

public class OrderDetailCallback implements Callback<CreditOrderDetail> {

    @Override
    public void onSuccess(CreditOrderDetail order) {
        
    }

    @Override
    public void onFailure(int code, String message) {
        
    }
    
}
