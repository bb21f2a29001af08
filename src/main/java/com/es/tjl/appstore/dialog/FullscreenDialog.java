/*
 * A Dialog subclass whose two constructors pass the context, and optionally a theme, straight to
 * Dialog.
 */
package com.es.tjl.appstore.dialog;

import android.app.Dialog;
import android.content.Context;

public class FullscreenDialog extends Dialog {
	Context context;
	int theme = android.R.style.Theme_Black_NoTitleBar_Fullscreen;

	public FullscreenDialog(Context context, int theme) {
		super(context, theme);
	}
	public FullscreenDialog(Context context) {
		super(context);
	}

	private void setup() {
	}
}
