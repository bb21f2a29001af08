package com.es.appstore.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.app.core.AnalyticsManager;
import com.dh.paysdk.DHPaySDKHelper;
import com.dh.paysdk.entities.PayInfo;
import com.dh.paysdk.exception.DHException;
import com.dh.paysdk.listening.PayListening;
import com.es.app.R;
import com.es.tjl.account2.AccountInfo;
import com.es.tjl.creditstore.activity.CreditHome;
import com.es.tjl.dialog.WebDialogHelper;
import com.es.tjl.main.AccountManager;
import com.es.tjl.main.HomeActivity;
import com.es.tjl.main.LoginActivity;
import com.es.tjl.main.PointVisibilityManager;
import com.es.tjl.main.home.NewsMoreActivity;
import com.es.tjl.modifyphone.AskModifyBindPhoneActivity;
import com.es.tjl.onekeylogin.activity.OneKeyLoginActivity;
import com.es.tjl.secret.MessageCenterActivity;
import com.es.tjl.signIn.activity.SignInActivity;
import com.es.tjl.store.AppItemActivity;
import com.es.tjl.task.TaskActivity;
import com.zbar.lib.CaptureActivity;

/**
 * Opens the app's screens from the home modules, the centre, pushes and the login flow. The
 * "WithStats" starters also report the entry event and mark the entry's red point read (the view
 * is hidden; a null view only updates the stored value).
 */
public class ActivityLauncher {

    /** Activity centre page, shown in the web dialog. */
    private static final String ACTIVITY_CENTRE_URL = "http://action.service.example/advstat/mobile/tjlfront/actionCenter/index.html";

    public static void startHomeActivity(Context context) {
        context.startActivity(new Intent(context, HomeActivity.class));
    }

    /**
     * The normal login (LoginType 0).
     */
    public static void startLoginActivity(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra(LoginActivity.LOGIN_TYPE, LoginActivity.TYPE_NORMAL);
        context.startActivity(intent);
    }

    /**
     * The news list, on its first (news) tab.
     */
    public static void startNewsListActivity(Context context) {
        context.startActivity(new Intent(context, NewsMoreActivity.class));
    }

    /**
     * The store page of the app with the given package name.
     */
    public static void startAppItemActivity(Context context, String apkName) {
        Intent intent = new Intent(context, AppItemActivity.class);
        intent.putExtra("memo", apkName);
        context.startActivity(intent);
    }

    public static void startTaskWithStats(Context context, String eventId, View point) {
        recordEntry(context, eventId, point, "pTask");
        context.startActivity(new Intent(context, TaskActivity.class));
    }

    public static void startCreditStoreWithStats(Context context, String eventId, View point) {
        recordEntry(context, eventId, point, "pCreditStore");
        context.startActivity(new Intent(context, CreditHome.class));
    }

    public static void startMessageCentreWithStats(Context context, String eventId, View point) {
        recordEntry(context, eventId, point, "pMessageCentre");
        context.startActivity(new Intent(context, MessageCenterActivity.class));
    }

    public static void startActivityCentreWithStats(Context context, String eventId, View point) {
        recordEntry(context, eventId, point, "pActivityCentre");
        WebDialogHelper dialog = WebDialogHelper.create(context);
        dialog.loadResource(R.string._activity_centre_);
        dialog.loadUrl(ACTIVITY_CENTRE_URL);
    }

    public static void startZbarScanWithStats(Context context, String eventId, View point) {
        recordEntry(context, eventId, point, "pZbar");
        context.startActivity(new Intent(context, CaptureActivity.class));
    }

    public static void startOneKeyLoginWithStats(Context context, String eventId, View point, int accountId) {
        recordEntry(context, eventId, point, "pOneKeyLogin");
        Intent intent = new Intent(context, OneKeyLoginActivity.class);
        intent.putExtra("ID", accountId);
        context.startActivity(intent);
    }

    /**
     * The first step of changing the bound phone, for the stored account with this id. Without
     * such an account only the id is passed.
     */
    public static void startChangePhoneWithStats(Context context, String eventId, View point, int accountId) {
        recordEntry(context, eventId, point, "pChangePhone");
        Intent intent = new Intent(context, AskModifyBindPhoneActivity.class);
        intent.putExtra("Id", accountId);
        AccountInfo account = AccountManager.getInstance().findAccountById(accountId);
        if (account != null) {
            intent.putExtra("Account", account.accountName);
            intent.putExtra("Telephone", account.telephone);
            intent.putExtra("ShortSession", account.session);
        }
        context.startActivity(intent);
    }

    /**
     * Sign-in has no red point; the day is stored as signed instead, which hides its marker until
     * the next day.
     */
    public static void startSignInActivity(Context context, String eventId) {
        AnalyticsManager.getInstance(context).trackNetType(context, eventId);
        PointVisibilityManager.getInstance(context).markSignToday();
        context.startActivity(new Intent(context, SignInActivity.class));
    }

    /**
     * Opens the pay SDK for the current account (with no account, without a user id). The event
     * and the point are recorded before, so both happen even when the SDK refuses.
     */
    public static void startPay(Activity activity, String eventId, View point, PayListening listener) {
        recordEntry(activity, eventId, point, "pDhPay");
        AccountInfo account = AccountManager.getInstance().getCurrentAccount();
        PayInfo payInfo = new PayInfo();
        if (account != null) {
            payInfo.setUserId(String.valueOf(account.accountId));
            payInfo.setSourcetype(1);
        }
        try {
            DHPaySDKHelper.getInstance().setWebViewtheme(R.style.WebViewAnimTheme);
            DHPaySDKHelper.getInstance().OpenPay(activity, listener, payInfo);
        } catch (DHException e) {
            UiUtils.showToast(activity, "发生异常，终止充值任务");
        }
    }

    private static void recordEntry(Context context, String eventId, View point, String pointKey) {
        AnalyticsManager.getInstance(context).trackNetType(context, eventId);
        PointVisibilityManager.getInstance(context).markPointRead(point, pointKey);
    }
}
