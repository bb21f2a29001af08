/*
 * Opens the notification settings screen from HomeItemFragment02, first logging an analytics event
 * and marking the point keyed "pNotionSet" on the notification button as read.
 */
package com.es.tjl.main.home.fragment;

import android.content.Intent;
import android.view.View;

import com.app.core.AnalyticsManager;
import com.es.tjl.main.PointVisibilityManager;
import com.es.tjl.settings.NotificationSettingActivity;

class NotificationSettingClickListener implements View.OnClickListener {
    final HomeItemFragment02 fragment;

    NotificationSettingClickListener(HomeItemFragment02 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        AnalyticsManager.getInstance(fragment.getActivity()).trackNetType(fragment.getActivity(), "Event_Enter_Notification_Setting");
        // The point is marked read before the new screen starts, using the fragment's button as
        // the view to update.
        PointVisibilityManager.getInstance(fragment.getActivity()).markPointRead(fragment.notificationButton, "pNotionSet");
        Intent intent = new Intent(fragment.getActivity(),
                NotificationSettingActivity.class);
        fragment.startActivity(intent);
    }
}
