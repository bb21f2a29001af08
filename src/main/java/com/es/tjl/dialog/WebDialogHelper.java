/*
 * Wraps one WebViewDialog, built in the private constructor with the WebViewAnimTheme2 style.
 * loadUrl loads the page and then shows the dialog, logging any exception instead of throwing.
 * release dismisses the dialog and drops the reference. After that, the other methods do nothing
 * and getWebView returns null.
 */
package com.es.tjl.dialog;

import android.content.Context;

import com.dh.logsdk.log.Log;
import com.es.app.R;
import com.es.tjl.web.WebViewDialog;

public class WebDialogHelper {
    private Context context;

    private WebViewDialog webDialog;

    public static WebDialogHelper create(final Context context){
        WebDialogHelper webDialogHelper = new WebDialogHelper(context);
        return  webDialogHelper;
    }

    private WebDialogHelper(final Context context2){
        context = context2;
        webDialog = new WebViewDialog(context2, null, R.style.WebViewAnimTheme2, true);
    }

    public WebViewDialog getWebView(){
        return webDialog;
    }


    public void loadUrl(final String url){
        try {
            if(webDialog != null){
                webDialog.loadUrl(url);
                webDialog.showDialog();
            }
        } catch (Exception e) {
            Log.e(e.toString());
        }
    }


    public void release(){
        if(webDialog != null){
            webDialog.dismissDialog();
            webDialog = null;
        }
    }


    /**
     * Only sets the dialog title from a string resource; no content is loaded.
     */
    public void loadResource(int resId){
        if(webDialog!=null) {
            webDialog.setTitle(resId);
        }
    }


    public void setTitle(String title){
        if(webDialog!=null) {
            webDialog.setTitle(title);
        }
    }
}
