/*
 * Empty Callback for an Integer result, named pageCount in onSuccess, that ignores both outcomes
 * unless they are overridden.
 */
package com.es.tjl.creditstore.callback;

import com.es.app.callback.Callback;

public class IntegerCallback implements Callback<Integer> {

    @Override
    public void onSuccess(Integer pageCount) {

    }

    @Override
    public void onFailure(int code, String message) {

    }
    
}
