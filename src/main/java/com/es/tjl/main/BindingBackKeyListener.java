/*
 * Dialog key listener that consumes every Back key event, both down and up, so Back does nothing.
 * Any other key returns false and gets default handling.
 */
package com.es.tjl.main;

import android.content.DialogInterface;
import android.view.KeyEvent;

class BindingBackKeyListener implements DialogInterface.OnKeyListener {
    final BindingActivity activity;

    BindingBackKeyListener(BindingActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_BACK;
    }
}
