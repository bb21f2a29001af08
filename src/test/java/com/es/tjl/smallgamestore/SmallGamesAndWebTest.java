package com.es.tjl.smallgamestore;

import static com.es.tjl.TestPhone.await;
import static com.es.tjl.TestPhone.grantPermissions;
import static com.es.tjl.TestPhone.onWifi;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.es.app.R;
import com.es.tjl.dialog.WebDialogHelper;
import com.es.tjl.main.AccountManager;
import com.es.tjl.openapi.js.JsBridge;
import com.es.tjl.smallgamestore.activity.SmallGameActivity;
import com.es.tjl.web.WebDHclient;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


import stubserver.StubServers;

/**
 * The small-games screen against the stand-in HTTP server (list, likes, a game's page in the web
 * dialog and its share), the in-app browser opened from a banner link, and the activity centre's
 * dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class SmallGamesAndWebTest {

    private static final String ACTION_CENTER = "http://action.service.example/advstat/mobile/tjlfront/actionCenter/index.html";

    private Application app;

    @BeforeClass
    public static void startServers() {
        StubServers.start();
    }

    @Before
    public void onWifiWithPermissions() {
        app = onWifi();
        grantPermissions(app);
    }

    @Test
    public void smallGamesListTheServersGamesAndALikeIsCountedOnceThenATapOpensTheGameAndShares() throws Exception {
        // A bound device: the like is sent with its serial.
        AccountManager.getInstance().setSerialNumber("TJ5550001111");

        // SmallGameClickListener's intent.
        final SmallGameActivity activity = Robolectric.buildActivity(SmallGameActivity.class,
                new Intent(app, SmallGameActivity.class)).setup().get();
        final ListView list = (ListView) activity.findViewById(R.id.sg_listview);
        await(() -> list.getAdapter().getCount() == 6 && list.getChildCount() > 0);

        android.view.View row = list.getChildAt(0);
        assertEquals("Small game 1", ((TextView) row.findViewById(R.id.sg_item_name)).getText().toString());
        assertEquals("10", ((Button) row.findViewById(R.id.sg_item_support)).getText().toString());

        row.findViewById(R.id.sg_item_support).performClick();
        await(() -> "感谢您的喜欢!".equals(ShadowToast.getTextOfLatestToast()));
        await(() -> "11".equals(((Button) list.getChildAt(0).findViewById(R.id.sg_item_support)).getText().toString()));

        list.getChildAt(0).findViewById(R.id.sg_item_support).performClick();
        await(() -> "你已经支持过该游戏喽！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("11", ((Button) list.getChildAt(0).findViewById(R.id.sg_item_support)).getText().toString());

        // A tap opens the game's page in the web dialog; its share button hands it to the share sheet.
        list.performItemClick(list.getChildAt(0), 0, 0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Small game 1", ((TextView) dialog.findViewById(R.id.header_tv)).getText().toString());
        WebView page = (WebView) dialog.findViewById(R.id.webview);
        assertEquals("http://action.gamestore.example/advstat/games/201/index.html", shadowOf(page).getLastLoadedUrl());

        dialog.findViewById(R.id.header_share).performClick();
        assertShared(activity, "http://action.gamestore.example/advstat/games/201/index.html");
    }

    @Test
    public void aBannerLinkOpensInTheBrowserWithItsTitle() {
        // The intent home/BannerClickListener builds for a "1|<url>" banner, and the one the
        // store's gift-centre link builds.
        Intent banner = new Intent(app, WebDHclient.class);
        banner.putExtra("IntentKeyUrl", ACTION_CENTER);
        banner.putExtra("IntentKeyTitle", "");
        WebDHclient browser = Robolectric.buildActivity(WebDHclient.class, banner).setup().get();
        assertEquals(ACTION_CENTER, shadowOf((WebView) browser.findViewById(R.id.webclient_webv)).getLastLoadedUrl());
        assertEquals("", ((TextView) browser.findViewById(R.id.header_context_tv)).getText().toString());

        Intent link = new Intent(app, WebDHclient.class);
        link.putExtra("IntentKeyUrl", "http://www.store.example/ac/appac/");
        link.putExtra("IntentKeyTitle", app.getString(R.string.gift_center));
        browser = Robolectric.buildActivity(WebDHclient.class, link).setup().get();
        assertEquals("http://www.store.example/ac/appac/",
                shadowOf((WebView) browser.findViewById(R.id.webclient_webv)).getLastLoadedUrl());
        assertEquals(app.getString(R.string.gift_center),
                ((TextView) browser.findViewById(R.id.header_context_tv)).getText().toString());
    }

    @Test
    public void theActivityCentreOpensInItsDialogAndShares() throws Exception {
        Activity host = Robolectric.buildActivity(SmallGameActivity.class, new Intent(app, SmallGameActivity.class))
                .setup().get();
        // HomeItemFragment01.openActivityCenter's steps.
        WebDialogHelper helper = WebDialogHelper.create(host);
        helper.loadResource(R.string._activity_centre_);
        helper.loadUrl(ACTION_CENTER);

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(app.getString(R.string._activity_centre_),
                ((TextView) dialog.findViewById(R.id.header_tv)).getText().toString());
        WebView page = (WebView) dialog.findViewById(R.id.webview);
        assertEquals(ACTION_CENTER, shadowOf(page).getLastLoadedUrl());

        // The page's share button calls csAndroid.share(document.title, text, '', location.href).
        JsBridge bridge = (JsBridge) shadowOf(page).getJavascriptInterface("csAndroid");
        bridge.share("Activity centre", "Join the activities", "", ACTION_CENTER);
        assertShared(host, ACTION_CENTER);
    }

    private static void assertShared(Activity activity, String url) {
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(Intent.ACTION_CHOOSER, started.getAction());
        Intent send = started.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(url));
    }
}
