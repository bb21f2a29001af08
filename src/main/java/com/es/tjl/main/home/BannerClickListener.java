/*
 * Opens the target of a tapped home banner, whose view tag holds a "type|data" string. Type 0
 * opens an app detail page for a result with the data as "memo", and type 1 opens a web page with
 * the data as its URL and an empty title. Other types do nothing.
 */
package com.es.tjl.main.home;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.app.core.AnalyticsManager;
import com.es.tjl.store.AppItemActivity;
import com.es.tjl.web.WebDHclient;

class BannerClickListener implements View.OnClickListener {

    final HomeFragment.AutoScrollPageAdapter adapter;

    BannerClickListener(HomeFragment.AutoScrollPageAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        Object tag = v.getTag();
        ///////////////////统计广告位点击
        AnalyticsManager.getInstance(adapter.homeFragment.activity).trackNetType(adapter.homeFragment.activity, "Event_Enter_Home_Banner");
        if ((tag instanceof String) && !TextUtils.isEmpty((String) tag)) {
            // The trimmed tag is split on a literal pipe, so "0|abc" gives type 0 and data "abc";
            // a tag without a pipe yields one part and is ignored.
            String[] bannerItems = ((String) tag).trim().split("\\|");
            if (bannerItems.length > 1) {
                // A first part that is not an integer makes Integer.valueOf throw
                // NumberFormatException, which is not caught here.
                int type = Integer.valueOf(bannerItems[0]);
                String data = bannerItems[1];
                if (type == 0) {
                    AnalyticsManager.getInstance(adapter.context).trackNetType(adapter.homeFragment.activity, "Event_Recommend_Banner_Enter_Detail");
                    Intent intent = new Intent();
                    intent.setClass(adapter.context, AppItemActivity.class);
                    intent.putExtra("memo", data);
                    // The detail page's result comes back to the home fragment under request code
                    // 1001.
                    adapter.homeFragment.startActivityForResult(intent, 1001);
                } else if (type == 1) {
                    Intent intent = new Intent(adapter.context, WebDHclient.class);
                    intent.putExtra("IntentKeyUrl", data);
                    intent.putExtra("IntentKeyTitle", "");
                    adapter.homeFragment.startActivity(intent);
                }
            }
        }
    }

}
