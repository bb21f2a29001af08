/*
 * Opens the detail screen for an app recommended in the news list: it logs an analytics event,
 * then starts AppItemActivity with the app's package name in a bundle under "memo".
 */
package com.es.tjl.main.home.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.app.core.AnalyticsManager;
import com.es.tjl.main.home.entity.NewsInfo;
import com.es.tjl.store.AppItemActivity;

class AppDetailClickListener implements View.OnClickListener {
    final NewsListFragment.NewsAdapter adapter;
    final NewsInfo info;

    AppDetailClickListener(NewsListFragment.NewsAdapter adapter, NewsInfo info) {
        this.adapter = adapter;
        this.info = info;
    }

    @Override
    public void onClick(View view) {
        // The enter-detail event is recorded with the current network type before navigation
        // starts.
        AnalyticsManager.getInstance(adapter.fragment.activity).trackNetType(adapter.fragment.activity, "Event_Recommend_Enter_Detail");
        Intent i = new Intent();
        i.setClass(adapter.fragment.activity, AppItemActivity.class);
        Bundle b = new Bundle();
        //得到它的package
        b.putString("memo", info.getApkName());
        i.putExtras(b);
        // Started through the owning fragment, reached via the adapter's fragment field.
        adapter.fragment.startActivity(i);
    }
}
