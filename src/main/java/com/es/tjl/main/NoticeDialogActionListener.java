/*
 * Handles both buttons of a NoticeDialogFragment shown over BindingActivity. The negative button
 * starts the home activity, dismisses the dialog and finishes BindingActivity. The positive button
 * only dismisses the dialog and leaves the activity open.
 */
package com.es.tjl.main;

import com.es.tjl.dialog.NoticeDialogFragment;
import com.es.appstore.util.ActivityLauncher;

class NoticeDialogActionListener implements NoticeDialogFragment.Callback {
    final BindingActivity activity;
    final NoticeDialogFragment dialog;

    NoticeDialogActionListener(BindingActivity activity, NoticeDialogFragment dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onNegativeClick() {
        ActivityLauncher.startHomeActivity(activity);
        dialog.dismiss();
        activity.finish();
    }

    @Override
    public void onPositiveClick() {
        dialog.dismiss();
    }
}
