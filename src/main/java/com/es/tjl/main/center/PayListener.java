package com.es.tjl.main.center;

import com.dh.logsdk.log.Log;
import com.dh.paysdk.entities.PayCallBackInfo;
import com.dh.paysdk.listening.PayListening;

/**
 * Only logs the payment result; the center tab shows nothing that a payment changes.
 */
class PayListener extends PayListening {
    final CenterFragment fragment;

    PayListener(CenterFragment fragment) {
        this.fragment = fragment;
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
