/*
 * Callback that WebViewDialog invokes when its header share button is tapped.
 */
package com.es.tjl.web;

import android.view.View;

public interface ShareClickListener {
    void onShareClick(View v);
}
