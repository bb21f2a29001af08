/*
 * Screen showing app information. onCreate sets the layout and header, then getRecords looks up
 * the text views and fills the version label with "Version " plus the name from AppUtils. onStart
 * sets the header title each time the screen becomes visible.
 */
package com.es.tjl.settings;

import android.os.Bundle;
import android.widget.TextView;

import com.es.app.R;
import com.es.appstore.util.AppUtils;
import com.es.tjl.widget.BaseActivity;

/**
 * 关于
 */
public class AboutActivity extends BaseActivity {
    private TextView kefuTextView;
    private TextView versionTextView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about_window);
        setHeaderEnabled(true);
        getRecords();
    }

    @Override
    protected void onStart() {
        super.onStart();
        setHeaderText(R.string.about);
    }
    
    private void getRecords(){
        kefuTextView = (TextView)this.findViewById(R.id.about_dianhun_kefu_tv);
        versionTextView = (TextView)this.findViewById(R.id.about_version_tv);
        versionTextView.setText("Version "+ AppUtils.getVersionName(this));
    }
}
