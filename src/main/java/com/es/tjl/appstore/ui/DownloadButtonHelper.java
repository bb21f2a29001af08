package com.es.tjl.appstore.ui;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.es.app.R;
import com.es.tjl.appstore.model.AppInfo2;
import com.es.tjl.down.DownLoadServer;

import java.text.NumberFormat;

/**
 * Shared helpers for the app rows and the detail screen: the download count as shown and the
 * download button for the app's state (installed, downloading, waiting, or not yet downloaded).
 */
public class DownloadButtonHelper {

	/** The count with the grouping of the device's language. */
	public static String formatCount(Context context, long count) {
		return NumberFormat.getIntegerInstance(context.getResources().getConfiguration().locale).format(count);
	}

	/**
	 * Shows the progress while DownLoadServer runs the app's download, a disabled "waiting" button
	 * while it is queued, else "open" for an installed app or "download".
	 */
	public static void updateDownloadButton(Context context, Button button, ProgressBar progressBar,
			TextView progressText, boolean installed, AppInfo2 appInfo) {
		boolean downloading = DownLoadServer.findDownloadingByApp(appInfo) != null;
		button.setVisibility(downloading ? View.INVISIBLE : View.VISIBLE);
		progressBar.setVisibility(downloading ? View.VISIBLE : View.GONE);
		progressText.setVisibility(downloading ? View.VISIBLE : View.GONE);
		if (DownLoadServer.findPendingByApp(appInfo) != null) {
			button.setText(R.string._waitting_);
			button.setClickable(false);
		} else {
			button.setText(installed ? R.string.open : R.string._click_down_str_);
			button.setClickable(true);
		}
	}
}
