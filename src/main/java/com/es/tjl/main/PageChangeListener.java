/*
 * Keeps the tab bar in step with pager swipes and records an analytics event for each tab entered.
 */
package com.es.tjl.main;

import android.support.v4.view.ViewPager;

import com.app.core.AnalyticsManager;

class PageChangeListener implements ViewPager.OnPageChangeListener {
    final HomeActivity activity;

    PageChangeListener(HomeActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageSelected(int tab) {
        activity.selectTab(tab);
        if (tab == 0) {
            AnalyticsManager.getInstance(activity).trackNetType(activity, "Event_Enter_Home");
        } else if (tab == 1) {
            AnalyticsManager.getInstance(activity).trackNetType(activity, "Event_Key_Enter_Safe");
        } else if (tab == 2) {
            AnalyticsManager.getInstance(activity).trackNetType(activity, "Event_Enter_AppStore");
            PointVisibilityManager.getInstance(activity).markPointRead(activity.storePoint, "pAppStore");
        } else if (tab == 3) {
            AnalyticsManager.getInstance(activity).trackNetType(activity, "Event_Key_Enter_Center");
        }
    }

}
