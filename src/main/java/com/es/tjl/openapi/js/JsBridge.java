package com.es.tjl.openapi.js;

import android.app.Activity;
import android.content.Context;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.es.tjl.app.ActivityTracker;
import com.es.tjl.share.ShareManager;
import com.es.tjl.share.model.ShareParams;

/**
 * The object the app's web pages reach as "csAndroid". It keeps the context the page runs in and,
 * where the screen hands it over, the WebView that shows the page.
 */
public class JsBridge {

    final Context context;

    final WebView webView;

    public JsBridge(Context context) {
        this.context = context;
        this.webView = null;
    }

    public JsBridge(Activity activity, WebView webView) {
        this.context = activity;
        this.webView = webView;
    }

    /**
     * csAndroid.share(title, content, imageUrl, targetUrl): hands the page to the share sheet, from
     * the page's own activity or else the one in front.
     */
    @JavascriptInterface
    public void share(String title, String content, String imageUrl, String targetUrl) {
        Activity activity = context instanceof Activity ? (Activity) context
                : ActivityTracker.getInstance().getCurrentActivity();
        if (activity != null) {
            ShareParams params = new ShareParams();
            params.setTitle(title);
            params.setContent(content);
            params.setImageUrl(imageUrl);
            params.setTargetUrl(targetUrl);
            ShareManager.getInstance().share(activity, params);
        }
    }
}
