/*
 * Click listener that forwards a tap to the home fragment's openActivityCenter method, with no
 * logic of its own.
 */
package com.es.tjl.main.home.fragment;

import android.view.View;

class ActivityCenterClickListener implements View.OnClickListener {
    final HomeItemFragment01 fragment;

    ActivityCenterClickListener(HomeItemFragment01 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.openActivityCenter();
    }
}
