package com.dh.paysdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.dh.paysdk.entities.PayCallBackInfo;
import com.dh.paysdk.entities.PayInfo;
import com.dh.paysdk.exception.DHException;
import com.dh.paysdk.listening.PayListening;

/**
 * Stand-in for the maker's pay SDK entry point (com.dh.paysdk, a billing service no registry
 * serves and no one can be charged through here). OpenPay never takes money: it answers every
 * payment as not paid, through PayListening.OnFailure on the main thread. Only a test's own call
 * to the package-private setPaidForTest can make it answer paid.
 */
public final class DHPaySDKHelper {

    /** Code OnFailure carries for a payment that was not made. */
    public static final int CODE_UNPAID = -1;
    /** Callback type OnSuccess carries for a finished payment. */
    public static final int CALLBACK_PAID = 1;

    private static DHPaySDKHelper instance;

    private static volatile boolean paidForTest;

    private int webViewTheme;

    private DHPaySDKHelper() {
    }

    public static synchronized DHPaySDKHelper getInstance() {
        if (instance == null) {
            instance = new DHPaySDKHelper();
        }
        return instance;
    }

    /** Test-only: from now on payments answer paid (true) or unpaid (false, the default). */
    static void setPaidForTest(boolean paid) {
        paidForTest = paid;
    }

    /** The theme the pay page would be shown with. */
    public void setWebViewtheme(int theme) {
        webViewTheme = theme;
    }

    public int getWebViewtheme() {
        return webViewTheme;
    }

    /**
     * Starts a payment for payInfo's user. The answer comes later on the main thread: unpaid
     * (OnFailure with CODE_UNPAID), or paid only when a test has asked for it.
     */
    public void OpenPay(Activity activity, final PayListening listener, final PayInfo payInfo) throws DHException {
        if (activity == null || listener == null || payInfo == null) {
            throw new DHException("activity, listener and pay info are required");
        }
        final boolean paid = paidForTest;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (paid) {
                    listener.OnSuccess(new PayCallBackInfo(CALLBACK_PAID, payInfo));
                } else {
                    listener.OnFailure(CODE_UNPAID, "not paid (user " + payInfo.getUserId() + ")");
                }
            }
        });
    }
}
