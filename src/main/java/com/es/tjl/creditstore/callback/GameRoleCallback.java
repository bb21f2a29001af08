/*
 * Empty Callback for a list of CreditGameRole that ignores both success and failure unless a
 * subclass overrides the methods.
 */
package com.es.tjl.creditstore.callback;

import com.es.app.callback.Callback;
import com.es.tjl.creditstore.entities.CreditGameRole;

import java.util.List;

public class GameRoleCallback implements Callback<List<CreditGameRole>> {

    @Override
    public void onSuccess(List<CreditGameRole> roles) {
        
    }

    @Override
    public void onFailure(int code, String msg) {
        
    }
    
}
