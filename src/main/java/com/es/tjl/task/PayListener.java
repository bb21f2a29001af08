/*
 * Receives results from the pay SDK opened by TaskActivity.openPay; after the superclass handling,
 * it only logs the failure message or the success callback type.
 */
package com.es.tjl.task;

import com.dh.logsdk.log.Log;
import com.dh.paysdk.entities.PayCallBackInfo;
import com.dh.paysdk.listening.PayListening;

class PayListener extends PayListening {
    final TaskActivity activity;

    PayListener(TaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void OnFailure(int code, String msg) {
        super.OnFailure(code, msg);
        Log.e(msg);
    }

    @Override
    public void OnSuccess(PayCallBackInfo orderInfo) {
        super.OnSuccess(orderInfo);
        Log.d("pay -- >> " + orderInfo.getCallBackType());
    }
}
