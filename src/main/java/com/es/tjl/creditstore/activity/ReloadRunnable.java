/*
 * Runnable that asks the owning fragment to load the next page of goods when it runs.
 */
package com.es.tjl.creditstore.activity;

class ReloadRunnable implements Runnable {

    final CreditPerGameFragment fragment;

    ReloadRunnable(CreditPerGameFragment creditpergamefragment) {
        fragment = creditpergamefragment;
    }

    @Override
    public void run() {
        fragment.loadNextPage();
    }
}
