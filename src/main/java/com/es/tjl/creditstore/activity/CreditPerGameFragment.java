/*
 * Shows the credit-store goods of one game for the current account in a two-column grid, with
 * swipe-to-refresh and a load-more footer. Responses from CreditApi.getPropList arrive in
 * GoodsListCallback. It splits each page into two groups, rewrites the shared goods list taken
 * from GoodsCache for this game id, and moves the section boundary in SectionAdapter. loadGoods
 * starts again from page 1 only when the account id from accountSource differs from the last one
 * used, or when a reload is forced. loadNextPage requests the current page, guarded by
 * loadingNextPage. onGoodSelected opens CreditCashGoodActivity with the game and account extras.
 */
package com.es.tjl.creditstore.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dh.logsdk.log.Log;
import com.es.app.R;
import com.es.tjl.creditstore.activity.view.CreditAccountView;
import com.es.tjl.creditstore.activity.view.GoodSelectListener;
import com.es.tjl.creditstore.callback.GoodListCallback;
import com.es.tjl.creditstore.entities.CreditGoodInfo;
import com.es.tjl.creditstore.entities.CreditPerAccount;
import com.es.tjl.creditstore.request.CreditApi;
import com.es.tjl.creditstore.util.CreditStoreUtils;
import com.es.appstore.util.UiUtils;
import com.es.tjl.widget.MessageDialog;

import java.util.ArrayList;
import java.util.List;

public class CreditPerGameFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener,
		GoodSelectListener, com.eyeem.recyclerviewtools.b.a_2 {
	private static final String CONTENT_TAG = "CreditPerGameFragment:Content";
	/**
	 * This is the same list instance that GoodsCache returns for gameId and that goodsAdapter
	 * reads, so after the adapter is built it is edited in place.
	 */
	List<CreditGoodInfo> goods;
	/**
	 * These two lists hold the split of everything loaded since the last reset. Next-page loads
	 * append to them, and goods is rebuilt from both.
	 */
	private List<CreditGoodInfo> availableGoods;
	private List<CreditGoodInfo> unavailableGoods;
	/**
	 * Next page to request. It starts at 1, loadGoods resets it, and it is incremented only after
	 * a successful response.
	 */
	private int page = 1;
	private int gameId;
	private String gameName;
	/**
	 * Account id behind the current contents. It is 0 until the first load, so isAccountChanged
	 * sees a change as soon as the source reports a non-zero id.
	 */
	private int accountId;
	private CreditAccountView accountSource;
	private RecyclerView recyclerView;
	SwipeRefreshLayout refreshLayout;
	private View footerView;
	private CreditGoodsAdapter goodsAdapter;
	private SectionAdapter sectionAdapter;
	/**
	 * True while a next-page request is in flight; only a non-clearing callback sets it back to
	 * false.
	 */
	private boolean loadingNextPage;

	/**
	 * Fields are set directly on the instance; the game id and name also go in the arguments, for
	 * a fragment the system recreates. goods is the list returned by GoodsCache for this game id,
	 * and it is cleared and refilled in place on every load.
	 */
	public static CreditPerGameFragment newInstance(int gameId, String gameName, CreditAccountView accountSource) {
		CreditPerGameFragment newFragment = new CreditPerGameFragment();
		Bundle args = new Bundle();
		args.putInt("gameId", gameId);
		args.putString("gameName", gameName);
		newFragment.setArguments(args);
		newFragment.accountSource = accountSource;
		newFragment.gameId = gameId;
		newFragment.gameName = gameName;
		newFragment.goods = GoodsCache.getInstance().getGoodsByType(gameId);
		newFragment.availableGoods = new ArrayList<CreditGoodInfo>();
		newFragment.unavailableGoods = new ArrayList<CreditGoodInfo>();
		return newFragment;
	}

	private boolean isAccountChanged() {
		return accountId != accountSource.getRecords();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (accountSource == null) {
			// Recreated by the system (after a rotation): the account comes from CreditHome.
			accountSource = (CreditAccountView) getActivity();
			gameId = getArguments().getInt("gameId");
			gameName = getArguments().getString("gameName");
			goods = GoodsCache.getInstance().getGoodsByType(gameId);
			availableGoods = new ArrayList<CreditGoodInfo>();
			unavailableGoods = new ArrayList<CreditGoodInfo>();
		}
		// Runs on every create. With the same account and no forced reload, no request is sent and
		// the cached goods are reused.
		loadGoods(false);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.creditstore_goods_list_layout, null);
		refreshLayout = (SwipeRefreshLayout) v.findViewById(R.id.refresh);
		recyclerView = (RecyclerView) v.findViewById(R.id.recycler);
		return v;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		refreshLayout.setOnRefreshListener(this);
		// Registers this fragment with the scroll listener; a(RecyclerView) below is where the
		// footer is shown and the next page is scheduled.
		recyclerView.addOnScrollListener(new com.eyeem.recyclerviewtools.b(this, 1));
		goodsAdapter = new CreditGoodsAdapter(goods);
		// Starts with a single header at position 0; the callback moves the boundaries once data
		// arrives.
		sectionAdapter = new SectionAdapter(new int[] { 0 });
		com.eyeem.recyclerviewtools.adapter.e wrapAdapter = new com.eyeem.recyclerviewtools.adapter.e(
				goodsAdapter, sectionAdapter);
		GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
		gridLayoutManager.setSpanSizeLookup(wrapAdapter.f(2));
		recyclerView.setLayoutManager(gridLayoutManager);
		footerView = LayoutInflater.from(getActivity()).inflate(R.layout.listfoot, recyclerView, false);
		wrapAdapter.b(footerView);
		wrapAdapter.a(recyclerView, new GoodClickListener(this));
		recyclerView.setAdapter(wrapAdapter);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Only re-renders the current goods list; no request is sent.
		refreshAdapter();
	}

	// reloads from the first page when the account changed or a reload is forced
	void loadGoods(boolean isClear) {
		if (isAccountChanged() || isClear) {
			page = 1;
			// The new account id is stored before the response arrives, so a second call for the
			// same account sends no duplicate request.
			accountId = accountSource.getRecords();
			// Passing true makes the callback clear all three lists before filling them, for a
			// full reload from page 1.
			GoodsListCallback goodsListCallback = new GoodsListCallback(true);
			CreditApi.CreditStoreApi.getPropList(getActivity(), String.valueOf(accountId), gameId, page,
					goodsListCallback);
		}
	}

	final void loadNextPage() {
		// Drops the call while a next-page request is pending. loadGoods neither sets nor checks
		// this flag.
		if (loadingNextPage) {
			return;
		}
		loadingNextPage = true;
		// page is not advanced here. The success callback increments it, so after a failure the
		// same page number is requested again.
		GoodsListCallback goodsListCallback = new GoodsListCallback(false);
		CreditApi.CreditStoreApi.getPropList(getActivity(), String.valueOf(accountId), gameId, page,
				goodsListCallback);
	}

	public void refreshGoods() {
		// Does not force a reload: goods are requested only if the account changed since the last
		// load.
		Log.v(gameId + " update");
		loadGoods(false);
	}

	public void refreshAdapter() {
		if (goodsAdapter != null) {
			goodsAdapter.refresh();
		}
	}

	private void showExchangeDialog(final int selectedIndex) {
		// The good is read once, when the dialog opens; the buy listener keeps that object even if
		// goods is rebuilt later.
		final CreditGoodInfo goodInfo = goods.get(selectedIndex);
		MessageDialog dialog = new MessageDialog(getActivity(), MessageDialog.DialogButtonStyle.TwoBtn, true);
		dialog.setTitle(goodInfo.getGoodName());
		dialog.setMessage(goodInfo.getGoodTips());
		dialog.setLeftButton(R.string.cancle, new DialogCloseListener(this, dialog));
		dialog.setRightButton(R.string._credit_cash_, new BuyClickListener(this, dialog, goodInfo));
		dialog.show();
	}

	final void openCashGoodPage(final CreditGoodInfo goodInfo) {
		Intent cashGoodIntent = new Intent(getActivity(), CreditCashGoodActivity.class);
		cashGoodIntent.putExtra("key_credit_good_info", goodInfo);
		cashGoodIntent.putExtra("key_credit_game_id", gameId);
		cashGoodIntent.putExtra("key_credit_game_name", gameName);
		cashGoodIntent.putExtra("key_credit_game_account_id", String.valueOf(accountId));
		// Points are added only when the account that accountSource reports now is the one whose
		// goods are shown; otherwise that extra is left out.
		if (accountSource != null) {
			CreditPerAccount account = accountSource.getAccount();
			if (account != null && account.getAccountId() == accountId) {
				cashGoodIntent.putExtra("key_credit_game_account_info", account.getPoints());
			}
		}
		startActivity(cashGoodIntent);
	}

	@Override
	public void onGoodSelected(CreditGoodInfo goodInfo) {
		openCashGoodPage(goodInfo);
	}

	public List<CreditGoodInfo> getGoods() {
		return goods;
	}

	@Override
	public void a(RecyclerView view) {
		// Shows the footer, then runs loadMoreRunnable after 500 ms; both the success and failure
		// callbacks hide the footer again.
		if (footerView.getVisibility() != View.VISIBLE) {
			footerView.setVisibility(View.VISIBLE);
		}
		Log.d("loadmore");
		view.postDelayed(loadMoreRunnable, 500);
	}

	@Override
	public void onRefresh() {
		Log.d("refresh");
		// The refresh work runs through refreshRunnable after a 500 ms delay on the refresh
		// layout.
		refreshLayout.postDelayed(refreshRunnable, 500);
	}

	private Runnable refreshRunnable = new RefreshRunnable(this);

	private Runnable loadMoreRunnable = new ReloadRunnable(this);

	class GoodsListCallback extends GoodListCallback {
		private boolean clearBeforeLoad = false;

		public GoodsListCallback(boolean isClear) {
			this.clearBeforeLoad = isClear;
		}

		@Override
		public void onSuccess(List<CreditGoodInfo> goodInfos) {
			super.onSuccess(goodInfos);
			Log.d("success, isClear" + clearBeforeLoad);
			// Only next-page callbacks clear the guard, because only loadNextPage sets it.
			if (!clearBeforeLoad) {
				loadingNextPage = false;
			}
			// Advances after first-page and next-page successes alike; for example, a forced
			// reload requests page 1 and leaves page at 2.
			page++;
			if (clearBeforeLoad) {
				goods.clear();
				availableGoods.clear();
				unavailableGoods.clear();
			} else {
				// For a next page, goods is emptied but the two groups keep earlier pages, so
				// goods is rebuilt from everything loaded so far.
				goods.clear();
			}
			// split the goods into two groups; the first group is shown as its own section
			for (CreditGoodInfo goodInfo : goodInfos) {
				// Goods for which isPurchaseLimited is true go to availableGoods, which becomes
				// the first section; all others go to unavailableGoods, which follows it.
				if (CreditStoreUtils.isPurchaseLimited(goodInfo)) {
					availableGoods.add(goodInfo);
				} else {
					unavailableGoods.add(goodInfo);
				}
			}
			List<Integer> sections = new ArrayList<Integer>();
			if (availableGoods.size() > 0) {
				goods.addAll(availableGoods);
				// The +1 skips the first header row. Example: 3 available goods put headers at 0
				// and 4, with goods at 1 to 3. With no available goods, a single header at 0 is used.
				sectionAdapter.setSections(new int[] { 0, availableGoods.size() + 1 });
			} else {
				sectionAdapter.setSections(new int[] { 0 });
			}
			// The second group always follows the first. For example, 3 first-group and 2
			// second-group goods give a goods list of size 5: the three first, then the other two.
			goods.addAll(unavailableGoods);
			goodsAdapter.refresh();
			Log.i("好多商品  " + goodInfos.size());
			if (footerView.getVisibility() == View.VISIBLE) {
				footerView.setVisibility(View.GONE);
			}
		}

		@Override
		public void onFailure(int statusCode, String errorString) {
			super.onFailure(statusCode, errorString);
			Log.d(errorString + "failure, isClear" + clearBeforeLoad);
			if (!clearBeforeLoad) {
				loadingNextPage = false;
			}
			if (clearBeforeLoad) {
				// A failed forced reload empties the grid, while a failed next page keeps what is
				// already shown.
				goods.clear();
				unavailableGoods.clear();
				availableGoods.clear();
				goodsAdapter.refresh();
			}
			// Status -97 shows a toast only in the fragment whose tag equals the account's role
			// id; fragments with a different tag stay silent.
			if (statusCode == -97 && accountSource != null) {
				String roleId = accountSource.getRoleId();
				if (roleId != null && roleId.equals(getTag()))
					UiUtils.showToast(getActivity(), R.string._credit_loading_over_goods_);
			}
			if (footerView.getVisibility() == View.VISIBLE) {
				footerView.setVisibility(View.GONE);
			}
		}
	}
}
