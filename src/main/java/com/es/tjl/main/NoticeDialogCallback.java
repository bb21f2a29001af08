/*
 * Handles the two buttons of a NoticeDialogFragment shown from LoginActivity for an account
 * notice. Negative opens home, dismisses the dialog and finishes login. Positive dismisses the
 * dialog and hands the notice to ServerApi.handleAccountNotice, whose CloseActivityCallback
 * finishes the activity on success or failure.
 */
package com.es.tjl.main;

import com.es.appstore.util.ActivityLauncher;
import com.es.appstore.util.ServerApi;
import com.es.tjl.account2.AccountInfo;
import com.es.tjl.dialog.NoticeDialogFragment;

class NoticeDialogCallback implements NoticeDialogFragment.Callback {
    final LoginActivity activity;
    final NoticeDialogFragment fragment;
    final AccountInfo notice;


    NoticeDialogCallback(LoginActivity activity, NoticeDialogFragment fragment, AccountInfo notice) {
        this.activity = activity;
        this.fragment = fragment;
        this.notice = notice;
    }

    @Override
    public void onNegativeClick() {
        ActivityLauncher.startHomeActivity(activity);
        fragment.dismiss();
        activity.finish();
    }

    @Override
    public void onPositiveClick() {
        fragment.dismiss();

        ServerApi.handleAccountNotice(activity, notice, new CloseActivityCallback(this));
    }
}
