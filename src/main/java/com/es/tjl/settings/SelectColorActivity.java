/*
 * Color picker screen for a color preference. onCreate links the ColorPicker to its
 * saturation/value and opacity bars, registers this activity for color changes (which are only
 * logged), gives the change button a SelectColorClickListener holding this activity, and reads the
 * preference key from the intent. On every resume the int stored under that key is shown as the
 * sample text color and as the picker's old center color.
 */
package com.es.tjl.settings;

import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.dh.logsdk.log.Log;
import com.es.app.R;
import com.es.tjl.app.PreferenceStore;
import com.es.appstore.util.AppUtils;
import com.es.tjl.widget.BaseActivity;
import com.larswerkman.holocolorpicker.ColorPicker;
import com.larswerkman.holocolorpicker.OpacityBar;
import com.larswerkman.holocolorpicker.SVBar;

/**
 * 颜色选取界面
 */
public class SelectColorActivity extends BaseActivity implements ColorPicker.OnColorChangedListener{

    ColorPicker picker;

    private SVBar svBar;
    private OpacityBar opacityBar;

    private Button changColorButton;
    private TextView showColorTextView;

    public static final String EXTRA_COLOR_KEY="Intent_Key_Color";
    /**
     * Null or empty when the intent has no key; then no saved color is loaded.
     */
    String colorKey;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting_select_color_layout);

        setHeaderEnabled(true);

        picker = (ColorPicker) findViewById(R.id.picker); //colorpickerview
        svBar = (SVBar) findViewById(R.id.svbar);
        opacityBar = (OpacityBar) findViewById(R.id.opacitybar);
        changColorButton = (Button)findViewById(R.id.change_color_btn);
        showColorTextView = (TextView)findViewById(R.id.show_color_tv);

        picker.addSVBar(svBar);
        picker.addOpacityBar(opacityBar);
        picker.setOnColorChangedListener(this);
        changColorButton.setOnClickListener(new SelectColorClickListener(this));

        // Reads the key in onCreate, before onResume uses it in loadSavedColor.
        getRecords();

    }

    void getRecords()
    {
        colorKey = getIntent().getStringExtra(EXTRA_COLOR_KEY);
    }

    void loadSavedColor()
    {
        // Without a key there is no preference to read, so the views keep their defaults.
        if (!AppUtils.isEmpty(colorKey)) {
            applyColor(PreferenceStore.getInstance(this).getInt(colorKey));
        }
    }

    void applyColor(int color) {

        // Null checks let this be called before the views are found.
        if (showColorTextView != null) {
            showColorTextView.setTextColor(color);
        }

        if (picker != null) {
            // The picker's old center color shows the previously saved color next to the one being
            // picked.
            picker.setOldCenterColor(color);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        setHeaderText(R.string.select_color);
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadSavedColor();
    }

    @Override
    public void onColorChanged(int color) {
        // Only logs the value; nothing is stored here as the picker moves.
        Log.v("color:"+color);
    }
}
