/*
 * Shows the details of one gift package and lets the current account draw an activation code for
 * it. onCreate binds the views with the detail area hidden, starts loading the gift, and reads the
 * account name and seed into userId and token. When GiftInfoLoader succeeds it fills the views and
 * shows the detail area. If userId is set, it then asks through CodeLiteCallback whether a code
 * was already drawn. The get button disables itself and calls drawGift, and CodeResultCallback
 * turns the result code into a shown code, a dialog, a toast or a re-enabled button. showGiftCode
 * and openOrDownloadGame both read giftInfo, so they need the loader to have succeeded first.
 */
package com.es.tjl.store;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.es.app.R;
import com.es.tjl.account2.AccountInfo;
import com.es.tjl.main.AccountManager;
import com.es.tjl.store.callback2.CodeInfoCallback;
import com.es.tjl.store.callback2.CodeInfoQueryCallback;
import com.es.tjl.store.callback2.GiftInfoCallback;
import com.es.tjl.store.entities.CodeInfo;
import com.es.tjl.store.entities.GiftInfo;
import com.es.tjl.store.format.UrlUtils;
import com.es.tjl.store.api.StoreApi;
import com.es.appstore.util.FileBitmapUtils;
import com.es.appstore.util.ServerApi;
import com.es.appstore.util.UiUtils;
import com.es.tjl.widget.BaseActivity;

import net.tsz.afinal.FinalBitmap;

public class GiftActivity extends BaseActivity {
    /**
     * Read from the "giftid" intent extra, with -1 when the extra is absent, and passed to every
     * StoreApi call.
     */
    private int giftId;
    /**
     * Both stay null when there is no current account; the query is then skipped, but a draw
     * request still passes them as they are.
     */
    private String userId, token;
    private TextView titleView;

    private View contentLayout;
    private View getGiftLayout;// 包括领取礼包按钮
    private View detailHead;// 中间游戏详情的banner
    private ImageView floatImg;// 漂浮的下载按钮
    private ImageView itemIcon;// 游戏图标
    private TextView itemName;
    private TextView itemCount;// 礼包数量
    private TextView giftContent;// 礼包内容介绍
    private TextView giftMethod;// 礼包使用方法
    private TextView giftValidity;// 礼包有效期
    private Button getGiftButton;// 领取礼包按钮
    private View giftCodeLayout;// 礼包激活码布局
    private TextView giftCodeText;// 礼包激活码文本
    private Button copyCodeButton;// 复制激活码
    private Button openGameButton;// 打开或下载游戏

    /**
     * Null until GiftInfoLoader succeeds; showGiftCode and openOrDownloadGame dereference it.
     */
    private GiftInfo giftInfo;
    /**
     * Created once in getRecords and reused for every draw request.
     */
    private CodeResultCallback codeCallback;
    private ClipboardManager clipboardManager;
    /**
     * Holds the latest result from either the query or the draw; the copy button reads its cdkey,
     * and that button's layout becomes visible only through showGiftCode, which both callbacks
     * call after storing this field.
     */
    private CodeInfo codeInfo;

    private class GiftClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.header_back_btn:
                    finish();
                    break;
                case R.id.float_img:
                    openOrDownloadGame();
                    break;
                case R.id.gift_detail_get:
                    // The button is disabled before the request, so further taps don't send
                    // another draw while one is pending; the callbacks decide whether it comes
                    // back. When the server is unavailable nothing happens and the button keeps
                    // its state.
                    if (!ServerApi.isServerUnavailable(GiftActivity.this)) {
                        setGetButtonEnabled(false);
                        StoreApi.drawGift(GiftActivity.this, giftId, userId, token, codeCallback);
                    }
                    break;
                case R.id.copy_code:
                    copyToClipboard(codeInfo.getCdkey());
                    break;
                case R.id.open_game:
                    openOrDownloadGame();
                    break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gift_detail);
        giftId = getIntent().getIntExtra("giftid", -1);
        // Must run first because it binds every view field and creates codeCallback, which the
        // callbacks and the click listener use.
        getRecords();

        // The account is read only after this request is started; the loader's success handler
        // reads userId to decide whether to query for an existing code.
        StoreApi.loadGiftInfo(this, giftId, new GiftInfoLoader());
        // The account manager is initialized on demand before the current account is asked for.
        if(AccountManager.getInstance().isUninitialized()) {
            AccountManager.getInstance().initialize(this);
        }
        AccountInfo account = AccountManager.getInstance().getCurrentAccount();
        if(account != null) {
            userId = account.accountName;
            token = AccountManager.getInstance().getSeed();
        }
    }

    /**
     * 礼包查询回调 目前只查询当前是否已有礼包激活码
     */
    private class CodeLiteCallback extends CodeInfoQueryCallback {
        @Override
        public void onSuccess(CodeInfo info) {
            super.onSuccess(info);
            codeInfo = info;
            // Only -1 (a code already exists for this account) is acted on; any other result
            // leaves the get button as it is.
            switch (info.getResultCode()) {
                case -1:
                    showGiftCode(true, info.getCdkey());
                    break;
            }
        }

        @Override
        public void onFailure(int statusCode, String msg) {
            super.onFailure(statusCode, msg);
        }
    }

    /**
     * 领取礼包回调
     */
    private class CodeResultCallback extends CodeInfoCallback {
        @Override
        public void onSuccess(CodeInfo info) {
            super.onSuccess(info);
            codeInfo = info;
            // Result 1 shows the new code plus a dialog, and -1 shows the existing code with the
            // server's message. -2 re-enables the button with the message, while -3 and -4 show
            // the message but keep the button disabled. -5 re-enables silently, and 88 or any
            // unlisted value re-enables with the busy toast.
            switch (info.getResultCode()) {
                case 1:
                    showGiftCode(true, info.getCdkey());
                    showCodeDialog(getString(R.string.dialog_gift_title_success), info.getCdkey());
                    break;
                case -1:
                    showGiftCode(true, info.getCdkey());
                    UiUtils.showToast(GiftActivity.this, info.getResultInfo());
                    break;
                case -2:
                    setGetButtonEnabled(true);
                    UiUtils.showToast(GiftActivity.this, info.getResultInfo());
                    break;
                default:
                    setGetButtonEnabled(true);
                    UiUtils.showToast(GiftActivity.this, R.string.server_busy);
                    break;
                case -3:
                case -4:
                    UiUtils.showToast(GiftActivity.this, info.getResultInfo());
                    break;
                case -5:
                    setGetButtonEnabled(true);
                    break;
                case 88:
                    setGetButtonEnabled(true);
                    UiUtils.showToast(GiftActivity.this, R.string.server_busy);
                    break;
            }
        }

        @Override
        public void onFailure(int statusCode, String msg) {
            super.onFailure(statusCode, msg);
            // A failed request re-enables the button so the user can try again.
            setGetButtonEnabled(true);
            UiUtils.showToast(GiftActivity.this, R.string.server_busy);
        }
    }

    /**
     * 显示已领取的礼包激活码
     */
    private void showGiftCode(boolean show, String code) {
        // With show true and a non-empty code the code panel replaces the button. Otherwise the
        // button is shown again: show false leaves it enabled, while show true with an empty code
        // leaves it disabled.
        if (show && !TextUtils.isEmpty(code)) {
            getGiftButton.setVisibility(View.GONE);
            giftCodeLayout.setVisibility(View.VISIBLE);
            giftCodeText.setText(String.format(getString(R.string.gift_code), code));
            // The same installed check as openOrDownloadGame picks the label, so the button text
            // matches what a tap will do.
            if (FileBitmapUtils.hasInstalledPackage(this, giftInfo.getApkname())) {
                openGameButton.setText(R.string.open);
            } else {
                openGameButton.setText(R.string.down);
            }
        } else {
            giftCodeLayout.setVisibility(View.GONE);
            getGiftButton.setVisibility(View.VISIBLE);
            setGetButtonEnabled(show ? false : true);
        }
    }

    private void setGetButtonEnabled(boolean enabled) {
        // The disabled state swaps in the plain main_bg colour and makes the button unclickable;
        // true restores the selector background.
        getGiftButton.setBackgroundResource(enabled ? R.drawable.down_button_selector : R.color.main_bg);
        getGiftButton.setClickable(enabled);
    }

    private void getRecords() {
        // A single listener serves every clickable view and tells them apart by view id.
        GiftClickListener clickListener = new GiftClickListener();
        ((Button) findViewById(R.id.header_back_btn)).setOnClickListener(clickListener);
        titleView = ((TextView) findViewById(R.id.header_context_tv));
        titleView.setText(R.string.gift_center);
        contentLayout = findViewById(R.id.linearLayout);
        detailHead = findViewById(R.id.detail_head);
        floatImg = (ImageView) findViewById(R.id.float_img);
        floatImg.setOnClickListener(clickListener);
        itemIcon = (ImageView) findViewById(R.id.item_detail_icon);
        itemName = (TextView) findViewById(R.id.item_detail_name);
        itemCount = (TextView) findViewById(R.id.item_detail_count);
        giftContent = (TextView) findViewById(R.id.gift_content);
        giftMethod = (TextView) findViewById(R.id.gift_method);
        giftValidity = (TextView) findViewById(R.id.gift_validity);
        getGiftLayout = findViewById(R.id.get_gift_layout);
        getGiftButton = (Button) findViewById(R.id.gift_detail_get);
        getGiftButton.setOnClickListener(clickListener);
        giftCodeLayout = findViewById(R.id.gift_code_layout);
        // Hidden until showGiftCode has a non-empty code to show.
        giftCodeLayout.setVisibility(View.GONE);
        giftCodeText = (TextView) findViewById(R.id.gift_code);
        copyCodeButton = (Button) findViewById(R.id.copy_code);
        copyCodeButton.setOnClickListener(clickListener);
        openGameButton = (Button) findViewById(R.id.open_game);
        openGameButton.setOnClickListener(clickListener);

        codeCallback = new CodeResultCallback();
        // The details stay hidden until GiftInfoLoader fills them.
        showDetail(false);
    }

    private void showDetail(boolean show) {
        // The get-gift area is toggled with the content, so the button can't be reached before
        // giftInfo is loaded.
        contentLayout.setVisibility(show ? View.VISIBLE : View.GONE);
        getGiftLayout.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    private void openOrDownloadGame() {
        // Both branches finish this screen: an installed package is launched directly, otherwise
        // AppItemActivity is opened with the download action, the apk name as "memo" and a count
        // of 1.
        if (FileBitmapUtils.hasInstalledPackage(this, giftInfo.getApkname())) {
            UiUtils.launchApp(this, giftInfo.getApkname());
            finish();
        } else {
            Intent intent = new Intent(this, AppItemActivity.class);
            intent.setAction("dianhun.action.down_app");
            intent.putExtra("memo", giftInfo.getApkname());
            intent.putExtra("count", 1);
            startActivity(intent);
            finish();
        }
    }

    void copyToClipboard(String content) {
        // Looked up once and cached for later copies.
        if (clipboardManager == null) {
            clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        }
        clipboardManager.setText(content);
        UiUtils.showToast(GiftActivity.this, R.string.copied);
    }

    /**
     * 礼包详情加载
     */
    private class GiftInfoLoader extends GiftInfoCallback {
        @Override
        public void onSuccess(GiftInfo info) {
            super.onSuccess(info);
            giftInfo = info;
            titleView.setText(info.getGiftname());
            FinalBitmap bmap = FinalBitmap.create(GiftActivity.this);
            // The floating button appears only when there is a download URL and its image URL is
            // valid.
            if (!TextUtils.isEmpty(info.getDownurl()) && UrlUtils.isValidUrl(info.getDownBtnUrl())) {
                floatImg.setVisibility(View.VISIBLE);
                bmap.display(floatImg, info.getDownBtnUrl());
            } else {
                floatImg.setVisibility(View.GONE);
            }
            // Banner and icon are loaded only from valid URLs; otherwise those views keep their
            // layout defaults.
            if (UrlUtils.isValidUrl(info.getBannerUrl())) {
                bmap.display(detailHead, info.getBannerUrl());
            }
            if (UrlUtils.isValidUrl(info.getIconUrl())) {
                bmap.display(itemIcon, info.getIconUrl());
            }
            itemName.setText(info.getGiftname());
            // The initial count is formatted into the get_gift_count string.
            itemCount.setText(String.format(getString(R.string.get_gift_count),info.getInitnum()));
            giftContent.setText(info.getGiftinfo());
            giftMethod.setText(info.getGiftuse());
            giftValidity.setText(info.getExlimit());

            showDetail(true);
            // The code already drawn is asked for only now, because showing it reads giftInfo.
            if (userId != null) {
                StoreApi.queryGift(GiftActivity.this, giftId, userId, token, new CodeLiteCallback());
            }
        }

        @Override
        public void onFailure(int statusCode, String msg) {
            // Only the superclass handles a failure, so the details stay hidden.
            super.onFailure(statusCode, msg);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    private void showCodeDialog(String title, String code) {
        // The custom layout is set on the window after show(), so it replaces the dialog's
        // built-in content.
        AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.dialog_with_two_btn_close_btn_gift_layout);
        // A transparent window background lets the layout's own shape show at its edges.
        window.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.transparent)));
        ((TextView) window.findViewById(R.id.dialog_twobtn_title)).setText(title);
        ((TextView) window.findViewById(R.id.dialog_gift_code)).setText(String.format(getString(R.string.gift_code), code));
        Button copyBtn = (Button) window.findViewById(R.id.dialog_copy_code);
        ImageView btnClose = (ImageView) window.findViewById(R.id.dialog_twobtn_close_imv);
        Button btn01 = (Button) window.findViewById(R.id.dialog_btn01);
        Button btn02 = (Button) window.findViewById(R.id.dialog_btn02);
        btn01.setText(R.string.cancel);
        btn02.setText(R.string.ok);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        // The close, cancel and OK listeners each get the dialog; the copy listener gets the code
        // string instead.
        btnClose.setOnClickListener(new GiftDialogDismissListener(this, dialog));
        btn01.setOnClickListener(new GiftDialogCancelListener(this, dialog));
        btn02.setOnClickListener(new GiftDialogOkListener(this, dialog));
        copyBtn.setOnClickListener(new GiftCopyListener(this, code));
    }
}
