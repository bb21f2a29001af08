/*
 * Serves two roles: a checked exception that tags a wrapped cause with one of eight type constants
 * plus an optional code, and the process-wide uncaught-exception handler. Static factories
 * classify the cause and call the private wrapping constructor, which appends the cause to an
 * error log file because DEBUG is true; showErrorToast later maps the type to a string resource.
 * As a handler, the instance from installDefault remembers the previous default handler. It
 * reports the crash to MobclickAgent and shows a text report on the current activity through
 * ErrorReportThread, deferring to the previous handler only when it declines.
 */
package com.es.tjl.app;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Environment;
import android.widget.Toast;

import com.dh.logsdk.log.Log;
import com.es.app.R;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.net.ConnectException;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.Date;

import org.apache.http.HttpException;

public class AppException extends Exception implements Thread.UncaughtExceptionHandler {
    /**
     * Types run consecutively from 1 (network) to 8 (TCP send); showErrorToast switches on these
     * values, so a new type needs its own case there or shows nothing.
     */
    public static final byte TYPE_NETWORK = 0x01;
    public static final byte TYPE_SOCKET = TYPE_NETWORK + 1;
    public static final byte TYPE_HTTP_STATUS = TYPE_SOCKET + 1;
    public static final byte TYPE_HTTP = TYPE_HTTP_STATUS + 1;
    public static final byte TYPE_XML_PARSER = TYPE_HTTP + 1;
    public static final byte TYPE_IO = TYPE_XML_PARSER + 1;
    public static final byte TYPE_APP_RUN = TYPE_IO + 1;
    public static final byte TYPE_TCP_SEND = TYPE_APP_RUN + 1;

    private static final long serialVersionUID = 5913177032806294397L;

    private static final boolean DEBUG = true;

    private byte errorType;
    private int errorCode;
    private Thread.UncaughtExceptionHandler defaultHandler;

    /**
     * Used only for the handler role: it reads the default handler at construction, so it must be
     * created before Thread.setDefaultUncaughtExceptionHandler installs it.
     */
    private AppException() {
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
    }

    /**
     * The cause may be null, as from httpStatusError; the log entry is then only a dated separator
     * line.
     */
    private AppException(byte type, int code, Exception excp) {
        super(excp);
        errorType = type;
        errorCode = code;
        if (DEBUG) {
            writeErrorLog(excp);
        }
    }

    public int getErrorCode() {
        return this.errorCode;
    }

    public int getErrorType() {
        return this.errorType;
    }

    public void showErrorToast(Context context) {
        switch (getErrorType()) {
            case TYPE_HTTP:
                Toast.makeText(context, R.string.http_exception_error, Toast.LENGTH_SHORT).show();
                break;
            case TYPE_HTTP_STATUS:
                // The format string receives the status code, for example 404 from
                // httpStatusError(404).
                Toast.makeText(context, context.getString(R.string.http_status_code_error, getErrorCode()),
                        Toast.LENGTH_SHORT).show();
                break;
            case TYPE_SOCKET:
                Toast.makeText(context, R.string.socket_exception_error, Toast.LENGTH_SHORT).show();
                break;
            case TYPE_NETWORK:
                Toast.makeText(context, R.string.network_not_connected, Toast.LENGTH_SHORT).show();
                break;
            case TYPE_XML_PARSER:
                Toast.makeText(context, R.string.xml_parser_failed, Toast.LENGTH_SHORT).show();
                break;
            case TYPE_IO:
                Toast.makeText(context, R.string.io_exception_error, Toast.LENGTH_SHORT).show();
                break;
            case TYPE_APP_RUN:
                Toast.makeText(context, R.string.app_run_code_error, Toast.LENGTH_SHORT).show();
                break;
            case TYPE_TCP_SEND:
                Toast.makeText(context, R.string.tcp_send_message_error, Toast.LENGTH_SHORT).show();
                break;
        }
    }

    // Appends the stack trace to errorlog.txt on external storage, if mounted.
    public void writeErrorLog(Exception e) {
        PrintWriter pw = null;
        FileWriter w = null;
        try {
            String fileName = "";

            // When external storage is not mounted, fileName stays empty and nothing is written.
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/DH/Log/";
                File dir = new File(path);
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                fileName = path + "errorlog.txt";
            }
            if (!"".equals(fileName)) {
                File file = new File(fileName);
                if (!file.exists()) {
                    file.createNewFile();
                }
                // Opens in append mode, so each call adds a dated separator and the stack trace
                // after the earlier entries.
                w = new FileWriter(file, true);
                pw = new PrintWriter(w);
                pw.println("--------------------" + (new Date().toLocaleString()) + "---------------------");
                if (e != null) {
                    e.printStackTrace(pw);
                }
                pw.close();
                w.close();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (pw != null) {
                pw.close();
            }
            if (w != null) {
                try {
                    w.close();
                } catch (IOException ex) {

                }
            }
        }
    }

    public static AppException tcpSendError(Exception e) {
        return new AppException(TYPE_TCP_SEND, 0, e);
    }

    public static AppException httpStatusError(int code) {
        return new AppException(TYPE_HTTP_STATUS, code, null);
    }

    public static AppException httpError(Exception e) {
        return new AppException(TYPE_HTTP, 0, e);
    }

    public static AppException socketError(Exception e) {
        return new AppException(TYPE_SOCKET, 0, e);
    }

    /**
     * UnknownHostException and ConnectException are IOExceptions, so they are tested first. For
     * example, a FileNotFoundException becomes TYPE_IO and a NullPointerException becomes
     * TYPE_APP_RUN.
     */
    public static AppException networkError(Exception e) {
        if (e instanceof UnknownHostException || e instanceof ConnectException) {
            return new AppException(TYPE_NETWORK, 0, e);
        } else if (e instanceof IOException) {
            return new AppException(TYPE_IO, 0, e);
        }
        return appRunError(e);
    }

    public static AppException xmlParserError(Exception e) {
        return new AppException(TYPE_XML_PARSER, 0, e);
    }

    /**
     * ConnectException is a subclass of SocketException, so this test must come before the
     * SocketException one, or a refused connection would be typed TYPE_SOCKET instead of
     * TYPE_NETWORK. Anything unmatched falls back to TYPE_HTTP.
     */
    public static AppException wrapHttpError(Exception e) {
        if (e instanceof UnknownHostException || e instanceof ConnectException) {
            return new AppException(TYPE_NETWORK, 0, e);
        } else if (e instanceof HttpException) {
            return httpError(e);
        } else if (e instanceof SocketException) {
            return socketError(e);
        }
        return httpError(e);
    }

    public static AppException appRunError(Exception e) {
        return new AppException(TYPE_APP_RUN, 0, e);
    }

    public static AppException installDefault() {
        return new AppException();
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // The previous handler runs only when handleUncaught returns false, which happens for a
        // null throwable or when no activity is tracked; after a handled crash it is not called.
        if (!handleUncaught(ex) && this.defaultHandler != null) {
            this.defaultHandler.uncaughtException(thread, ex);
        }
    }

    // Reports the crash and shows it on the top activity; false when there is none.
    private boolean handleUncaught(Throwable ex) {
        boolean handled = false;
        if (ex == null) {
            return handled;
        }
        Activity top = ActivityTracker.getInstance().getCurrentActivity();
        if (null != top) {
            try {
                if (Log.isPrint()) {
                    ex.printStackTrace();
                }
                // A failure while reporting is logged and swallowed, so the report is still shown.
                MobclickAgent.reportError(top, ex);
            } catch (Exception e) {
                if (Log.isPrint()) {
                    e.printStackTrace();
                }
                Log.e("", "upmeng log ex");
            }
            final String msg = buildErrorReport(top, ex);

            // The report is shown from a new thread with its own Looper; this method returns true
            // as soon as that thread has started.
            new ErrorReportThread(AppException.this, top, msg).start();
            handled = true;
        }
        return handled;
    }

    private String buildErrorReport(Context context, Throwable ex) {
        // Requires the application context to be an AppContent, otherwise the cast throws. The
        // report has lines for version name and code, Android release and model, and the message,
        // then one line per stack frame.
        PackageInfo packageInfo = ((AppContent) (context.getApplicationContext())).getAppPackageInfo();
        StringBuffer report = new StringBuffer();
        report.append("Version: " + packageInfo.versionName + " (" + packageInfo.versionCode + ")\n");
        report.append("Android: " + Build.VERSION.RELEASE + "(" + Build.MODEL + ")\n");
        report.append("Exception: " + ex.getMessage() + "\n");
        StackTraceElement[] elements = ex.getStackTrace();
        for (StackTraceElement element : elements) {
            report.append(element.toString() + "\n");
        }
        return report.toString();
    }

}
