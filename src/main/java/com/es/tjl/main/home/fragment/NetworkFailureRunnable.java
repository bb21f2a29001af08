/*
 * Failure path of the time adjustment request: it closes the loading dialog and shows a short
 * network-failure toast, using the fragment's activity and resources.
 */
package com.es.tjl.main.home.fragment;

import android.widget.Toast;

import com.es.app.R;
import com.es.tjl.dialog.LoadingDialog;

class NetworkFailureRunnable implements Runnable {
    final HomeItemFragment02 fragment;
    final LoadingDialog loadingDialog;

    NetworkFailureRunnable(HomeItemFragment02 fragment, LoadingDialog loadingDialog) {
        this.fragment = fragment;
        this.loadingDialog = loadingDialog;
    }

    @Override
    public void run() {
        // The dialog is closed before the toast so the loading state ends in both outcomes.
        loadingDialog.dismissIfAttached();
        Toast.makeText(fragment.getActivity(), fragment.getResources().getString(R.string.network_failure), Toast.LENGTH_SHORT)
                .show();
    }
}
