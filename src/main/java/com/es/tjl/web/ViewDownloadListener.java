/*
 * Hands WebView downloads to the system: each download URL is opened with an ACTION_VIEW intent on
 * the given context, so whatever app handles that URL takes over. With a null context, the
 * download is ignored.
 */
package com.es.tjl.web;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

public class ViewDownloadListener implements DownloadListener {
    private Context context;
    
    public ViewDownloadListener(Context context){
        this.context = context;
    }
    
    @Override
    public void onDownloadStart(String url, String userAgent,
            String contentDisposition, String mimetype, long contentLength) {
        if (null != context) {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            context.startActivity(intent);
        }
    }
    
}
