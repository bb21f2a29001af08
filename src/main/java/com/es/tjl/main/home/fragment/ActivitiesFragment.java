/*
 * Shows a web page in a WebView inside a fragment. onCreateView inflates the layout, finds the
 * views and shows the loading overlay. onActivityCreated then wires the reload button, the web
 * settings and clients, a JavaScript bridge and a download listener, and only then loads the
 * activity-center page. showNoDataView swaps between the page and the no-data view. handleBack
 * steps back through the page's own history before closing the host activity.
 */
package com.es.tjl.main.home.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.es.app.R;
import com.es.tjl.main.home.NewsMoreActivity;
import com.es.tjl.openapi.js.JsBridge;
import com.es.tjl.web.ViewDownloadListener;

/**
 * 首页 -- 活动
 */
public class ActivitiesFragment extends Fragment implements NewsMoreActivity.BackHandler {

	/** webview */
	WebView webView;

	/**
	 * Set in onActivityCreated. configureWebView reads its cache directory, so it must be assigned
	 * before that call.
	 */
	FragmentActivity activity;
	RelativeLayout loadingLayout;
	private View noDataView;
	private Button reloadButton;

	public static ActivitiesFragment newInstance() {
		return new ActivitiesFragment();
	}

	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
		final View contentView = inflater.inflate(R.layout.activity_layout, container, false);
		loadingLayout = (RelativeLayout) contentView.findViewById(R.id.pb_loading);
		// The loading overlay is visible from the moment the view is created, before any page load
		// has started.
		loadingLayout.setVisibility(View.VISIBLE);

		/** 初始化Webview */
		webView = (WebView) contentView.findViewById(R.id.webview);
		noDataView = contentView.findViewById(R.id.nodata_view);
		// The reload button is looked up inside the no-data view, not in the whole content view.
		reloadButton = (Button) noDataView.findViewById(R.id.reload_btn);
		return contentView;
	}

	@Override
	public void onActivityCreated(final Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// This must run before configureWebView below, which calls activity.getCacheDir(); with
		// activity still null that call would throw.
		activity = getActivity();
		/** reload button onclicklistener */
		reloadButton.setOnClickListener(new ActivitiesRetryListener(this));

		/** configure webview */
		configureWebView(webView);

		/** set webViewClient */
		webView.setWebViewClient(new ActivitiesWebViewClient(this));

		/** set webchromeClient */
		webView.setWebChromeClient(new ActivitiesWebChromeClient(this));

		/** add a javascript interface for html to call native methods */
		final JsBridge jsi = new JsBridge(activity, webView);
		// Page scripts reach the bridge through the global object named csAndroid, so renaming it
		// breaks any page that uses that name.
		webView.addJavascriptInterface(jsi, "csAndroid");

		/** webView setDownloadListener */
		attachDownloadListener(activity);

		// The clients, bridge and download listener are all attached before this load, so they
		// already apply to the first page.
		webView.loadUrl("http://action.service.example/advstat/mobile/tjlfront/actionCenter/index.html");
	}

	/** attach download listener */
	public void attachDownloadListener(final Context context) {
		// The null check turns a call made before onCreateView has found the view into a no-op.
		if (webView != null)
			webView.setDownloadListener(new ViewDownloadListener(context));
	}

	/** controll the nodata view */
	void showNoDataView(final boolean isShow) {
		// Exactly one of the two views is visible: true shows the no-data view and hides the page,
		// and false does the reverse.
		noDataView.setVisibility(isShow ? View.VISIBLE : View.GONE);
		webView.setVisibility(isShow ? View.GONE : View.VISIBLE);
	}

	/** configure webview */
	private void configureWebView(final WebView webView) {
		// The initial scale is given in percent, so 100 starts the page at its natural size.
		webView.setInitialScale(100);
		webView.setVerticalScrollBarEnabled(true);

		final WebSettings websettings = webView.getSettings();
		webView.getSettings().setDomStorageEnabled(true);
		// 8 * 1024 * 1024 = 8,388,608 bytes, an 8 MB cap on the application cache. The cache is
		// stored under the activity's cache directory, set on the next lines.
		webView.getSettings().setAppCacheMaxSize(8 * 1024 * 1024);
		final String appCacheDir = activity.getCacheDir().getAbsolutePath();
		webView.getSettings().setAppCachePath(appCacheDir);
		webView.getSettings().setAllowFileAccess(true);
		webView.getSettings().setAppCacheEnabled(true);
		websettings.setUseWideViewPort(true);
		websettings.setJavaScriptEnabled(true);
		websettings.setBuiltInZoomControls(false);
		websettings.setSupportZoom(false);
	}

	@Override
	public void handleBack() {
		// Back first walks the WebView's own history. Only when no history is left, or the view is
		// missing, does it finish the host activity.
		if (webView != null && webView.canGoBack())
			webView.goBack();
		else
			getActivity().finish();
	}
}
