/*
 * Opens SmallGameActivity from the home fragment after logging an analytics event and marking the
 * point keyed "pH5SmallGame" on the small-game button as read.
 */
package com.es.tjl.main.home.fragment;

import android.content.Intent;
import android.view.View;

import com.app.core.AnalyticsManager;
import com.es.tjl.main.PointVisibilityManager;
import com.es.tjl.smallgamestore.activity.SmallGameActivity;

class SmallGameClickListener implements View.OnClickListener {
    final HomeItemFragment01 fragment;

    SmallGameClickListener(HomeItemFragment01 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Analytics and the read mark both run before startActivity, on every tap.
        AnalyticsManager.getInstance(fragment.getActivity()).trackNetType(fragment.getActivity(), "Event_Enter_Small_Game");
        PointVisibilityManager.getInstance(fragment.getActivity()).markPointRead(fragment.smallGameButton, "pH5SmallGame");
        Intent intent = new Intent(fragment.getActivity(),
                SmallGameActivity.class);
        fragment.startActivity(intent);
    }
}
