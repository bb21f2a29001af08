/*
 * Opens in-app web dialogs that expose a JsBridge to page scripts under the name "csAndroid". One
 * shared instance keeps only a weak reference to the context passed to the latest getInstance
 * call. The dialog methods therefore depend on a prior getInstance call and a context that is
 * still alive. On an action page, the share button passes its ShareParams to ShareManager together
 * with the currently tracked activity.
 */
package com.es.tjl.openapi.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import java.lang.ref.WeakReference;

import com.dh.logsdk.log.Log;
import com.es.tjl.app.ActivityTracker;
import com.es.tjl.openapi.js.JsBridge;
import com.es.tjl.share.ShareManager;
import com.es.tjl.share.model.ShareParams;
import com.es.tjl.web.ShareClickListener;
import com.es.tjl.web.WebViewDialog;

public class HtmlJsApi {

    private static HtmlJsApi instance;
    private Context context;
    private WeakReference<Context> contextRef;

    /**
     * Creates the single instance on first use and replaces its context reference on every call,
     * so the most recent caller's context is the one used.
     */
    public static HtmlJsApi getInstance(Context context) {

        if (instance == null) {
            instance = new HtmlJsApi();
        }
        instance.contextRef = new WeakReference<Context>(context);
        return instance;

    }

    public void showHelpPage() {
        // Returns quietly when no context was ever set or it has been garbage collected.
        Context context = contextRef != null ? contextRef.get() : null;
        if (context == null) {
            return;
        }
        WebViewDialog webViewDialog = new WebViewDialog(context,
                "file:///android_asset/html/htmltojava.html");
        webViewDialog.setHeaderButtonsVisible(true, true);
        webViewDialog.setTitle("Open Js API");
        webViewDialog.addJavascriptInterface(new JsBridge(context), "csAndroid");
        webViewDialog.showDialog();

    }

    public void openActionPage(String title, ShareParams action) {
        // Any exception here, for example from a collected context or a null action, is caught and
        // logged through Log.e, and no dialog appears.
        try {
            Context context = contextRef.get();
            WebViewDialog webViewDialog = new WebViewDialog(context);
            webViewDialog.setHeaderButtonsVisible(true, true);
            webViewDialog.setTitle(title);
            webViewDialog.addJavascriptInterface(new JsBridge(context), "csAndroid");
            webViewDialog.setShareListener(new ActionClickListener(action));
            webViewDialog.loadUrl(action.targetUrl);
            webViewDialog.showDialog();

        } catch (Exception e) {
            Log.e(e.getMessage());
        }
    }

    private class ActionClickListener implements ShareClickListener {

        private ShareParams action;

        public ActionClickListener(ShareParams action) {
            this.action = action;
        }

        @Override
        public void onShareClick(View v) {
            // Shares from the activity that ActivityTracker reports as current, not from the
            // dialog's context. Nothing happens when no activity is tracked.
            Activity activity = ActivityTracker.getInstance().getCurrentActivity();
            if (activity != null && action != null) {
                ShareManager.getInstance().share(activity, action);
            }
        }
    }
}
