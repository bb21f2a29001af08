package com.zbar.lib;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * Stand-in for the ZBar scanner screen (com.zbar.lib, a camera module no registry serves). There is
 * no camera here: the user types or pastes the scanned text, and the screen hands it on as the
 * scanner does, to QRResultActivity with the extra "qr_url", then closes.
 */
public class CaptureActivity extends Activity {

    private EditText scannedText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        scannedText = new EditText(this);
        scannedText.setHint("Scanned text");
        Button scanButton = new Button(this);
        scanButton.setText("Scan");
        scanButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleDecode(scannedText.getText().toString());
            }
        });
        root.addView(scannedText);
        root.addView(scanButton);
        setContentView(root);
    }

    /** What the scanner does with a decoded code. */
    public void handleDecode(String result) {
        Intent intent = new Intent();
        intent.setClassName(this, "com.es.tjl.qr.QRResultActivity");
        intent.putExtra("qr_url", result);
        startActivity(intent);
        finish();
    }
}
