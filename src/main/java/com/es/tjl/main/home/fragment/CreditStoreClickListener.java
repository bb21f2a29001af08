/*
 * Click listener whose only job is to call startCreditStore on the home fragment it was built
 * with.
 */
package com.es.tjl.main.home.fragment;

import android.view.View;

class CreditStoreClickListener implements View.OnClickListener {
    final HomeItemFragment01 fragment;

    CreditStoreClickListener(HomeItemFragment01 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.startCreditStore();
    }
}
