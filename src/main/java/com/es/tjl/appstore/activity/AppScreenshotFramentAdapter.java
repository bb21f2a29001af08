/*
 * Pages screenshot fragments from the items of a CategoryInfo shared with AppDetailActivity, using
 * each item's name as the image address. getCount reads the items list on every call, so the page
 * count follows changes to the shared object once notifyDataSetChanged runs. destroyItem detaches
 * the fragment before the superclass handling. instantiateItem reuses the fragment the superclass
 * returns and attaches it.
 */
package com.es.tjl.appstore.activity;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.view.ViewGroup;

import com.es.tjl.appstore.model.CategoryInfo;

public class AppScreenshotFramentAdapter extends FragmentPagerAdapter{
	private FragmentManager fragmentManager;
	private CategoryInfo detail;
	
	public AppScreenshotFramentAdapter(Context context,FragmentManager fm,CategoryInfo detail) {
		super(fm);
		this.fragmentManager = fm;
		this.detail = detail;
		
		if (detail == null) {
			detail = new CategoryInfo();
		}
	}

	@Override
	public Fragment getItem(int position) {
		if (position > getCount()) {
			return AppScreenshotItemFrament.newInstance("");
		} else {
			return AppScreenshotItemFrament.newInstance(detail.getItems().get(position).getName());
		}

	}

	@Override
	public int getCount() {
		// Null items count as zero pages, the state before the detail response arrives.
		return detail.getItems() == null ? 0 : detail.getItems().size();
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		FragmentTransaction ft = fragmentManager.beginTransaction();
		ft.detach((Fragment) object);
		// The detach is queued in a transaction that is not committed here; the superclass handles
		// the page removal itself.
		super.destroyItem(container, position, object);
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
