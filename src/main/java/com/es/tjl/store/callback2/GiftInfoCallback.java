/*
 * Callback that receives one GiftInfo or a failure code and message; both handlers have empty
 * bodies and act only when overridden.
 */
package com.es.tjl.store.callback2;

import com.es.app.callback.Callback;
import com.es.tjl.store.entities.GiftInfo;

/**
 * Description: 礼包信息接口的Callback
 */

public class GiftInfoCallback implements Callback<GiftInfo> {
    @Override
    public void onSuccess(GiftInfo giftInfo) {

    }

    @Override
    public void onFailure(int failCode, String failMsg) {

    }
}
