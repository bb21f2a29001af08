/*
 * Abstract Callback for gift data whose two methods do nothing, so subclasses override only what
 * they need.
 */
package com.es.app.callback;

import com.es.tjl.entities.AppGetGiftData;

public abstract class EmptyGiftCallback implements Callback<AppGetGiftData> {

    @Override
    public void onSuccess(AppGetGiftData result) {

    }

    @Override
    public void onFailure(int code, String errorMsg) {

    }
}
