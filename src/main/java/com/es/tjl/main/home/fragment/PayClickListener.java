/*
 * Click listener that forwards every tap to startPay on the HomeItemFragment01 it wraps.
 */
package com.es.tjl.main.home.fragment;

import android.view.View;

class PayClickListener implements View.OnClickListener {
    final HomeItemFragment01 fragment;

    PayClickListener(HomeItemFragment01 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.startPay();
    }
}
