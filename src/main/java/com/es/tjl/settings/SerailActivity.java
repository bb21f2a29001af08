/*
 * Shows the device serial number, read from the shared MData instance, as four dash-separated
 * groups of four. onCreate shows an all-zero placeholder before calling showSerialNumber, so the
 * view is never blank.
 */
package com.es.tjl.settings;

import android.os.Bundle;
import android.widget.TextView;

import com.dh.logsdk.log.Log;
import com.es.app.R;
import com.es.tjl.main.MData;
import com.es.tjl.widget.BaseActivity;

public class SerailActivity extends BaseActivity {

	private TextView serialNumberView = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.serial_window);
		setHeaderEnabled(true);
		serialNumberView = (TextView) findViewById(R.id.serail_number);
		// Placeholder stays if the stored serial is non-empty but not 16 characters, since
		// showSerialNumber only overwrites it for an empty or a 16-character value.
		serialNumberView.setText("0000-0000-0000-0000");
		showSerialNumber();
	}

	@Override
	protected void onStart() {
		super.onStart();
		setHeaderText(R.string.look_over_serial_number);
	}

	public void showSerialNumber() {

		String serial = MData.getInstance().getSerialNumber();
		if ("".equals(serial)) {
			serialNumberView.setText("0000-0000-0000-0000");
		} else {
			Log.d("serail = " +serial);
			if (serial.length() == 16) {
				// Format as XXXX-XXXX-XXXX-XXXX
				StringBuffer strBuf = new StringBuffer();
				strBuf.append(serial);
				// Each insert shifts later characters right, so the offsets 4, 9 and 14 include
				// earlier dashes: "1234567890123456" becomes "1234-5678-9012-3456".
				strBuf.insert(4, '-');
				strBuf.insert(9, '-');
				strBuf.insert(14, '-');
				serialNumberView.setText(strBuf.toString());
			}
		}
	}
}
