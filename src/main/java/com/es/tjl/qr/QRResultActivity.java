/*
 * Shows what a scanned QR code contained and acts on it, using the text from the "qr_url" extra. A
 * URL with the login prefix switches to a confirmation layer, whose login button sends a
 * QRCodeLoginCommand. A URL with the bind prefix immediately sends an AuthCodeCommand while a
 * loading dialog shows. Any other URL can be opened in WebDHclient, and non-URL text can be
 * copied. Socket replies come back through the runnables in this package, each of which finishes
 * the activity.
 */
package com.es.tjl.qr;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.es.app.Config2;
import com.es.app.R;
import com.es.tjl.account2.AccountInfo;
import com.es.app.callback.Callback;
import com.es.tjl.dialog.LoadingDialog;
import com.es.tjl.main.AccountManager;
import com.es.tjl.net.SocketConnector;
import com.es.tjl.net.packet.AuthCodeCommand;
import com.es.tjl.net.packet.QRCodeLoginCommand;
import com.es.appstore.util.DeviceIdUtil;
import com.es.appstore.util.ServerApi;
import com.es.appstore.util.UiUtils;
import com.es.tjl.web.WebDHclient;
import com.es.tjl.widget.BaseActivity;

public class QRResultActivity extends BaseActivity implements View.OnClickListener {

    public static final String EXTRA_QR_URL = "qr_url";
    /**
     * Stored as the result button's tag so onClick knows whether to open the page or copy the
     * text.
     */
    private static int TYPE_WEB = 0;
    private static int TYPE_COPY = 1;

    private TextView loginPlatformView;
    /**
     * Static, so the text is shared by all instances. onClick, confirmLogin and getRecords read
     * whatever value the most recently created screen stored.
     */
    private static String url;

    /**
     * Finishes the activity on both outcomes whenever ServerApi.checkLogin reports through it.
     */
    private QrLoginCallback loginCallback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qr_result_layout);

        // 普通查看模式
        View normalLayer = findViewById(R.id.qr_normal_layer);
        TextView resultTitle = (TextView) findViewById(R.id.qr_result_title);
        TextView contentTitle = (TextView) findViewById(R.id.qr_content_title);
        TextView resultUrl = (TextView) findViewById(R.id.qr_result_url);
        resultUrl.setOnClickListener(this);

        Button resultButton = (Button) findViewById(R.id.qr_result_btn);
        resultButton.setOnClickListener(this);

        // 头部
        ((TextView) findViewById(R.id.header_context_tv)).setText(R.string.qr_result_header);
        ((Button) findViewById(R.id.header_back_btn)).setOnClickListener(this);

        // 扫码登录模式部分
        View loginLayer = findViewById(R.id.qr_login_layer);
        ((Button) findViewById(R.id.login_button)).setOnClickListener(this);
        ((Button) findViewById(R.id.cancel_btn)).setOnClickListener(this);
        loginPlatformView = (TextView) findViewById(R.id.login_platform);
        loginCallback = new QrLoginCallback();

        // Read by a literal key that equals EXTRA_QR_URL.
        url = getIntent().getStringExtra("qr_url");
        if (!TextUtils.isEmpty(url)) {
            resultUrl.setText(url);
            // UrlUtils.isUrl must match the whole text. The prefix checks then choose login, bind
            // or plain web handling, in that order.
            if (UrlUtils.isUrl(url)) {
                if (url.startsWith("http://login.example/qr/")) {
                    // 扫码登录模式
                    loginLayer.setVisibility(View.VISIBLE);
                    normalLayer.setVisibility(View.GONE);
                    String platformInfo = url.substring("http://login.example/qr/"
                            .length());
                    // The text after the login prefix picks the prompt. More than 30 characters
                    // uses qr_login_confirm, otherwise qr_login_web_confirm, so a 40-character id
                    // gets the first.
                    loginPlatformView.setText(platformInfo.length() > 30 ? getString(
                            R.string.qr_login_confirm)
                            : getString(R.string.qr_login_web_confirm));

                    AccountInfo accountInfo = AccountManager.getInstance().getCurrentAccount();
                    // With no current account the check is made with id 0. loginCallback closes
                    // the screen if checkLogin invokes it.
                    int accountId = accountInfo == null ? 0 : accountInfo.accountId;
                    if (ServerApi.checkLogin(this, accountId, loginCallback)) {
                    }
                } else if (url.startsWith("http://bind.example/qr/")) {
                    // The bind flow hides the normal result widgets; only the loading dialog and a
                    // later toast are shown.
                    resultTitle.setVisibility(View.GONE);
                    resultUrl.setVisibility(View.GONE);
                    resultButton.setVisibility(View.GONE);
                    contentTitle.setVisibility(View.GONE);

                    // The text after the bind prefix is the auth code. The account serial number,
                    // the seed and the device id from DeviceIdUtil are sent with it.
                    String authCode = url.substring("http://bind.example/qr/".length());
                    AuthCodeCommand command = new AuthCodeCommand();
                    command.setCode(authCode);
                    command.setSerialNumber(AccountManager.getInstance().getSerialNumber());
                    command.setSeed(AccountManager.getInstance().getSeed());
                    command.setImei(DeviceIdUtil.getDeviceId(this));

                    // A fixed 1024-byte buffer shared with BindResultRunnable, which parses it.
                    // The dialog goes to both runnables, so either outcome dismisses it.
                    byte[] response = new byte[1024];
                    LoadingDialog dialog = new LoadingDialog(this);
                    dialog.showIfAttached();
                    SocketConnector.getInstance().sendRequest(
                            Config2.getHost(), Config2.serverPort,
                            command.toBytes(), response,
                            new BindResultRunnable(this, dialog, response),
                            new BindFailRunnable(this, dialog));
                } else {
                    normalLayer.setVisibility(View.VISIBLE);
                    loginLayer.setVisibility(View.GONE);
                    resultTitle.setText(String.format(getString(R.string.qr_result_title),
                            getString(R.string.website)));

                    resultButton.setText(R.string.open_url);
                    // Autoboxed to Integer; onClick checks instanceof before unboxing.
                    resultButton.setTag(TYPE_WEB);
                }
            } else {
                normalLayer.setVisibility(View.VISIBLE);
                loginLayer.setVisibility(View.GONE);
                resultTitle
                        .setText(String.format(getString(R.string.qr_result_title), getString(R.string.other)));
                resultButton.setText(R.string.copy_url);
                resultButton.setTag(TYPE_COPY);
            }
        } else {
            // Missing or empty text is rejected and the screen closes at once.
            UiUtils.showToast(this, R.string.qr_url_illegal);
            finish();
        }
    }

    /**
     * Sends the login command only when checkLogin returns false. The QR id is the text after the
     * login prefix; the account id and session come from the current account.
     */
    private void confirmLogin(final String url) {
        AccountInfo accountInfo = AccountManager.getInstance().getCurrentAccount();
        int accountId = accountInfo == null ? 0 : accountInfo.accountId;
        if (!ServerApi.checkLogin(this, accountId, loginCallback)) {
            QRCodeLoginCommand command = new QRCodeLoginCommand();
            command.setAccountId(accountInfo.accountId);
            command.setSession(accountInfo.session);
            command.setQRCodeUid(url.substring("http://login.example/qr/"
                    .length()));

            // Buffer shared with LoginResultRunnable; a network failure goes to
            // NetworkFailureRunnable instead.
            byte[] response = new byte[1024];
            SocketConnector.getInstance().sendRequest(Config2.getHost(), Config2.serverPort,
                    command.toBytes(), response,
                    new LoginResultRunnable(this, response),
                    new NetworkFailureRunnable(this));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.header_back_btn:
                finish();
                break;
            case R.id.login_button:
                confirmLogin(url);
                break;
            case R.id.qr_result_url:
                getRecords();
                break;
            case R.id.qr_result_btn:
                Object tag = v.getTag();
                // In the login and bind flows no tag was set, so a click here does nothing.
                if (tag instanceof Integer) {
                    int type = (Integer) tag;
                    if (type == TYPE_WEB) {
                        Intent intent = new Intent(this, WebDHclient.class);
                        intent.putExtra("IntentKeyUrl", url);
                        startActivity(intent);
                    } else if (type == TYPE_COPY) {
                        getRecords();
                    }
                }
                break;
            case R.id.cancel_btn:
                finish();
                break;
        }
    }

    /**
     * Copies the shared url text to the clipboard through android.text.ClipboardManager and
     * confirms with a toast.
     */
    public void getRecords() {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(
                Context.CLIPBOARD_SERVICE);
        clipboard.setText(url);
        UiUtils.showToast(this, R.string.copied);
    }


    /**
     * Passed to ServerApi.checkLogin; success and failure both just close the screen.
     */
    private class QrLoginCallback implements Callback {
        @Override
        public void onSuccess(Object object) {
            QRResultActivity.this.finish();
        }

        @Override
        public void onFailure(int errorCode, String msg) {
            QRResultActivity.this.finish();
        }
    }

}
