/*
 * Click listener whose only action is to call startOneKeyLogin on the HomeItemFragment01 passed
 * in.
 */
package com.es.tjl.main.home.fragment;

import android.view.View;

class OneKeyLoginClickListener implements View.OnClickListener {
    final HomeItemFragment01 fragment;

    OneKeyLoginClickListener(HomeItemFragment01 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.startOneKeyLogin();
    }
}
