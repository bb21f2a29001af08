/*
 * Gives a ViewPager three fixed pages, home, safe and center, that stay alive as long as the
 * adapter. Pages leaving the pager are hidden and returning pages are shown, all through one
 * pending FragmentTransaction that finishUpdate commits. The constructor reuses fragments
 * registered under their tags. Otherwise it creates all three and adds them in that first
 * transaction.
 */
package com.es.tjl.main;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.es.app.R;
import com.es.tjl.main.center.CenterFragment;
import com.es.tjl.main.home.HomeFragment;
import com.es.tjl.main.safe.SafeFragment;

/**
 * 主页面fragment适配器
 *
 */
public class MainFragmentAdapter extends FragmentPagerAdapter {
	/**
	 * 页面个数
	 */
	public static final int PAGE_COUNT = 3;

	/**
	 * 首页标识
	 */
	public static final String TAG_HOME = "home";
	/**
	 * 安全页标识
	 */
	public static final String TAG_SAFE = "safe";
	/**
	 * 我的页标识
	 */
	public static final String TAG_CENTER = "center";

	/**
	 * 首页位置
	 */
	public static final int POSITION_HOME = 0;

	/**
	 * 安全页位置
	 */
	public static final int POSITION_SAFE = 1;
	/**
	 * 我的页位置
	 */
	public static final int POSITION_CENTER = 2;

	private Fragment currentFragment;

	/**
	 * Pending transaction shared by instantiateItem and destroyItem. It is null after each commit
	 * and reopened on the next change.
	 */
	private FragmentTransaction transaction = null;

	private FragmentManager fragmentManager;

	private HomeFragment homeFragment;
	private SafeFragment safeFragment;
	private CenterFragment centerFragment;

	public MainFragmentAdapter(FragmentManager fm) {
		super(fm);
		fragmentManager = fm;
		transaction = fm.beginTransaction();
		// 首先尝试从 FragmentManager 中获取实例
		homeFragment = (HomeFragment) fm.findFragmentByTag(TAG_HOME);
		safeFragment = (SafeFragment) fm.findFragmentByTag(TAG_SAFE);
		centerFragment = (CenterFragment) fm.findFragmentByTag(TAG_CENTER);

		// Only the home tag is checked. When home is found, the other two lookups are used as they
		// are.
		if (homeFragment == null) {
			homeFragment = HomeFragment.newInstance(TAG_HOME);
			safeFragment = SafeFragment.newInstance(TAG_SAFE);
			centerFragment = CenterFragment.newInstance(TAG_CENTER);
			transaction.add(R.id.viewpager, homeFragment, TAG_HOME);
			transaction.add(R.id.viewpager, safeFragment, TAG_SAFE);
			transaction.add(R.id.viewpager, centerFragment, TAG_CENTER);
		}
	}

	@Override
	public Fragment getItem(int position) {
		switch (position) {
		case POSITION_HOME:
			return homeFragment;
		case POSITION_SAFE:
			return safeFragment;
		case POSITION_CENTER:
			return centerFragment;
		default:
			throw new IllegalArgumentException("position: " + position);
		}
	}

	@Override
	public int getCount() {
		return PAGE_COUNT;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		if (transaction == null) {
			transaction = fragmentManager.beginTransaction();
		}
		// Hiding instead of removing keeps the fragment and its view, so getItem keeps returning
		// the same instance.
		transaction.hide((Fragment) object);
	}

	@Override
	public void finishUpdate(ViewGroup container) {
		if (transaction != null) {
			transaction.commitAllowingStateLoss();
			transaction = null;
			// Runs the commit at once, so the added fragments have views before isViewFromObject
			// compares them.
			fragmentManager.executePendingTransactions();
		}
	}

	@Override
	public boolean isViewFromObject(View view, Object o) {
		return ((Fragment) o).getView() == view;
	}

	@Override
	public void setPrimaryItem(ViewGroup container, int position, Object object) {
		Fragment fragment = (Fragment) object;
		if (currentFragment != fragment) {
			if (currentFragment != null) {
				currentFragment.setUserVisibleHint(false);
			}

			if (fragment != null) {
				fragment.setUserVisibleHint(true);
			}

			currentFragment = fragment;
		}
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		if (transaction == null) {
			transaction = fragmentManager.beginTransaction();
		}
		final Fragment f = getItem(position);

		transaction.show(f);
		// A page shown again is marked visible to the user only if it is already the primary page.
		// setPrimaryItem updates the hint later.
		f.setUserVisibleHint(f == currentFragment);
		return f;
	}

	/**
	 * 获取fragment对象
	 */
	public Fragment findFragment(String tag) {
		return fragmentManager.findFragmentByTag(tag);
	}

	@Override
	public int getItemPosition(Object object) {
		if (object == homeFragment) {
			return POSITION_HOME;
		} else if (object == safeFragment) {
			return POSITION_SAFE;
		} else if (object == centerFragment) {
			return POSITION_CENTER;
		}
		// Any object other than the three pages is reported as gone.
		return PagerAdapter.POSITION_NONE;
	}

}
