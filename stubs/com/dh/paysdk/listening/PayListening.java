package com.dh.paysdk.listening;

import com.dh.paysdk.entities.PayCallBackInfo;

/**
 * Stand-in for the pay SDK's PayListening (com.dh.paysdk, a billing service no registry serves):
 * told how a payment ended. Both methods do nothing unless overridden.
 */
public abstract class PayListening {

    public void OnSuccess(PayCallBackInfo payCallBackInfo) {
    }

    public void OnFailure(int code, String msg) {
    }
}
