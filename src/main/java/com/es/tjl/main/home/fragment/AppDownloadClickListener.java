/*
 * Starts AppItemActivity with a download action for a recommended app, passing its package name
 * under "memo" and a count of zero, and asks for a result back.
 */
package com.es.tjl.main.home.fragment;

import android.content.Intent;
import android.view.View;

import com.es.tjl.main.home.entity.NewsInfo;
import com.es.tjl.store.AppItemActivity;

class AppDownloadClickListener implements View.OnClickListener {
    final NewsListFragment.NewsAdapter adapter;
    final NewsInfo info;

    AppDownloadClickListener(NewsListFragment.NewsAdapter adapter, NewsInfo info) {
        this.adapter = adapter;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(adapter.fragment.activity, AppItemActivity.class);
        i.setAction("dianhun.action.down_app");
        //得到它的package
        i.putExtra("memo", info.getApkName());
        i.putExtra("count", 0);
        // The result comes back to the fragment's onActivityResult with request code 1001.
        adapter.fragment.startActivityForResult(i, 1001);
    }
}
