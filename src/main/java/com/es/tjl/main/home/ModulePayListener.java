/*
 * Payment callback used by the pay module entry; success and failure both call the PayListening
 * base implementation with the arguments unchanged.
 */
package com.es.tjl.main.home;

import com.dh.paysdk.entities.PayCallBackInfo;
import com.dh.paysdk.listening.PayListening;

class ModulePayListener extends PayListening {

    /**
     * Click listener that started the payment.
     */
    final ModuleClickListener ModuleClickListener;

    ModulePayListener(ModuleClickListener ModuleClickListener) {
        this.ModuleClickListener = ModuleClickListener;
    }

    @Override
    public void OnSuccess(PayCallBackInfo payCallBackInfo) {
        super.OnSuccess(payCallBackInfo);
    }

    @Override
    public void OnFailure(int reqType, String errMsg) {
        super.OnFailure(reqType, errMsg);
    }

}
