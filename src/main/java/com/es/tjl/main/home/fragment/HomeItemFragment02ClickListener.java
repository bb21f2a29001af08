/*
 * Click listener that only calls adjustTime on the HomeItemFragment02 it holds, adding no checks
 * of its own.
 */
package com.es.tjl.main.home.fragment;

import android.view.View;

class HomeItemFragment02ClickListener implements View.OnClickListener {
    final HomeItemFragment02 fragment;

    HomeItemFragment02ClickListener(HomeItemFragment02 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.adjustTime();
    }
}
