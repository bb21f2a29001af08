/*
 * Shows the detail screen for one app passed in the launching Intent: name, a size-and-type line,
 * a file-size line, icon, mark image, install button, and a pager of screenshots with a
 * description. onCreate reads the extras and finishes early without an AppInfo2. It then builds
 * the views and requests the detail from the server. AppDetailCallback fills the CategoryInfo
 * shared with the screenshot adapter and page listener, then refreshes the adapter. The install
 * button is refreshed on every onResume, and onDestroy recycles the placeholder and requests
 * garbage collection.
 */
package com.es.tjl.appstore.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dh.logsdk.log.Log;
import com.es.app.R;
import com.es.tjl.appstore.model.AppInfo2;
import com.es.tjl.appstore.model.CategoryInfo;
import com.es.tjl.appstore.model.LabelInfo;
import com.es.tjl.appstore.ui.DownloadButtonHelper;
import com.es.appstore.util.AppUtils;
import com.es.appstore.util.FileBitmapUtils;
import com.es.appstore.util.ServerApi;
import com.es.tjl.widget.BaseActivity;

import net.tsz.afinal.FinalBitmap;

public class AppDetailActivity extends BaseActivity {
	/**
	 * Intent extra keys. The caller puts a Serializable LabelInfo under the type key and a
	 * Serializable AppInfo2 under the info key.
	 */
	public static final String EXTRA_APP_TYPE = "key_app_type";
	public static final String EXTRA_APP_INFO = "key_app_info";
	TextView nameView,sizeTypeView,progressText,downCountView;
	ImageView iconView, markView;
	Button installButton;
	ProgressBar progressBar;
	
	/**
	 * Package-private so AppDetailCallback and ScreenshotTouchListener can reach the pager,
	 * adapter and description view.
	 */
	ViewPager screenshotPager;
	AppScreenshotFramentAdapter screenshotAdapter;
	TextView descriptionView;
	LinearLayout pagerLayout;
	
	/**
	 * Created empty and shared by reference with the adapter, page listener and callback. The
	 * callback updates it in place, so replacing this object would leave the others holding the
	 * old one.
	 */
	CategoryInfo detail = new CategoryInfo(); 
	private FinalBitmap bitmapLoader; 
	private Bitmap loadingBitmap;
	private AppInfo2 appInfo;
	private LabelInfo appType;

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.appstore_detail_layout);
		setHeaderEnabled(true);
		getRecords();
		// getRecords may already have called finish, but finish does not stop onCreate, so this
		// return keeps initViews from using a null appInfo.
		if (appInfo == null) {
			finish();
			return;
		}
		initViews();  
		loadDetail();
	}
	
	@SuppressWarnings("unchecked")
	private void getRecords() {
		Intent intent = getIntent();
		if (intent != null) {
			try {
				// A wrong type in either extra throws ClassCastException, which is caught and
				// logged; appInfo can then stay null and onCreate finishes.
				appInfo = (AppInfo2) intent.getSerializableExtra(EXTRA_APP_INFO);
				appType = (LabelInfo) intent.getSerializableExtra(EXTRA_APP_TYPE);
				if (appInfo == null) {
					finish();
				}
				
			}catch(Exception e) {
				Log.e("initIntent -->> " +e.getMessage());
			}
		}
	}
	private void loadDetail() {
		// The callback writes into this activity's detail object and views when the response
		// arrives.
		AppDetailCallback ajaxCallBack = new AppDetailCallback(this);
		ServerApi.requestAppDetail(this,appInfo.getAppId(), ajaxCallBack);

	}

	private void initViews() {
		nameView = (TextView)findViewById(R.id.app_name_tv);
		sizeTypeView = (TextView)findViewById(R.id.app_size_type_tv); 
		iconView = (ImageView)findViewById(R.id.app_icon_img);
		markView = (ImageView)findViewById(R.id.app_mark_img);
		installButton = (Button)findViewById(R.id.app_install_btn);
		downCountView = (TextView)findViewById(R.id.app_down_count_tv);
		progressBar = (ProgressBar)findViewById(R.id.app_down_pbar);
		progressText = (TextView)findViewById(R.id.app_down_progress_tv);
		screenshotPager = (ViewPager)findViewById(R.id.app_detail_view_pager);
		descriptionView = (TextView)findViewById(R.id.app_detail_context_tv);
		pagerLayout = (LinearLayout)findViewById(R.id.app_detail_pager_layout);
		// Touches on the surrounding layout go to the pager, so swipes outside the pager's own
		// bounds still change screenshots.
		pagerLayout.setOnTouchListener(new ScreenshotTouchListener(this)); //分发点击消息给viewpager
		// The adapter starts with the empty detail and has zero pages until the callback fills its
		// items.
		screenshotAdapter = new AppScreenshotFramentAdapter(this, getSupportFragmentManager(), detail);
		screenshotPager.setAdapter(screenshotAdapter);
		screenshotPager.setPageMargin(getResources().getDimensionPixelSize(R.dimen.margin5));
		screenshotPager.setOnPageChangeListener(new AppScreenshotPageChangeListener(screenshotPager,detail));
		
		nameView.setText(appInfo.getAppName());

        // The local variable shadows the field; this.appType chooses between the label name and
        // the fallback type string, and the download URL fills the first format argument.
        String appType = null;
		if(this.appType == null) {
			appType = getString(R.string._app_size_and_type_,appInfo.getDownloadUrl(),getString(R.string._other_app_type_));
		} else {
			appType = getString(R.string._app_size_and_type_,appInfo.getDownloadUrl(),this.appType.getLabelName());
		}
		sizeTypeView.setText(appType);
		
		long fileSize = appInfo.getFileSize();
		String downCount = getResources().getString(R.string._app_down_count_str_, DownloadButtonHelper.formatCount(this,fileSize));
		downCountView.setText(downCount);
		if (bitmapLoader == null) {
			bitmapLoader = FinalBitmap.create(this);
		}
		// Unlike the list adapter, the icon and mark stay unset when the value is not an image
		// address.
		if (AppUtils.isImageUrl(appInfo.getIconUrl())) {
			if (loadingBitmap == null || loadingBitmap.isRecycled()) {
				loadingBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.app_loading_icon);
			}
			bitmapLoader.display(iconView, appInfo.getIconUrl(),loadingBitmap);
		}
		if (AppUtils.isImageUrl(appInfo.getVersionName())) {
			bitmapLoader.display(markView, appInfo.getVersionName());
		}
	}

	@Override
	protected void onStart() {
		super.onStart(); 
		setHeaderText(R.string._app_detail_);
	}
	/**
	 * Runs on every resume so the button reflects installs or downloads that finished while the
	 * screen was away. Any exception is logged so onResume still completes.
	 */
	@Override
    protected void onResume() {
		super.onResume();
        try {
    		DownloadButtonHelper.updateDownloadButton(this, installButton, progressBar, progressText, FileBitmapUtils.hasInstalledPackage(this ,appInfo.getPackageName()), appInfo);
        }catch(Exception e) {
        	Log.e(" initBtnDown -->> " +e.getMessage());
        }

	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// onDestroy also runs after the early finish in onCreate, when nothing was decoded; the
		// null check covers that case.
		if(loadingBitmap != null && !loadingBitmap.isRecycled()){
			loadingBitmap.recycle();
		} 
		if (bitmapLoader != null) { 
			// 图片加载器在此不做清理
		}
		
		try{
			// System.gc only requests a collection; it does not guarantee one.
			System.gc();
		}catch(Exception e) {
			Log.e("onDestroy --> " +e.getMessage());
		}
	}
	

}
