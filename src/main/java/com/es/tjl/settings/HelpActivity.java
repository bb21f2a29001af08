/*
 * Shows the help screen from its layout only; no header is enabled or titled.
 */
package com.es.tjl.settings;

import android.os.Bundle;

import com.es.tjl.R;
import com.es.tjl.widget.BaseActivity;

public class HelpActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.help_window);
	}
}
