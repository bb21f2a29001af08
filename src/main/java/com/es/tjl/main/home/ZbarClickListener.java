/*
 * Starts the QR scanner from the home bar when the camera permission is granted; otherwise asks
 * the fragment to request CAMERA with request code 3, and nothing is scanned on that tap.
 */
package com.es.tjl.main.home;

import android.content.Context;
import android.view.View;

import com.es.appstore.util.ActivityLauncher;
import com.es.appstore.util.PermissionUtils;

class ZbarClickListener implements View.OnClickListener {

    final HomeFragment homeFragment;

    ZbarClickListener(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public void onClick(View v) {
        Context context = homeFragment.getActivity();
        boolean hasCamera = PermissionUtils.hasPermission(context, "android.permission.CAMERA");

        if (!hasCamera) {
            String[] permissions = {"android.permission.CAMERA"};
            PermissionUtils.requestFragmentPermissions(homeFragment, permissions, 3);
        } else {
            // No badge image is passed for this entry point.
            ActivityLauncher.startZbarScanWithStats(homeFragment.activity, "Event_Enter_Zbar", null);
        }
    }

}
