/*
 * Shows one banner image inside a gray full-size container and opens the banner's game when the
 * image is tapped. The position and models are set through newInstance or, when the pager reuses
 * the fragment, through updateData. Both call updateImageUrl, which derives the image address from
 * the banner prefix and the entry's picture path. loadImage runs in onStart and after each
 * updateData. Only the image address survives state saving.
 */
package com.es.tjl.smallgamestore.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dh.logsdk.log.Log;
import com.es.app.R;
import com.es.tjl.openapi.util.HtmlJsApi;
import com.es.tjl.share.model.ShareParams;
import com.es.tjl.smallgamestore.http.entities.SBanner;
import com.es.tjl.smallgamestore.http.entities.SBannerInfo;
import com.es.tjl.smallgamestore.http.entities.SGame;
import com.es.tjl.smallgamestore.http.entities.SGameInfo;
import com.es.appstore.util.AppUtils;

import net.tsz.afinal.FinalBitmap;

public class SBannerItemFrament extends Fragment {
	/**
	 * Created on the first load that has a valid address and kept for later loads.
	 */
	private FinalBitmap bitmapLoader;

	private ImageView imageView;
	private String imageUrl;
	private static final String IMAGE_URL_KEY = "SBannerItemFrament:imageUrl";

	private int position;
	private SBanner banner;
	private SGame game;

	/**
	 * Factory method creating a fragment for the given banner position.
	 * 
	 * @param pos
	 *            position
	 * @param banner
	 * @param games
	 * @return pageFrament A new instance of SBannerItemFrament.
	 */
	public static SBannerItemFrament newInstance(int pos, SBanner banner, SGame games) {
		SBannerItemFrament pageFrament = new SBannerItemFrament();
		pageFrament.banner = banner;
		pageFrament.game = games;
		pageFrament.position = pos;
		pageFrament.updateImageUrl();
		return pageFrament;
	}

	private void updateImageUrl() {
		// The address changes only when both models are present and the position is inside the
		// banner list; otherwise imageUrl keeps its previous value, which is null for a new
		// fragment.
		if (banner != null && game != null && position >= 0 && banner.getGamelist().size() > position) {
			this.imageUrl = banner.getPrefix() + banner.getGamelist().get(position).getPic();
		}
	}

	/**
	 * Restores the image url from the saved state.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState != null && savedInstanceState.containsKey(IMAGE_URL_KEY)) {
			imageUrl = savedInstanceState.getString(IMAGE_URL_KEY);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The layout is built in code: a centered LinearLayout filled by the image view, which
		// carries the click listener.
		this.imageView = new ImageView(getActivity());
		LinearLayout returnedView = new LinearLayout(getActivity());
		returnedView.setBackgroundColor(getResources().getColor(R.color.grayD9D9D9));
		returnedView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT));
		returnedView.setGravity(Gravity.CENTER);

		returnedView.addView(this.imageView);
		this.imageView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT));
		this.imageView.setOnClickListener(new BannerClickListener());
		return returnedView;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Only the address is saved; banner and game are not, so a recreated fragment can show its
		// image but its click handler finds no banner and does nothing.
		outState.putString(IMAGE_URL_KEY, imageUrl);
	}

	@Override
	public void onStart() {
		super.onStart();
		loadImage();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		Log.e(" -->  onDestroy");
		// The placeholder decoded in loadImage is recycled with the fragment.
		if (loadingBitmap != null && !loadingBitmap.isRecycled()) {
			Log.d("释放图片 loadingMap");
			loadingBitmap.recycle();
		}

		if (bitmapLoader != null) {

		}
	}

	private Bitmap loadingBitmap;

	/**
	 * Load image from url and set it to the imageView using finalBitmap.
	 */
	private void loadImage() {
		// There are three cases: with a view and a valid address, the image loads with the
		// placeholder shown meanwhile; with a view but no valid address, the placeholder is set as
		// background; before onCreateView the view is null and only a log line is written.
		if (this.imageView != null && AppUtils.isImageUrl(imageUrl)) {
			if (bitmapLoader == null) {
				this.bitmapLoader = FinalBitmap.create(getActivity());
			}

			if (loadingBitmap == null || loadingBitmap.isRecycled()) {
				loadingBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.pre_loading_2); // 默认加载图
			}
			bitmapLoader.display(this.imageView, imageUrl, loadingBitmap);
		} else if (this.imageView != null) {
			this.imageView.setBackgroundResource(R.drawable.pre_loading_2);
		} else {
			Log.d("image or url is err ! ");
		}
	}

	/**
	 * Can run before onCreateView, in which case loadImage only logs and the image is loaded later
	 * by onStart.
	 */
	public void updateData(int position, SBanner banner, SGame games) {
		this.banner = banner;
		this.game = games;
		this.position = position;
		this.updateImageUrl();
		loadImage();
	}

	private class BannerClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			Log.d("click banner at pos:" + position);
			// The same range and null checks as updateImageUrl, so the fallback fragment at
			// position -1 ignores clicks.
			if (position >= 0 && banner != null && game != null && banner.getGamelist().size() > position) {

				SBannerInfo sbInfo = banner.getGamelist().get(position);
				String gameId = sbInfo.getGameid();
				if (!AppUtils.isEmpty(gameId)) {

					// open link
					for (SGameInfo g : game.getGamelist()) {
						if (gameId.equals(g.getGameid())) {
							String url = g.getUrl();
							String actionName = g.getName();
							ShareParams share = new ShareParams();
							share.setTitle(g.getSname());
							share.setContent(g.getSdesp());
							// The share image uses the game list's prefix rather than the banner
							// prefix, because spic belongs to the game entry.
							share.setImageUrl(game.getPrefix() + g.getSpic());
							share.setTargetUrl(url);
							HtmlJsApi.getInstance(getActivity()).openActionPage(actionName, share);
							break;
						}
					}
				}
			}
		}

	}

}
