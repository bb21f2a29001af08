/*
 * Opens the ZBar CaptureActivity scanning screen from the home fragment after logging an analytics
 * event and marking the point keyed "pZbar" on the login QR button as read.
 */
package com.es.tjl.main.home.fragment;

import android.content.Intent;
import android.view.View;

import com.app.core.AnalyticsManager;
import com.es.tjl.main.PointVisibilityManager;
import com.zbar.lib.CaptureActivity;

class ZbarScanClickListener implements View.OnClickListener {
    final HomeItemFragment01 fragment;

    ZbarScanClickListener(HomeItemFragment01 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        AnalyticsManager.getInstance(fragment.getActivity()).trackNetType(fragment.getActivity(), "Event_Enter_Zbar");
        PointVisibilityManager.getInstance(fragment.getActivity()).markPointRead(fragment.loginQrButton, "pZbar");
        Intent intent = new Intent(fragment.getActivity(),
                CaptureActivity.class);
        fragment.startActivity(intent);
    }
}
