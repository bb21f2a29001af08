/*
 * Turns JavaScript alert() calls from the activities page into toasts on the fragment's activity
 * instead of dialogs.
 */
package com.es.tjl.main.home.fragment;

import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.es.appstore.util.UiUtils;

class ActivitiesWebChromeClient extends WebChromeClient {
    final ActivitiesFragment fragment;

    ActivitiesWebChromeClient(ActivitiesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        UiUtils.showToast(fragment.activity, message);
        // Confirming the result and returning true marks the alert as handled, so page script
        // resumes and no default dialog appears.
        result.confirm();
        return true;
    }

}
