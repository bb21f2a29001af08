/*
 * Settings screen with one switch for news push reminders. getRecords takes the inner SwitchButton
 * from an ImageSwitchButton, gives it a fixed id so the listener's switch can match it, attaches
 * NightModeCheckedListener and loads the saved state from Config2. Toggling shows a toast, sets
 * "APP_PUSH_SWITCH_FLAG_IS_UP" to false, stores 1 or 0 through Config2 and reports event 12 or 13.
 */
package com.es.tjl.settings;

import android.os.Bundle;
import android.widget.CompoundButton;

import com.dh.logsdk.log.Log;
import com.es.app.Config2;
import com.es.app.R;
import com.es.tjl.app.PreferenceStore;
import com.es.appstore.util.ServerApi;
import com.es.appstore.util.UiUtils;
import com.es.tjl.widget.BaseActivity;
import com.es.tjl.widget.ImageSwitchButton;
import com.es.tjl.widget.SwitchButton;

/**
 * 资讯,推送提醒
 */
public class NewsBotherActivity extends BaseActivity {

    /**
     * Assigned to the switch at runtime; the listener's case label must equal it.
     */
    private static final int SWITCH_ID= 1010;
    private SwitchButton   switchButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting_news_bother_layout);
        setHeaderEnabled(true);
        getRecords();
    }

    @Override
    protected void onStart() {
        super.onStart();
        setHeaderText(R.string._news_setting);
    }

    private void getRecords(){
        ImageSwitchButton isb = (ImageSwitchButton) findViewById(R.id.news_bother_night_sbtn);
        switchButton = isb.getSwitchBtn();
        switchButton.setId(SWITCH_ID);
        switchButton.setOnCheckedChangeListener  (new NightModeCheckedListener());
        loadNightModeState();
    }
    
    private void loadNightModeState(){
        int pushSwitch = Config2.getPushSwitch(this);
        // Only a stored 1 shows the switch on; any other value shows it off.
        switchButton.setCheckedAndNoBroadcast(pushSwitch==1);
    }

    class NightModeCheckedListener implements CompoundButton.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(CompoundButton arg0, boolean isCHecked) {
            switch (arg0.getId()){
                // 资讯提醒开关
                case SWITCH_ID:
                    Log.v("news_bother_night_sbtn isChecked "+isCHecked);
                    UiUtils.showToast(NewsBotherActivity.this, R.string._setting_success_);
                    // Written as false on every toggle, in both directions.
                    PreferenceStore.getInstance(NewsBotherActivity.this).putBoolean("APP_PUSH_SWITCH_FLAG_IS_UP", false);
                    if (isCHecked){
                        Config2.setPushSwitch(NewsBotherActivity.this, 1);
                        // tracker
                        ServerApi.reportEvent(12);
                        // Each branch breaks, so control never falls into the default case.
                        break;
                    }else{
                        Config2.setPushSwitch(NewsBotherActivity.this, 0);
                        // tracker
                        ServerApi.reportEvent(13);
                        break;
                    }
                default:
                    break;
            }
        }
    }
}
