/*
 * Shows a store tab with a banner carousel as the list header, a sticky header holding game-list
 * and gift buttons, and a paged app list with download controls on each row. onActivityCreated
 * wires the views and the shared AppManager, then loadAppList requests the current page and the
 * banners; the callbacks store the results and notify the adapters. AppListAdapter reads its rows
 * straight from AppManager, while DownloadProgressListener pushes download events into a row only
 * while that row still shows the same app. pageIndex is the state shared between the requests and
 * the list callback.
 */
package com.es.tjl.store;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import cn.trinea.android.view.autoscrollviewpager.AutoScrollViewPager;

import com.es.app.R;
import com.es.tjl.store.api.StoreApi;
import com.es.tjl.store.callback2.BannerListCallback;
import com.es.tjl.store.callback2.NotificationDownloadListener;
import com.es.tjl.store.entities.AppInfo;
import com.es.tjl.store.entities.BannerInfo;
import com.es.tjl.store.filedown.DownInfo;
import com.es.tjl.store.filedown.DownInfo.DownState;
import com.es.tjl.store.format.FormatUtil;
import com.es.tjl.store.format.UrlUtils;
import com.es.tjl.store.manager.AppManager;
import com.viewpagerindicator.CirclePageIndicator;

import java.io.File;
import java.util.ArrayList;

import net.tsz.afinal.FinalBitmap;

public class StoreFragment extends Fragment {
	private View noDataView;
	private TextView footerText;
	private Button reloadButton;
	/**
	 * appManager and activity are package-visible because the listener classes in this package
	 * read them; both are set only in onActivityCreated.
	 */
	AppManager appManager;
	FragmentActivity activity;
	private AutoScrollPageAdapter bannerAdapter;
	private AutoScrollViewPager bannerPager;
	private AppListAdapter listAdapter;
	private StickyLoadMoreListView listView;
	private BannerCallback bannerCallback = null;
	private StoreAppListCallback appCallback = null;
	private FinalBitmap bitmapLoader;
	private String categoryName;
	private int pageIndex = 0;
	private Bitmap defaultIcon;

	public static StoreFragment newInstance(String category) {
		final StoreFragment fragment = new StoreFragment();
		fragment.categoryName = category;
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		final View view = inflater.inflate(R.layout.store, null);
		initViews(view);
		return view;
	}

	private void initViews(final View view) {
		noDataView = view.findViewById(R.id.nodata_view);
		final TextView noDataText = (TextView) noDataView.findViewById(R.id.nodata_tv);
		reloadButton = (Button) noDataView.findViewById(R.id.reload_btn);
		// The reload button lives inside the no-data view, so it can only be reached while that
		// view is shown.
		reloadButton.setOnClickListener(new StoreReloadListener(this));
		listView = (StickyLoadMoreListView) view.findViewById(R.id.sticky_listview);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		activity = getActivity();

		// 列表脚部Footer
		View footerView = View.inflate(activity, R.layout.store_foot, null);
		footerText = (TextView) footerView.findViewById(R.id.pull_footer_tv);

		// Header顶头view
		View bannerView = View.inflate(activity, R.layout.autoscrollview, null);
		bannerPager = (AutoScrollViewPager) bannerView.findViewById(R.id.scroll_pager);
		bannerAdapter = new AutoScrollPageAdapter(activity);
		bannerPager.setAdapter(bannerAdapter);
		bannerPager.setSlideBorderMode(1);
		// Banners advance every 3000 ms while auto-scroll is running.
		bannerPager.setInterval(3000);
		bannerPager.setBorderAnimation(false);
		bannerPager.setAutoScrollDurationFactor(2.0);
		bannerPager.setSwipeScrollDurationFactor(2.0);
		CirclePageIndicator indicator = (CirclePageIndicator) bannerView.findViewById(R.id.scroll_pager_indicator);
		indicator.setViewPager(bannerPager);

		bitmapLoader = FinalBitmap.create(activity);
		appManager = AppManager.getInstance(activity);
		// The download service is bound here and unbound in onDestroy.
		appManager.bindDownService(activity);

		listAdapter = new AppListAdapter();

		listView.addHeaderView(bannerView);
		listView.addFooterView(footerView);
		listView.setAreHeadersSticky(true);
		// Load-more changes the footer text and triggers the next page request.
		listView.setOnMoreRefreshListener(new LoadMoreListener());
		listView.setAdapter(listAdapter);

		bannerCallback = new BannerCallback();
		appCallback = new StoreAppListCallback();

		// Reset so that the first request after the view is created sends its result through
		// updateApps rather than addApps.
		pageIndex = 0;
		loadAppList();
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// This can be called before onActivityCreated, when bannerPager is still null; auto-scroll
		// is also left alone while there are no banners.
		if (bannerPager != null && bannerAdapter.getCount() > 0) {
			if (isVisibleToUser) {
				bannerPager.startAutoScroll();
			}
			else {
				bannerPager.stopAutoScroll();
			}
		}
	}

	/**
	 * pageIndex is 0 until the first page succeeds, and after that it is always the next page to
	 * request. Example: the first success sets it to 1, and a load-more then requests page 1 and
	 * moves it to 2 once that page arrives. Banners are re-fetched on every call, including load-more.
	 */
	final synchronized void loadAppList() {
		// The lock covers only issuing the two requests; results arrive later through appCallback
		// and bannerCallback.
		StoreApi.loadAppList(activity, pageIndex, appCallback);
		StoreApi.loadBanners(activity, bannerCallback);
	}

	private void finishLoadMore() {
		// Called after both success and failure of an app-list request, so a pending load-more is
		// ended either way.
		if (listView != null && !listView.isMoreRefreshDone()) {
			listView.completeMoreRefresh();
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 0x3E9 && resultCode == Activity.RESULT_OK) { // 从详情页过来的，返回该应用的id，此时更新该item的状态
			// The default of 0 means no id came back, and then nothing is refreshed.
			int appId = data.getIntExtra("appId", 0);
			if (appId != 0) {
				// Only visible rows are searched; rows off screen get their state from getView
				// when they scroll back in.
				int first = listView.getFirstVisiblePosition();
				int last = listView.getLastVisiblePosition();
				for (int i = first; i <= last; i++) {
					AppInfo app = (AppInfo) listView.getItemAtPosition(i);
					if (app != null && appId == app.getAppid()) {
						// getListChildAt takes a child index, so the absolute position is shifted
						// by the first visible one; e.g. position 7 with first 5 is child 2.
						View row = listView.getListChildAt(i - first);
						// Re-binding the existing row through getView refreshes just that row's
						// download state without a full notifyDataSetChanged.
						listView.getWrappedList().getAdapter().getView(i, row, listView.getWrappedList());
						break;
					}
				}
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// appManager is null if onActivityCreated never ran, and then there is nothing to unbind.
		if (appManager != null)
			appManager.unbindDownService(activity);
		// getView decodes defaultIcon again if it finds it recycled.
		if (defaultIcon != null && !defaultIcon.isRecycled())
			defaultIcon.recycle();
	}

	/**
	 * Maps the list's load-more phases onto the footer text; only onMoreRefresh issues a request.
	 */
	private class LoadMoreListener implements StickyLoadMoreListView.OnMoreRefreshListener {
		public LoadMoreListener() {
		}

		@Override
		public void onMoreReady() {
			footerText.setText(R.string.load_more_begin);
		}

		@Override
		public void onMoreRefresh() {
			footerText.setText(R.string.loading);
			loadAppList();
		}

		@Override
		public void onMoreComplete() {
			footerText.setText(R.string.load_more_complete);
		}
	}

	private class BannerCallback extends BannerListCallback {
		@Override
		public void onSuccess(ArrayList<BannerInfo> values) {
			super.onSuccess(values);
			// The adapter rebuilds its page views from the new list before the pager is told of
			// the change.
			bannerAdapter.setBanners(values);
			bannerAdapter.notifyDataSetChanged();
			// Mirrors setUserVisibleHint: auto-scroll only starts when the tab is visible and
			// there is at least one banner.
			if (getUserVisibleHint() && bannerAdapter.getCount() > 0)
				bannerPager.startAutoScroll();
		}

		@Override
		public void onFailure(int errcode, String result) {
			// A failed banner fetch keeps whatever banners are already shown.
			super.onFailure(errcode, result);
		}
	}

	private class StoreAppListCallback extends com.es.tjl.store.callback2.AppListCallback {
		@Override
		public void onSuccess(ArrayList<AppInfo> values) {
			super.onSuccess(values);
			// Page 0 goes through updateApps and later pages through addApps; both branches
			// advance pageIndex, so each success moves on to the next page.
			if (pageIndex == 0) {
				pageIndex++;
				appManager.updateApps(values);
			}
			else {
				pageIndex++;
				appManager.addApps(values);
			}
			finishLoadMore();
			noDataView.setVisibility(View.GONE);
			listAdapter.notifyDataSetChanged();
		}

		@Override
		public void onFailure(int errcode, String result) {
			// pageIndex is not advanced, so the next load-more or reload asks for the same page
			// again.
			super.onFailure(errcode, result);
			finishLoadMore();
			// An existing list stays on screen; the no-data view with its reload button appears
			// only when no apps are held.
			if (appManager.getApps().size() == 0)
				noDataView.setVisibility(View.VISIBLE);
		}

	}

	/**
	 * Holds one ImageView per banner, built in setBanners and handed to the pager by position.
	 */
	class AutoScrollPageAdapter extends PagerAdapter {
		@SuppressWarnings("unused")
		private Context context;
		private ArrayList<BannerInfo> banners = new ArrayList<BannerInfo>();
		private ArrayList<View> bannerViews = new ArrayList<View>();

		public AutoScrollPageAdapter() {
		}

		public AutoScrollPageAdapter(Context context) {
			this.context = context;
		}

		public void setBanners(ArrayList<BannerInfo> values) {
			// Both lists are cleared and refilled together, which keeps them the same length and
			// aligned by index.
			banners.clear();
			bannerViews.clear();
			banners.addAll(values);
			int size = values.size();
			for (int i = 0; i < size; i++) {
				BannerInfo b = banners.get(i);
				ImageView img = new ImageView(context);
				img.setScaleType(ImageView.ScaleType.CENTER_CROP);
				img.setBackgroundResource(R.drawable.pre_loading_2);
				// The link becomes the view tag that BannerClickListener splits into its type and
				// value.
				img.setTag(b.getLink());
				img.setOnClickListener(new BannerClickListener(StoreFragment.this));
				bannerViews.add(img);
				// The loading background stays behind the image, and the bitmap is only requested
				// when bitmapLoader exists.
				if (bitmapLoader != null)
					bitmapLoader.display(img, banners.get(i).getBanner());
			}
		}

		@Override
		public int getCount() {
			// Returns 0 when there are no banners, which the auto-scroll checks use to keep the
			// pager still.
			return banners.size() > 0 ? bannerViews.size() : 0;
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			// instantiateItem returns the page view itself, so comparing by identity is enough.
			return arg0 == arg1;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// Views are kept in bannerViews and only attached or detached here, so pages are
			// reused rather than rebuilt.
			container.addView(bannerViews.get(position));
			return bannerViews.get(position);
		}

	}

	/**
	 * Reads its rows directly from AppManager, so any change there shows after
	 * notifyDataSetChanged.
	 */
	class AppListAdapter extends BaseAdapter implements SectionIndexer, se.emilsjolander.stickylistheaders.StickyListHeadersAdapter {
		public int getCount() {
			// Each count query also switches between the no-data view and the list; e.g. an empty
			// AppManager list hides the list and shows the reload button.
			int cnt = appManager.getApps().size();
			if (cnt == 0) {
				noDataView.setVisibility(View.VISIBLE);
				listView.setVisibility(View.GONE);
			}
			else {
				noDataView.setVisibility(View.GONE);
				listView.setVisibility(View.VISIBLE);
			}
			return cnt;
		}

		@Override
		public Object getItem(int i) {
			return appManager.getApps().get(i);
		}

		@Override
		public long getItemId(int i) {
			// Row ids are positions, not app ids.
			return i;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			AppItemHolder viewHolder;
			// Holder reuse: the views are looked up once per inflated row and stored in its tag.
			if (convertView == null) {
				convertView = View.inflate(activity, R.layout.store_list_item, null);
				viewHolder = new AppItemHolder();
				viewHolder.itemView = convertView.findViewById(R.id.item_app_content);
				viewHolder.iconView = (ImageView) convertView.findViewById(R.id.item_app_icon);
				viewHolder.arrowView = (ImageView) convertView.findViewById(R.id.item_app_mark);
				viewHolder.expandView = (TextView) convertView.findViewById(R.id.item_mark_tv);
				viewHolder.titleView = (TextView) convertView.findViewById(R.id.item_app_name);
				viewHolder.tagContainer = (LinearLayout) convertView.findViewById(R.id.item_category);
				viewHolder.subtitleView = (TextView) convertView.findViewById(R.id.item_app_introduction);
				viewHolder.actionButton = (Button) convertView.findViewById(R.id.item_app_download);
				viewHolder.progressContainer = (RelativeLayout) convertView.findViewById(R.id.item_app_downProgress);
				viewHolder.progressText = (TextView) convertView.findViewById(R.id.item_size);
				viewHolder.speedText = (TextView) convertView.findViewById(R.id.net_speed);
				viewHolder.progressBar = (ProgressBar) convertView.findViewById(R.id.item_app_progressBar);
				convertView.setTag(viewHolder);
			}
			else {
				viewHolder = (AppItemHolder) convertView.getTag();
			}
			final AppInfo app = appManager.getApps().get(position);
			if (app != null) {
				// The default bitmap is decoded lazily, shared by all rows, and used as both the
				// loading and the failure image.
				if (UrlUtils.isValidUrl(app.getIconUrl())) {
					if (defaultIcon == null || defaultIcon.isRecycled())
						defaultIcon = BitmapFactory.decodeResource(getResources(), R.drawable.icon_default);
					if (bitmapLoader != null)
						bitmapLoader.display(viewHolder.iconView, app.getIconUrl(), defaultIcon, defaultIcon);
				} else {
					// Cleared so that a recycled row does not keep the previous app's icon.
					viewHolder.iconView.setImageDrawable(null);
				}

				// Corner values 1 to 3 show a colored corner badge with the corner name; 0 and any
				// other value hide it.
				switch (app.getCorner()) {
				case 0:
					viewHolder.setExpanded(false);
					break;
				case 1:
					viewHolder.setExpanded(true);
					viewHolder.arrowView.setBackgroundResource(R.drawable.corner_red);
					viewHolder.expandView.setText(app.getCorname());
					break;
				case 2:
					viewHolder.setExpanded(true);
					viewHolder.arrowView.setBackgroundResource(R.drawable.corner_green);
					viewHolder.expandView.setText(app.getCorname());
					break;
				case 3:
					viewHolder.setExpanded(true);
					viewHolder.arrowView.setBackgroundResource(R.drawable.corner_yellow);
					viewHolder.expandView.setText(app.getCorname());
					break;
				default:
					viewHolder.setExpanded(false);
				}

				viewHolder.titleView.setText(app.getGamename());
				viewHolder.addTags(activity, app.getTag());
				viewHolder.subtitleView.setText(app.getIntro());
				viewHolder.itemView.setOnClickListener(new StoreItemClickListener(StoreFragment.this, app));
				// This tag marks which app the row now shows; DownloadProgressListener compares
				// against it to ignore events for rows that were recycled.
				viewHolder.itemView.setTag(R.id.item_app_content, app.getAppid());

				// 下载任务或状态恢复
				DownInfo task = appManager.getTask(app.getAppid());
				// Without a task the row shows the default state; with one, the state and progress
				// are restored and a new listener is attached so live updates reach this holder.
				if (task == null) {
					viewHolder.setDownState(DownState.DEFAULT);
				}
				else {
					viewHolder.setDownState(task.getState());
					viewHolder.updateProgressText(task.getCurrent(), task.getTotal());
					appManager.setTaskCallback(app.getAppid(), new DownloadProgressListener(activity, viewHolder));
				}

				// A new click listener on each bind keeps the button pointing at the app this
				// recycled row now shows.
				viewHolder.actionButton.setOnClickListener(new StoreDownloadClickListener(StoreFragment.this, app, viewHolder));
			}
			return convertView;
		}

		@Override
		public View getHeaderView(int position, View convertView, ViewGroup parent) {
			StickyHeaderHolder holder;
			if (convertView == null) {
				holder = new StickyHeaderHolder();
				convertView = View.inflate(activity, R.layout.store_sticky_head, null);
				holder.gameListButton = convertView.findViewById(R.id.game_list_btn);
				holder.giftButton = convertView.findViewById(R.id.game_gift_btn);
				convertView.setTag(holder);
			}
			else {
				holder = (StickyHeaderHolder) convertView.getTag();
			}

			holder.gameListButton.setOnClickListener(new StoreMyGameListener(StoreFragment.this));
			holder.giftButton.setOnClickListener(new StoreGiftCenterListener(StoreFragment.this));

			return convertView;
		}

		@Override
		public long getHeaderId(int position) {
			// Every row shares header id 1, so a single sticky header with the two buttons stays
			// pinned above the whole list.
			return 1;
		}

		@Override
		public Object[] getSections() {
			return null;
		}

		@Override
		public int getPositionForSection(int section) {
			return 0;
		}

		@Override
		public int getSectionForPosition(int position) {
			// A single section 0 covers all rows, and a negative position gets -1.
			return position < 0 ? -1 : 0;
		}
	}

	private class StickyHeaderHolder {
		View gameListButton;
		View giftButton;
	}

	/**
	 * Receives events for one download, passes each to the notification base class, and updates
	 * the bound row only while it still shows the same app.
	 */
	class DownloadProgressListener extends NotificationDownloadListener {
		private AppItemHolder listener;
		/**
		 * Bytes seen at the previous progress event, used to compute the change for each event.
		 */
		private long lastDownloaded = 0;
		private Object appId;

		public DownloadProgressListener(Context context, AppItemHolder listener) {
			super(context);
			this.listener = listener;
			// The app id is captured at construction, so it must already be tagged on the row when
			// the listener is made, as getView does.
			this.appId = listener.itemView.getTag(R.id.item_app_content);
		}

		private boolean isBound() {
			// False once the row has been recycled for another app, or when no id was tagged.
			return appId != null && appId.equals(listener.itemView.getTag(R.id.item_app_content));
		}

		@Override
		public void onStart(DownInfo task) {
			super.onStart(task);
			if (!isBound())
				return;
			listener.setDownState(DownState.DOWNING);
		}

		@Override
		public void onComplete(DownInfo task, File file) {
			super.onComplete(task, file);
			if (!isBound())
				return;
			listener.setDownState(DownState.SUCCESS);
		}

		@Override
		public void onError(Throwable exception, int errCode, String msg, DownInfo task) {
			super.onError(exception, errCode, msg, task);
			if (!isBound())
				return;
			// An error shows the row as paused.
			listener.setDownState(DownState.PAUSED);
		}

		@Override
		public void onProgress(long total, long current, DownInfo task) {
			super.onProgress(total, current, task);
			if (!isBound())
				return;
			// Speed is the bytes since the previous event, not divided by time; e.g. events at 100
			// then 350 show formatSpeed(250), and the first event shows all bytes so far because
			// lastDownloaded starts at 0.
			listener.speedText.setText(FormatUtil.formatSpeed(current - lastDownloaded));
			lastDownloaded = current;
			listener.updateProgressText(current, total);
		}

		@Override
		public void onPause(DownInfo task) {
			super.onPause(task);
			if (!isBound())
				return;
			// The row takes whatever state the task reports rather than a fixed paused state,
			// together with its current progress.
			listener.setDownState(task.getState());
			listener.updateProgressText(task.getCurrent(), task.getTotal());
		}
	}
}
