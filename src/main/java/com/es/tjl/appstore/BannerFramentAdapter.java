/*
 * Pages banner fragments in a ViewPager, one BannerItemFrament per AppTag, using each tag's text
 * as the image address. The constructor adds a blank AppTag to an empty list so the pager has at
 * least one page, which changes the caller's list in place. destroyItem detaches the fragment
 * instead of removing it. instantiateItem reuses the fragment the superclass returns and attaches
 * it.
 */
package com.es.tjl.appstore;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.util.SparseArray;
import android.view.ViewGroup;

import com.es.tjl.appstore.model.AppTag;

import java.util.List;

public class BannerFramentAdapter extends FragmentPagerAdapter{
	private FragmentManager fragmentManager;
	private List<AppTag> banners;
	private SparseArray<Fragment> fragmentCache = null;;
	
	public BannerFramentAdapter(Context context,FragmentManager fm,List<AppTag> banners) {
		super(fm);
		this.fragmentManager = fm;
		this.banners = banners;
		
		// An empty list gets one default AppTag so getCount is never zero; the list passed in is
		// modified.
		if (banners.size() <= 0) {
			banners.add(new AppTag());
		}
	}

	@Override
	public Fragment getItem(int position) {
		if (position > getCount()) {
			return  BannerItemFrament.newInstance("");
		} else {
			return BannerItemFrament.newInstance(banners.get(position).getText());
		}
	}

	@Override
	public int getCount() {
		return banners.size();
	}
	/**
	 * Detaching keeps the fragment in the manager so it can be attached again later;
	 * commitAllowingStateLoss lets the detach go through even after the host has saved its state.
	 */
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		FragmentTransaction ft = fragmentManager.beginTransaction();
		ft.detach((Fragment) object);
		ft.commitAllowingStateLoss();
	}
	
	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		Fragment originalF = (Fragment) super.instantiateItem(container, position);
		Fragment f = (originalF == null) ? getItem(position) : originalF;
		FragmentTransaction ft = fragmentManager.beginTransaction();
		ft.attach(f);
		return f;
	}

}
