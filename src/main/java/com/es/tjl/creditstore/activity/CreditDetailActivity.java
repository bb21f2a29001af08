/*
 * Shows an account's points records in three tabs (all, income, payout), each a
 * CreditDetailFragment. The activity owns the only loaded record list and serves it to the
 * fragments through CreditRecordView. After each load, only the fragment on the current page is
 * told to refilter through setLoadMode. Other pages refilter when they are selected or first
 * created. The first load is tagged Local, and a pull-to-refresh goes through reload tagged
 * NetWork, which also makes the fragment reset its refresh header.
 */
package com.es.tjl.creditstore.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.dh.logsdk.log.Log;
import com.es.app.R;
import com.es.tjl.creditstore.activity.view.CreditRecordView;
import com.es.tjl.creditstore.callback.RecordsCallback;
import com.es.tjl.creditstore.entities.CreditRecord;
import com.es.tjl.creditstore.request.CreditApi;
import com.es.appstore.util.AppUtils;
import com.es.tjl.widget.BaseActivity;
import com.viewpagerindicator.TabPageIndicator;

import java.util.ArrayList;
import java.util.List;

public class CreditDetailActivity extends BaseActivity implements CreditRecordView{
	public static final String EXTRA_ACCOUNT_ID = "key_account_id";
	
	private CreditDetailGameAdapter pagerAdapter;
	private TabPageIndicator tabIndicator;
	private ViewPager viewPager;
	
	private List<CreditRecord> records = new ArrayList<>();
	private int accountId;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.creditstore_detail_layout);
		setHeaderEnabled(true);
		readIntent();
		initTabs();
		loadRecords(CreditDetailFragment.LoadMode.Local);
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		this.setHeaderText(R.string._credit_detail_);
	}
	
	private void readIntent(){
		Intent intent = getIntent();
		if(intent != null){
			// Stays 0 when the intent is null or lacks the extra, and is then sent to the server
			// as "0".
			accountId = intent.getIntExtra(EXTRA_ACCOUNT_ID, 0);
			Log.d(accountId+"");
		}
	}
	
	private void initTabs(){
		tabIndicator = (TabPageIndicator) findViewById(R.id.credit_detail_game_indeicator);
		viewPager = (ViewPager) findViewById(R.id.credit_detail_game_pager);
		
		pagerAdapter = new CreditDetailGameAdapter(getSupportFragmentManager());
		// Tab types 0, 1 and 2 map to all, income and payout in the fragment's filter, and their
		// order must match tabTitles.
		pagerAdapter.addFragment(CreditDetailFragment.newInstance(0, this));
		pagerAdapter.addFragment(CreditDetailFragment.newInstance(1, this));
		pagerAdapter.addFragment(CreditDetailFragment.newInstance(2, this));
		
		viewPager.setAdapter(pagerAdapter);
		TabLayout tabBar = (TabLayout) findViewById(R.id.tab_bar);
		tabBar.setupWithViewPager(viewPager);
		int count = tabBar.getTabCount();
		for(int i=0;i<count;i++){
			TabLayout.Tab tab = tabBar.getTabAt(i);
			if(tab != null){
				// The first custom tab is marked selected by hand, because setting a custom view
				// does not carry the selection state over.
				View parent = pagerAdapter.createTabView(i);
				if(i == 0){
					parent.setSelected(true);
				}
				tab.setCustomView(parent);
			}	
		}
		viewPager.addOnPageChangeListener(new OnCreditDetailPageChangeL());
	}

	@Override
	public List<CreditRecord> getRecords() {
		return records;
	}
	
	@Override
	public void reload() {
		loadRecords(CreditDetailFragment.LoadMode.NetWork);
	}
	
	@Override
	public int getAccountId() {
		return accountId;
	}
	
	/**
	 * Both modes make the same server request starting at 0; the mode only decides what the
	 * visible fragment does when the result arrives.
	 */
	private void loadRecords(CreditDetailFragment.LoadMode loadMode){
		CreditApi.CreditStoreApi.getPointsRecord(this, String.valueOf(accountId), 0, new RecordQueryCallback(loadMode));
	}

	class RecordQueryCallback extends RecordsCallback{
		private CreditDetailFragment.LoadMode loadMode = CreditDetailFragment.LoadMode.Local;
		
		public RecordQueryCallback(CreditDetailFragment.LoadMode loadMode) {
			super();
			this.loadMode = loadMode;
		}

		@Override
		public void onSuccess(List<CreditRecord> records) {
			super.onSuccess(records);
			// The list is cleared and refilled in place, so every fragment's host.getRecords()
			// keeps pointing at the same list object.
			CreditDetailActivity.this.records.clear();
			CreditDetailActivity.this.records.addAll(records);
			// Pages are found by the tag AppUtils.makeSwitcherTag builds from the pager id and
			// position. This finds nothing before the current page has been added, and then
			// nothing is notified.
			Fragment f = getSupportFragmentManager().findFragmentByTag(
					AppUtils.makeSwitcherTag(viewPager.getId(), viewPager.getCurrentItem()));
			if(f instanceof CreditDetailFragment){
				((CreditDetailFragment) f).setLoadMode(loadMode);
			}
		}
		
		@Override
		public void onFailure(int errorType, String error) {
			super.onFailure(errorType, error);
			Log.e(error);
			// The visible fragment refilters the records it already has and resets its header.
			Fragment f = getSupportFragmentManager().findFragmentByTag(
					AppUtils.makeSwitcherTag(viewPager.getId(), viewPager.getCurrentItem()));
			if(f instanceof CreditDetailFragment){
				((CreditDetailFragment) f).setLoadMode(loadMode);
			}
		}
	}
	
	class OnCreditDetailPageChangeL implements ViewPager.OnPageChangeListener{

		@Override
		public void onPageScrollStateChanged(int arg0) {
			
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
			
		}

		@Override
		public void onPageSelected(int arg0) {
			try {
				Fragment f = getSupportFragmentManager().findFragmentByTag(
						AppUtils.makeSwitcherTag(viewPager.getId(), arg0));
				// Switching pages refilters the target page from the records already loaded,
				// without a new request.
				if(f instanceof CreditDetailFragment){
					((CreditDetailFragment) f).setLoadMode(CreditDetailFragment.LoadMode.Local);
				}
			} catch (Exception e) {
				Log.e(e.getMessage());
			}
		}
		
	}
	
	class CreditDetailGameAdapter extends FragmentPagerAdapter{
		private final List<CreditDetailFragment> fragments = new ArrayList<>();
		/**
		 * getCount uses this array, so the pager shows three pages, however many fragments were
		 * added.
		 */
		private String[]  tabTitles = new String[]{"全部","收入","支出"};
		
		public CreditDetailGameAdapter(FragmentManager fm) {
			super(fm);
		}

		public void addFragment(CreditDetailFragment f){
			fragments.add(f);
		}
		
		@Override
		public Fragment getItem(int position) {
			return fragments.get(position);
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return tabTitles[position];
		}
		
		@Override
		public int getCount() {
			return tabTitles.length;
		}
		
		public View createTabView(int i){
			View tab = View.inflate(CreditDetailActivity.this, R.layout.news_tab, null);
			View board = tab.findViewById(R.id.board);
			// Position 0 gets the left-edge background and 2 the right-edge one; any other
			// position gets the middle style.
			if(i == 0){
				board.setBackgroundResource(R.drawable.tab_left_selector);
			}else if(2 == i){
				board.setBackgroundResource(R.drawable.tab_right_selector);
			}else{
				board.setBackgroundResource(R.drawable.tab_normal_selector);
			}
			TextView textView = (TextView) tab.findViewById(R.id.tab_txtv);
			textView.setText(getPageTitle(i));
			return tab;
		}
	}
}
