/*
 * Builds the small-game home screen: an auto-scrolling banner pager with a page indicator above a
 * list of games. It creates both adapters over two model objects it owns, then sends the banner
 * and game requests. Their callbacks replace the list contents in place and notify the matching
 * adapter. Auto-scrolling follows onStart and onStop. Tapping a game row opens that game's page
 * through HtmlJsApi with share details taken from the entry.
 */
package com.es.tjl.smallgamestore.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import cn.trinea.android.view.autoscrollviewpager.AutoScrollViewPager;

import com.es.app.R;
import com.es.tjl.openapi.util.HtmlJsApi;
import com.es.tjl.share.model.ShareParams;
import com.es.tjl.smallgamestore.http.request.StoreRequests;
import com.es.tjl.smallgamestore.http.callback.GameCallback;
import com.es.tjl.smallgamestore.http.entities.SBanner;
import com.es.tjl.smallgamestore.http.entities.SBannerInfo;
import com.es.tjl.smallgamestore.http.entities.SGame;
import com.es.tjl.smallgamestore.http.entities.SGameInfo;
import com.es.appstore.util.UiUtils;
import com.es.tjl.widget.BaseActivity;
import com.viewpagerindicator.CirclePageIndicator;
import com.viewpagerindicator.PageIndicator;

import java.util.ArrayList;

public class SmallGameActivity extends BaseActivity {

	// game list
	private ListView gameListView;
	private GameListAdapter gameAdapter;

	private TextView noDataView;

	// banner
	private AutoScrollViewPager bannerPager;
	private PageIndicator bannerIndicator;
	private SBannerFramentAdapter bannerAdapter;
	private View gameBannersView;

	/**
	 * Both models are created once and only mutated in place, because the adapters hold references
	 * to these same objects and would miss replacements.
	 */
	private SBanner banners = new SBanner();
	private SGame games = new SGame();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.smallgame_hone_activity);
		setHeaderEnabled(true);
		// Views and adapters are set up before the requests go out, so callbacks find the adapters
		// ready.
		getRecords();
		StoreRequests.requestBanner(this, new BannerCallback());
		StoreRequests.requestGame(this, new GameListCallback());
	}

	@Override
	protected void onStart() {
		super.onStart();
		setHeaderText("小游戏");
		// Scrolling is paused in onStop and restarted here, so the pager does not advance while
		// the screen is hidden.
		if (bannerPager != null) {
			bannerPager.startAutoScroll();
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		if (bannerPager != null) {
			bannerPager.stopAutoScroll();
		}
	}

	private void getRecords() {
		// The lists start empty, so the game adapter's count is 0 and the banner adapter's
		// constructor pads one blank entry, giving a single placeholder page until banners arrive.
		this.banners.setGamelist(new ArrayList<SBannerInfo>());
		this.games.setGamelist(new ArrayList<SGameInfo>());

		gameBannersView = this.findViewById(R.id.sg_banners);
		UiUtils.adjustBannerHeight(this, gameBannersView);
		// banners
		this.bannerAdapter = new SBannerFramentAdapter(getSupportFragmentManager(), this.banners, this.games);
		bannerPager = (AutoScrollViewPager) findViewById(R.id.sg_banner_pager);
		bannerPager.setAdapter(bannerAdapter);

		bannerIndicator = (CirclePageIndicator) findViewById(R.id.sg_banner_indicator);
		bannerIndicator.setViewPager(bannerPager);

		bannerPager.setSlideBorderMode(0);
		// Auto-scroll advances one page every 5000 milliseconds.
		bannerPager.setInterval(5000);

		// list
		noDataView = (TextView) findViewById(R.id.sg_no_data_tv);
		gameListView = (ListView) findViewById(R.id.sg_listview);
		this.gameAdapter = new GameListAdapter(this, this.games);
		gameListView.setAdapter(gameAdapter);
		gameListView.setOnItemClickListener(new GameItemClickListener());
	}

	class GameItemClickListener implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// Only clicks from the game list are handled; the position is used directly as an
			// index into games.
			switch (parent.getId()) {
			case R.id.sg_listview:
				openGame(position);
				break;
			}
		}

	}

	/**
	 * The page is opened under the game's name; the share title, content and target come from the
	 * entry, and the share image is the list prefix joined to the entry's spic.
	 */
	private void openGame(int position) {
		SGameInfo g = this.games.getGamelist().get(position);
		String url = g.getUrl();
		String actionName = g.getName();
		ShareParams share = new ShareParams();
		share.setTitle(g.getSname());
		share.setContent(g.getSdesp());
		share.setImageUrl(games.getPrefix() + g.getSpic());
		share.setTargetUrl(url);
		HtmlJsApi.getInstance(this).openActionPage(actionName, share);
	}

	/**
	 * new banner callback
	 */
	class BannerCallback extends com.es.tjl.smallgamestore.http.callback.BannerCallback {

		@Override
		public void onSuccess(SBanner bannerModel) {
			super.onSuccess(bannerModel);
			if (bannerModel != null) {
				banners.setPrefix(bannerModel.getPrefix());
				// Clearing and refilling keeps the shared list instance and drops the blank
				// padding entry; if the response list is empty, the pager count falls to 0,
				// because padding happens only in the adapter constructor.
				banners.getGamelist().clear();
				banners.getGamelist().addAll(bannerModel.getGamelist());
				if (bannerAdapter != null) {
					bannerAdapter.notifyDataSetChanged();
				}
			}
		}

		@Override
		public void onFailure(int code, String errorMsg) {
			super.onFailure(code, errorMsg);
		}
	}

	/**
	 * new game list callback
	 */
	class GameListCallback extends GameCallback {

		@Override
		public void onSuccess(SGame gameModel) {
			super.onSuccess(gameModel);
			if (gameModel != null) {
				// The no-data text is hidden on any non-null response, even one whose list is
				// empty.
				if (noDataView != null) {
					noDataView.setVisibility(View.GONE);
				}
				games.setPrefix(gameModel.getPrefix());
				// Filled in place for the same reason as banners, then the list adapter rebinds
				// its rows.
				games.getGamelist().clear();
				games.getGamelist().addAll(gameModel.getGamelist());
				if (gameAdapter != null) {
					gameAdapter.notifyDataSetChanged();
				}
			}

		}

		@Override
		public void onFailure(int code, String errorMsg) {
			super.onFailure(code, errorMsg);
		}
	}
}
