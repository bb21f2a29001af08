/*
 * Supplies banner pages to a ViewPager, one SBannerItemFrament per banner entry, reading the
 * SBanner and SGame objects it shares with its caller. Because getItemPosition returns
 * POSITION_NONE, each notifyDataSetChanged makes the pager call instantiateItem again. Through the
 * base class that returns the fragment already kept for the position, and updateData pushes the
 * current models into it.
 */
package com.es.tjl.smallgamestore.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.view.ViewGroup;

import com.es.tjl.smallgamestore.http.entities.SBanner;
import com.es.tjl.smallgamestore.http.entities.SBannerInfo;
import com.es.tjl.smallgamestore.http.entities.SGame;

public class SBannerFramentAdapter extends FragmentPagerAdapter {

	private FragmentManager fragmentManager;
	private SBanner banner;
	private SGame game;
	public SBannerFramentAdapter(FragmentManager fm, SBanner banner, SGame games) {
		super(fm);
		this.fragmentManager = fm;
		this.banner = banner;
		this.game = games;
		// Padding happens only here and only when the list exists and is empty; a null list gives
		// a count of 0, and lists emptied later are not padded.
		if(this.banner != null && this.banner.getGamelist() != null && this.banner.getGamelist().size() == 0){
			this.banner.getGamelist().add(new SBannerInfo()); // 列表为空时加一个空项
		}
	}
	
	// 返回 POSITION_NONE，notifyDataSetChanged 后所有页面都会重新获取
	@Override
	public int getItemPosition(Object object) {
		return POSITION_NONE;
	}
	
	@Override
	public Fragment getItem(int position) {
		// Positions up to getCount receive the real models; beyond that the fragment gets position
		// -1 and null models, so no image address is set and it shows only the placeholder
		// background.
		return position > getCount() ? SBannerItemFrament.newInstance(-1,null,null) :SBannerItemFrament.newInstance(position, banner, game);
	}

	@Override
	public int getCount() {
		return banner != null && banner.getGamelist() != null ? banner.getGamelist().size() : 0;
	}


    @Override  
    public void destroyItem(ViewGroup container, int position, Object object) {  
        Fragment fragment = (Fragment) object;  
        super.destroyItem(container, position, fragment);  
    }  
  
    /** 
     * 复用已有的 Fragment 并刷新其数据，没有时新建一个，然后 attach 到容器<br> 
     * 返回一个被用来放到ViewPager中的对象(fragment) 
     */  
	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// The base class returns either the fragment it already holds for this position or one
		// made by getItem; a reused one is refreshed with the current data before the attach is
		// committed.
		SBannerItemFrament fragment = (SBannerItemFrament) super.instantiateItem(container, position);
		FragmentTransaction ft = this.fragmentManager.beginTransaction();
		if (fragment == null) {
			fragment = (SBannerItemFrament) getItem(position);
		} else {
			fragment.updateData(position, banner, game);
		}
		ft.attach(fragment);
		ft.commit();
		return fragment;
	}

}
