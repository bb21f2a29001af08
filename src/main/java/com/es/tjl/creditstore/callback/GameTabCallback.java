/*
 * Empty Callback for a list of CreditPerGameTab that ignores both success and failure unless a
 * subclass overrides the methods.
 */
package com.es.tjl.creditstore.callback;

import com.es.app.callback.Callback;
import com.es.tjl.creditstore.entities.CreditPerGameTab;

import java.util.List;

public class GameTabCallback implements Callback<List<CreditPerGameTab>> {

    @Override
    public void onSuccess(List<CreditPerGameTab> tabs) {
        
    }

    @Override
    public void onFailure(int code, String msg) {
        
    }
    
}
