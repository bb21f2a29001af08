/*
 * Settings screen for the code notification and its color. The switch reflects
 * "app_notification_switch_flag" (1 = on), the same preference NotificationTjlCodeServer reads on
 * each tick, stopping itself when it is 0. Turning the switch on first calls
 * ServerApi.checkAccountState for the current account; if that returns true, the saved state is
 * reloaded and nothing changes. Otherwise the flag becomes 1, the service is started and event 20
 * reported. Turning it off writes 0, stops the service and reports 21. The color button opens
 * SelectColorActivity with the key "notification_color".
 */
package com.es.tjl.settings;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import com.dh.logsdk.log.Log;
import com.es.app.R;
import com.es.tjl.account2.AccountInfo;
import com.es.tjl.app.AppContent;
import com.es.tjl.app.PreferenceStore;
import com.es.tjl.main.AccountManager;
import com.es.appstore.util.ServerApi;
import com.es.appstore.util.UiUtils;
import com.es.tjl.widget.BaseActivity;
import com.es.tjl.widget.ImageSettingButton;
import com.es.tjl.widget.ImageSwitchButton;
import com.es.tjl.widget.SwitchButton;

public class NotificationSettingActivity extends BaseActivity {

    /**
     * Assigned to the switch at runtime; the listener's case label must equal it.
     */
    private static final int SWITCH_ID= 1011;
    private SwitchButton switchButton;
    private ImageSettingButton dskImageSettingButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.notification_setting_layout);
        setHeaderEnabled(true);
        getRecords();
    }

    @Override
    protected void onStart() {
        super.onStart();
        setHeaderText(R.string._notification_setting_);
    }

    private void getRecords()
    {
        switchButton = ((ImageSwitchButton) findViewById(R.id.notification_setting_sbtn)).getSwitchBtn();
        switchButton.setId(SWITCH_ID);
        switchButton.setOnCheckedChangeListener(new SwitchCheckedListener());
        loadSwitchState();

        dskImageSettingButton = (ImageSettingButton) findViewById(R.id.notification_setting_color_imgbtn);
        dskImageSettingButton.setOnClickListener(new ColorClickListener());
    }

    /**
     * 加载通知开关的状态
     */
    private void loadSwitchState()
    {
        int flag = PreferenceStore.getInstance(this).getInt("app_notification_switch_flag");
        // Only a stored 1 shows the switch on.
        switchButton.setCheckedAndNoBroadcast(flag == 1);
    }

    class SwitchCheckedListener implements CompoundButton.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(CompoundButton arg0, boolean isCHecked) {
            switch (arg0.getId()){
                case SWITCH_ID:
                    Log.v("notification_setting_sbtn isChecked "+isCHecked);
                    if(isCHecked){
                        AccountInfo currentAccount = AccountManager.getInstance().getCurrentAccount();
                        // 0 is sent to the account check when no account is current.
                        int _accountId = 0;
                        if (currentAccount != null){
                            _accountId = currentAccount.accountId;
                        }
                        // 检查返回true时恢复开关的原状态，不开启通知
                        if (ServerApi.checkAccountState(NotificationSettingActivity.this, _accountId)) {
                            // Restores the switch from the unchanged preference; the break also
                            // skips the success toast below.
                            loadSwitchState();
                            break;
                        } else {
                            PreferenceStore.getInstance(NotificationSettingActivity.this).putInt("app_notification_switch_flag", 1);
                            AppContent.getInstance().startNotificationService();
                            ServerApi.reportEvent(20);
                        }
                    }
                    else{
                        PreferenceStore.getInstance(NotificationSettingActivity.this).putInt("app_notification_switch_flag", 0);
                        // Stopped right away; the service would also stop itself on its next tick
                        // after reading the 0.
                        AppContent.getInstance().stopNotificationService();
                        ServerApi.reportEvent(21);
                    }
                    // Reached after a successful turn-on and after every turn-off.
                    UiUtils.showToast(NotificationSettingActivity.this, R.string._setting_success_);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 启动颜色选取界面
     */
    private void openColorSelect()
    {
        Intent intent = new Intent(this, SelectColorActivity.class);
        // Names the preference that SelectColorActivity reads its starting color from.
        intent.putExtra(SelectColorActivity.EXTRA_COLOR_KEY, "notification_color");
        startActivity(intent);
    }

    class ColorClickListener implements View.OnClickListener{

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.notification_setting_color_imgbtn:
                    openColorSelect();
                    break;

            }
        }
    }

}
