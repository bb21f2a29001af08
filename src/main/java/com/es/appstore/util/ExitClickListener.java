/*
 * Dismisses the clicked dialog and then exits the app through ActivityTracker; showErrorReport
 * uses it for the negative button.
 */
package com.es.appstore.util;

import android.content.Context;
import android.content.DialogInterface;

import com.es.tjl.app.ActivityTracker;

final class ExitClickListener implements DialogInterface.OnClickListener {

    final Context context;

    ExitClickListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        ActivityTracker.getInstance().exitApp(context);
    }
}
