package com.es.tjl.app;

import android.content.Context;

import com.dh.logsdk.log.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Keeps the error reports the user agrees to send: each one is appended, with its time and sender
 * line, to error_report.txt in the app's files folder, and logged.
 */
public class ErrorReporter {

	private static final String REPORT_FILE = "error_report.txt";

	private static ErrorReporter instance;

	private ErrorReporter() {
	}

	public static synchronized ErrorReporter getInstance() {
		if (instance == null) {
			instance = new ErrorReporter();
		}
		return instance;
	}

	public void sendReport(Context context, String user, String errorInfo) {
		String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
		Log.e("error report " + time + " " + user + "\n" + errorInfo);
		File file = new File(context.getFilesDir(), REPORT_FILE);
		PrintWriter writer = null;
		try {
			writer = new PrintWriter(new FileWriter(file, true));
			writer.println("-------------------- " + time);
			writer.println(user);
			writer.println(errorInfo);
		} catch (IOException e) {
			Log.e("sendReport -->> " + e.toString());
		} finally {
			if (writer != null) {
				writer.close();
			}
		}
	}
}
