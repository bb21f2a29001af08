/*
 * Click listener for a dialog button: it starts the system Settings screen with
 * Settings.ACTION_SETTINGS, then dismisses the AlertDialog it was built with.
 */
package com.es.tjl.main;

import android.app.AlertDialog;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;

class SettingsDialogClickListener implements View.OnClickListener {
    final LoginActivity activity;
    final AlertDialog dialog;

    SettingsDialogClickListener(LoginActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(Settings.ACTION_SETTINGS));

        dialog.dismiss();
    }
}
