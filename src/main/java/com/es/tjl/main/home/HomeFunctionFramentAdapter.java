/*
 * Drives a two-page pager whose tab titles match the home tabs. Each getItem call builds a new
 * HomeItemFragment01 or HomeItemFragment02 with the argument "0" or "1", and any other position
 * falls back to a new HomeItemFragment01. instantiateItem and destroyItem defer to the
 * FragmentPagerAdapter base, which reuses a fragment the manager already holds or asks getItem.
 * Each also begins its own attach or detach transaction on the same manager.
 */
package com.es.tjl.main.home;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.view.ViewGroup;

import com.es.tjl.main.home.fragment.HomeItemFragment01;
import com.es.tjl.main.home.fragment.HomeItemFragment02;

public class HomeFunctionFramentAdapter extends FragmentPagerAdapter {
    private FragmentManager fragmentManager;

    public HomeFunctionFramentAdapter(FragmentManager fm) {
        super(fm);
        fragmentManager = fm;
    }

    @Override
    public Fragment getItem(int i) {
        switch (i) {
            case 0:
                return HomeItemFragment01.newInstance("0");
            case 1:
                return HomeItemFragment02.newInstance("1");
        }

        return HomeItemFragment01.newInstance("0");
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.detach((Fragment) object);
        super.destroyItem(container, position, object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        // getItem is called here only when the base call returns null.
        if (fragment == null) {
            fragment = getItem(position);
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.attach(fragment);
        return fragment;
    }


    @Override
    public CharSequence getPageTitle(int position) {
        switch (position) {
            case 0:
                return "资讯";
            case 1:
                return "小游戏";
            default:
                break;
        }
        // Positions other than 0 and 1 fall back to the base title.
        return super.getPageTitle(position);
    }
}
