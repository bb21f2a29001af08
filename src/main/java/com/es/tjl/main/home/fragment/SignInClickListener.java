/*
 * Click listener that forwards each tap to startSignIn on the HomeItemFragment01 it was created
 * with.
 */
package com.es.tjl.main.home.fragment;

import android.view.View;

class SignInClickListener implements View.OnClickListener {
    final HomeItemFragment01 fragment;

    SignInClickListener(HomeItemFragment01 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.startSignIn();
    }
}
