/*
 * Shows one push message passed in as the "message" extra and offers follow-up actions. onCreate
 * reads the extra and then builds the views, which pick a title and body by push type.
 * Login-exception messages also show two buttons. Confirming the login reports the IP for a
 * whitelist, and denying it opens OptMyselfActivity. A message that carries an http URL shows a
 * link that opens it in WebDHclient.
 */
package com.es.tjl.secret;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dh.logsdk.log.Log;
import com.es.app.R;
import com.es.tjl.entities.AppPushMsgLogDB;
import com.es.tjl.entities.AppPushMsgURL;
import com.es.tjl.entities.LoginDataLog2;
import com.es.appstore.util.AppUtils;
import com.es.appstore.util.PushLogUtils;
import com.es.appstore.util.ServerApi;
import com.es.appstore.util.UiUtils;
import com.es.tjl.web.WebDHclient;
import com.es.tjl.widget.BaseActivity;
import com.es.tjl.widget.IntervalTimeButton;
import com.es.tjl.widget.TimeCallbacks;

import java.io.Serializable;

public class ShowMessageActivity extends BaseActivity{
    private TextView headerTitle, newsText, urlText;
    private Button backButton, notSelfLoginButton;
    private IntervalTimeButton selfLoginButton;

    private LinearLayout selfLoginLayout;
    private AppPushMsgLogDB message;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.show_message_layout);
        // getRecords must run before initViews, which reads message to fill the screen. When the
        // extra is absent, message stays null and an error text is shown.
        getRecords();
        initViews();
    }

    private void getRecords(){
        AppPushMsgLogDB pushMsgLog;
        Serializable data = getIntent().getSerializableExtra("message");
        if (data != null) {
            pushMsgLog = (AppPushMsgLogDB) data;
            message = pushMsgLog;
        }
    }

    private void initViews(){
        headerTitle = (TextView)this.findViewById(R.id.header_context_tv);
        headerTitle.setText(R.string._news_center_);
        backButton = (Button)this.findViewById(R.id.header_back_btn);
        backButton.setOnClickListener(new BackClickListener(this));

        newsText = (TextView)this.findViewById(R.id.show_news_tv);
        urlText = (TextView)this.findViewById(R.id.show_news_url_tv);

        selfLoginLayout = (LinearLayout)this.findViewById(R.id.self_login_opt_layout);
        // Hidden by default; only push type 0 shows it.
        selfLoginLayout.setVisibility(View.GONE);
        notSelfLoginButton = (Button)this.findViewById(R.id.not_self_login_btn);
        selfLoginButton = (IntervalTimeButton)this.findViewById(R.id.self_login_btn);

        // One ShowMessageClickListener class serves both this button and the URL text, telling
        // them apart by view ID.
        notSelfLoginButton.setOnClickListener(new ShowMessageClickListener());
        selfLoginButton.setOnTimeClickListener(new TimeClickListener());


        if(message != null){
            // Types 1, 0 and 3 each set their own title and body. Any other type keeps the default
            // header and the body as laid out, but can still show a link.
            if(message.getPushType()==1){
                headerTitle.setText("推送消息");
                newsText.setText(message.getPushText());
            }else if(message.getPushType()==0){
                headerTitle.setText("异常消息");
                selfLoginLayout.setVisibility(View.VISIBLE);
                AppUtils.setPhoneLink(PushLogUtils.buildLoginNotice(message.getPushText()), newsText);
            }
            else  if(message.getPushType() == 3){
                headerTitle.setText("活动推广消息");
                try {
                    // Type 3 text is JSON: its share title and content fill the body, and its web
                    // target becomes the message URL. If parsing fails, the raw text is shown and
                    // the URL keeps its stored value.
                    AppPushMsgURL appPushMsgUrl = AppPushMsgURL.fromJson(message.getPushText(), AppPushMsgURL.class);
                    newsText.setText(appPushMsgUrl.getShareTitle() + "\n\r" + "\n\r" + appPushMsgUrl.getShareContext());
                    message.setUrl(appPushMsgUrl.getWebTargetUrl());
                } catch (Exception e) {
                    newsText.setText(message.getPushText());
                }
            }
            // Checked after the type branch so that a URL taken from type 3 JSON is included; the
            // link appears only for a non-empty http URL.
            String url = message.getUrl();
            if(!AppUtils.isEmpty(url) && AppUtils.isHttpUrl(url)){
                urlText.setVisibility(View.VISIBLE);
                urlText.setOnClickListener(new ShowMessageClickListener());
            }
        }else{
            newsText.setText("数据异常");
        }

    }

    /**
     * 解析用户账号、ip加入服务器白名单
     */
    private void addIpToWhitelist(){
        // The push text is parsed as LoginDataLog2 to get the IP, which is sent with the message's
        // account. Any exception, including a parse failure, is logged and shown as a toast.
        try {
            if(message!=null) {
                LoginDataLog2 loginDataLog2;
                loginDataLog2 = LoginDataLog2.fromJson(message.getPushText(), LoginDataLog2.class);
                ServerApi.addIpToWhitelist(this, message.getAccount(), loginDataLog2.getIp());
            }
        } catch (Exception ex){
            Log.e(ex.getMessage());
            UiUtils.showToast(ShowMessageActivity.this, "上报IP加白异常");
        }
    }

    /**
     * 本人登陆，加入白名单
     */
    class TimeClickListener implements TimeCallbacks.OnTimeClickListener{
        @Override
        public void onTimeClick(View view) {
            // The click arrives through IntervalTimeButton's OnTimeClickListener, and only the
            // self-login button is handled.
            switch (view.getId()){
                case R.id.self_login_btn:
                    addIpToWhitelist();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 非本人登陆，链接
     */
    class ShowMessageClickListener implements View.OnClickListener{
        @Override
        public void onClick(View view) {
            switch (view.getId()){
                case R.id.show_news_url_tv:
                    Intent activity = new Intent(ShowMessageActivity.this,WebDHclient.class);
                    // Starts the web screen in a new task, passing the message URL and a fixed
                    // title.
                    activity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    activity.putExtra("IntentKeyUrl", message.getUrl());
                    activity.putExtra("IntentKeyTitle", "活动中心");
                    startActivity(activity);
                    break;
                case R.id.not_self_login_btn:
                    openOptMyselfActivity();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 打开“非本人登陆”的操作界面
     */
    private void openOptMyselfActivity(){
        // The account is forwarded as "ID"; without a message, a toast is shown and nothing opens.
        if(message!=null) {
            Intent intent = new Intent(ShowMessageActivity.this, OptMyselfActivity.class);
            intent.putExtra("ID", message.getAccount());
            startActivity(intent);
        }else{
            UiUtils.showToast(ShowMessageActivity.this, "获取账号信息异常，终止继续操作");
        }
    }
}
