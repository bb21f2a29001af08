package com.es.tjl.share;

import android.app.Activity;
import android.content.Intent;

import com.dh.logsdk.log.Log;
import com.es.app.R;
import com.es.tjl.share.model.ShareParams;

/**
 * Hands a page to Android's share sheet (ACTION_SEND, plain text): the title as subject, the
 * content and the page address as text.
 */
public class ShareManager {

    /** Request code of the share sheet; its result comes back through onActivityResult. */
    public static final int REQUEST_SHARE = 0x5348;

    private static ShareManager instance;

    /** The share waiting for the sheet to return, or null. */
    private ShareParams pending;

    public static synchronized ShareManager getInstance() {
        if (instance == null) {
            instance = new ShareManager();
        }
        return instance;
    }

    public void share(Activity activity, ShareParams params) {
        StringBuilder text = new StringBuilder();
        if (params.content != null && params.content.length() > 0) {
            text.append(params.content);
        }
        if (params.targetUrl != null && params.targetUrl.length() > 0) {
            if (text.length() > 0) {
                text.append('\n');
            }
            text.append(params.targetUrl);
        }
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        if (params.title != null) {
            send.putExtra(Intent.EXTRA_SUBJECT, params.title);
            send.putExtra(Intent.EXTRA_TITLE, params.title);
        }
        send.putExtra(Intent.EXTRA_TEXT, text.toString());
        pending = params;
        activity.startActivityForResult(Intent.createChooser(send, activity.getString(R.string.share)), REQUEST_SHARE);
    }

    /** Ends the pending share when the share sheet returns; other results are not ours. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_SHARE && pending != null) {
            Log.d("share done: " + pending.targetUrl + " result " + resultCode);
            pending = null;
        }
    }
}
