/*
 * Click handler for a welcome banner whose action string has the form type|payload. It first
 * tracks a click event. For type 1 it opens the payload as a URL in WebDHclient, and for type 2 it
 * opens AppItemActivity with the payload as the memo extra. Before either target it starts the
 * home screen if any account exists, or the login screen otherwise, so that screen is launched
 * before the target. It then sets hasNavigated and finishes. Other types do nothing after
 * tracking.
 */
package com.es.tjl.main;

import android.content.Intent;
import android.view.View;

import com.app.core.AnalyticsManager;
import com.es.tjl.store.AppItemActivity;
import com.es.appstore.util.ActivityLauncher;
import com.es.tjl.web.WebDHclient;

class WelcomeBannerClickListener implements View.OnClickListener {
    final WelcomeMainActivity activity;
    final String action;

    WelcomeBannerClickListener(WelcomeMainActivity activity, String action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onClick(View v) {
        AnalyticsManager.getInstance(activity).trackNetType(activity, "Event_Click_Action_Pic");
        // action format: "<type>|<payload>"
        String[] parts = action.trim().split("\\|");
        if (parts.length < 2) {
            return;
        }
        // Expects a numeric type and a payload after the '|'. Without a payload nothing happens.
        int type = Integer.valueOf(parts[0]);
        // Only the segment right after the type is used: "1|a|b" gives the payload "a".
        String payload = parts[1];
        // Decided from the account count at the moment of the click.
        boolean showMain = AccountManager.getInstance().getAccounts().size() > 0;
        switch (type) {
            case 1:
                activity.hasNavigated = true;
                if (showMain) {
                    ActivityLauncher.startHomeActivity(activity);
                } else {
                    ActivityLauncher.startLoginActivity(activity);
                }
                Intent targetIntent = new Intent(activity, WebDHclient.class);
                targetIntent.putExtra("IntentKeyUrl", payload);
                targetIntent.putExtra("IntentKeyTitle", "");
                activity.startActivity(targetIntent);
                activity.finish();
                break;
            case 2:
                activity.hasNavigated = true;
                if (showMain) {
                    ActivityLauncher.startHomeActivity(activity);
                } else {
                    ActivityLauncher.startLoginActivity(activity);
                }
                Intent detailIntent = new Intent(activity, AppItemActivity.class);
                detailIntent.putExtra("memo", payload);
                activity.startActivity(detailIntent);
                activity.finish();
                break;
            default:
                break;
        }
    }
}
