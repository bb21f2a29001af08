/*
 * Runnable that asks the home fragment to refresh its code timer, passing false to
 * updateCodeTimer.
 */
package com.es.tjl.main.home;

class HomeRefreshTask implements Runnable {

    final HomeFragment homeFragment;

    HomeRefreshTask(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }


    @Override
    public void run() {
        homeFragment.updateCodeTimer(false);
    }


}
