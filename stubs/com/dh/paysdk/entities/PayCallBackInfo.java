package com.dh.paysdk.entities;

/**
 * Stand-in for the pay SDK's PayCallBackInfo (com.dh.paysdk, a billing service no registry
 * serves): what a finished payment reports.
 */
public class PayCallBackInfo {

    private final int callBackType;

    private final PayInfo payInfo;

    public PayCallBackInfo(int callBackType, PayInfo payInfo) {
        this.callBackType = callBackType;
        this.payInfo = payInfo;
    }

    public int getCallBackType() {
        return callBackType;
    }

    public PayInfo getPayInfo() {
        return payInfo;
    }
}
