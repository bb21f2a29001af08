/*
 * Click listener that only calls startTask on the HomeItemFragment01 it holds, forwarding each
 * tap.
 */
package com.es.tjl.main.home.fragment;

import android.view.View;

class TaskClickListener implements View.OnClickListener {
    final HomeItemFragment01 fragment;

    TaskClickListener(HomeItemFragment01 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.startTask();
    }
}
