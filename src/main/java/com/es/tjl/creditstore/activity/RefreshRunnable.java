/*
 * Runnable that turns off the refreshing state of the fragment's refreshLayout and then calls
 * loadGoods(true).
 */
package com.es.tjl.creditstore.activity;

class RefreshRunnable implements Runnable {
    final CreditPerGameFragment fragment;

    RefreshRunnable(CreditPerGameFragment creditpergamefragment) {
        fragment = creditpergamefragment;
    }

    @Override
    public void run() {
        fragment.refreshLayout.setRefreshing(false);
        fragment.loadGoods(true);
    }
}
