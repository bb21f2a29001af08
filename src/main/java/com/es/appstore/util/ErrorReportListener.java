/*
 * Handles the submit-report button of the dialog from showErrorReport. It dismisses the dialog,
 * sends the stored error text under a subject made of a fixed client label plus the device
 * manufacturer, then exits the app.
 */
package com.es.appstore.util;

import android.content.Context;
import android.content.DialogInterface;

import com.es.tjl.app.ActivityTracker;
import com.es.tjl.app.ErrorReporter;

final class ErrorReportListener implements DialogInterface.OnClickListener {

	final Context context;
	final String errorInfo;

	ErrorReportListener(Context context, String errorInfo) {
		this.context = context;
		this.errorInfo = errorInfo;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		String user = "星海统军令Android客户端 - 错误报告 :"
				+ DeviceNetwork.getInstance(context).getManufacturer();
		ErrorReporter.getInstance().sendReport(context, user, errorInfo);
		ActivityTracker.getInstance().exitApp(context);
	}
}
