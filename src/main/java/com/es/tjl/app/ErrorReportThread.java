package com.es.tjl.app;

import android.content.Context;
import android.os.Looper;

import com.es.appstore.util.UiUtils;

class ErrorReportThread extends Thread {
        final AppException owner;
        final Context context;
        final String message;

        ErrorReportThread(AppException appException, Context context, String message) {
            this.owner = appException;
            this.context = context;
            this.message = message;
        }

        // Needs its own looper so the report can be shown from this thread.
        @Override
        public void run() {
            Looper.prepare();
            UiUtils.showErrorReport(context, message);
            // loop() does not return until this looper is quit, so the thread stays alive while
            // the report is up.
            Looper.loop();
        }
    }
