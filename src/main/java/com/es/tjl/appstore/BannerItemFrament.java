/*
 * Shows one banner image filling a black, centered LinearLayout built in code. newInstance sets
 * the image address, which is saved to and restored from the instance-state bundle so a recreated
 * fragment still has it. When the address looks like an image, onStart loads it through
 * FinalBitmap with a placeholder; otherwise it sets the loading-screen drawable as background.
 * onPause and onResume forward to the loader, and onDestroy recycles the placeholder.
 */
package com.es.tjl.appstore;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dh.logsdk.log.Log;
import com.es.app.R;
import com.es.appstore.util.AppUtils;

import net.tsz.afinal.FinalBitmap;

public class BannerItemFrament extends Fragment {
	/**
	 * The class-name prefix keeps this entry distinct from other keys in the same bundle.
	 */
	private static final String KEY_IMAGE_URL = "BannerItemFrament:imageUrl";
	private Bitmap loadingBitmap;
	private FinalBitmap bitmapLoader;
	
	private String imageUrl;
	private ImageView imageView;

	/**
	 * Sets the field directly rather than through fragment arguments, so only onSaveInstanceState
	 * carries it across recreation.
	 */
	public static BannerItemFrament newInstance(String imageUrl) {
		BannerItemFrament fragment = new BannerItemFrament();
		fragment.imageUrl = imageUrl;
		return fragment;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Only a restored bundle overrides the address; a fresh instance keeps the one newInstance
		// set.
		if (savedInstanceState != null && savedInstanceState.containsKey(KEY_IMAGE_URL)) {
			imageUrl = savedInstanceState.getString(KEY_IMAGE_URL);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		imageView = new ImageView(getActivity());

		LinearLayout view = new LinearLayout(getActivity());
		view.setBackgroundColor(getResources().getColor(R.color.black));
		view.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		view.setGravity(Gravity.CENTER);
		view.addView(imageView);
		imageView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		return view;
	}

	@Override 
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString(KEY_IMAGE_URL, imageUrl);
	}

	/**
	 * Loading waits for onStart so the image view from onCreateView exists; the loader and
	 * placeholder are created once and reused on later starts.
	 */
	@Override
	public void onStart() {
		super.onStart();
		if (imageView != null && AppUtils.isImageUrl(imageUrl)) {
			if (bitmapLoader == null) {
				bitmapLoader = FinalBitmap.create(getActivity());
			}
			// Decodes again if onDestroy recycled the previous placeholder.
			if (loadingBitmap == null || loadingBitmap.isRecycled()) {
				loadingBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.app_loading_screen);
			}
			bitmapLoader.display(imageView, imageUrl,loadingBitmap);
		} else if (imageView != null){
			imageView.setBackgroundResource(R.drawable.app_loading_screen);
		} else {
			Log.d("image or url is err ! ");
		}
	}
	
	/**
	 * Tells the loader when the fragment pauses; onResume reverses it. Neither call happens before
	 * onStart has created the loader.
	 */
	@Override
	public void onPause() {
		super.onPause();
		if (bitmapLoader != null) {
			bitmapLoader.onPause();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		if (bitmapLoader != null) {
			bitmapLoader.onResume();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		Log.e(" -->  onDestroy");
		// Recycles only this fragment's placeholder; the loader itself is not cleared.
		if(loadingBitmap != null && !loadingBitmap.isRecycled()){
			Log.d("释放图片 loadingMap");
			loadingBitmap.recycle();
		}
		if (bitmapLoader != null) {
			// 图片加载器在此不做清理
		}
	}
}
