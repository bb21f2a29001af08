/*
 * Web view client for the activities page: it keeps link navigation inside the same web view, logs
 * each page's start and finish URL, hides the fragment's loading layout when a page finishes, and
 * switches to the no-data view on load errors.
 */
package com.es.tjl.main.home.fragment;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dh.logsdk.log.Log;

class ActivitiesWebViewClient extends WebViewClient {
    final ActivitiesFragment fragment;

    ActivitiesWebViewClient(ActivitiesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        // Any reported load error replaces the page with the no-data view, from which
        // ActivitiesRetryListener can reload.
        fragment.showNoDataView(true);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // A non-null URL is loaded in this same web view and true is returned, so navigation is
        // not handed to another app; a null URL is left to default handling.
        boolean b = false;

        if (url != null) {
            view.loadUrl(url);
            b = true;
        }

        return b;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        Log.v("onPageStarted --->>> " + url);
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        Log.v("onPageFinished --->>> " + url);
        super.onPageFinished(view, url);
        // Runs for every finished page, including later navigations, so the loading layout stays
        // hidden after the first load.
        fragment.loadingLayout.setVisibility(View.GONE);
    }
}
