package com.es.tjl.signIn.dialog;

/**
 * The sign-in reminder's operations.
 */
public class SignInOperateDialog {

    /**
     * onSure turns the reminder off; onReset asks for a new reminder time.
     */
    public interface OperateListener {

        void onSure();

        void onReset();
    }
}
