package net.tsz.afinal;

import android.os.Handler;
import android.os.Looper;

import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;
import net.tsz.afinal.http.HttpHandler;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for afinal's FinalHttp (net.tsz.afinal, not served by any registry): GET, POST and
 * file downloads over HttpURLConnection on a small pool of background threads. Every callback is
 * delivered on the main thread (see AjaxCallBack). A response body is handed over as a String;
 * a status of 300 or more is a failure carrying that status.
 * <p>
 * A resumed download asks for the bytes after those already in the target file. A server that
 * answers 416 to that fails with the message "... maybe you have download complete.", which
 * callers take to mean the file is already whole.
 */
public class FinalHttp {

    private static final int BUFFER_SIZE = 8 * 1024;

    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(4, new ThreadFactory() {
        private final AtomicInteger count = new AtomicInteger();

        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "FinalHttp #" + count.incrementAndGet());
            thread.setDaemon(true);
            return thread;
        }
    });

    private static Handler mainHandler;

    private int timeout = 10 * 1000;
    private String charset = "UTF-8";

    public FinalHttp() {
    }

    private static synchronized Handler main() {
        if (mainHandler == null || mainHandler.getLooper() != Looper.getMainLooper()) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }

    /** Connect and read timeout in milliseconds. */
    public void configTimeout(int timeout) {
        this.timeout = timeout;
    }

    /** The query string is appended to the URL after '?' (or '&' when it already has a query). */
    public void get(String url, AjaxParams params, AjaxCallBack<? extends Object> callBack) {
        String query = params == null ? "" : params.getParamString();
        if (query.length() > 0) {
            url = url + (url.indexOf('?') >= 0 ? "&" : "?") + query;
        }
        start(new Request(url, "GET", null, null, false, callBack));
    }

    public void post(String url, AjaxCallBack<? extends Object> callBack) {
        post(url, null, callBack);
    }

    /** The parameters go in the body, form-encoded. */
    public void post(String url, AjaxParams params, AjaxCallBack<? extends Object> callBack) {
        byte[] body;
        try {
            body = (params == null ? "" : params.getParamString()).getBytes(charset);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        start(new Request(url, "POST", body, null, false, callBack));
    }

    /** Downloads url into the file target; with isResume an existing part of it is kept and continued. */
    public HttpHandler<File> download(String url, String target, boolean isResume, AjaxCallBack<File> callBack) {
        Request request = new Request(url, "GET", null, new File(target), isResume, callBack);
        start(request);
        return request.handler;
    }

    private void start(final Request request) {
        main().post(new Runnable() {
            @Override
            public void run() {
                if (request.callBack != null) {
                    request.callBack.onStart();
                }
            }
        });
        EXECUTOR.execute(request);
    }

    private final class Request implements Runnable {
        final String url;
        final String method;
        final byte[] body;
        final File target;
        final boolean resume;
        final AjaxCallBack<Object> callBack;
        final HttpHandler<File> handler = new HttpHandler<File>();
        private long lastReport;

        @SuppressWarnings("unchecked")
        Request(String url, String method, byte[] body, File target, boolean resume, AjaxCallBack<?> callBack) {
            this.url = url;
            this.method = method;
            this.body = body;
            this.target = target;
            this.resume = resume;
            this.callBack = (AjaxCallBack<Object>) callBack;
        }

        @Override
        public void run() {
            HttpURLConnection connection = null;
            try {
                connection = (HttpURLConnection) new URL(url).openConnection();
                handler.setConnection(connection);
                connection.setConnectTimeout(timeout);
                connection.setReadTimeout(timeout);
                connection.setRequestMethod(method);
                long existing = 0;
                if (target != null && resume && target.exists()) {
                    existing = target.length();
                    if (existing > 0) {
                        connection.setRequestProperty("Range", "bytes=" + existing + "-");
                    }
                }
                if (body != null) {
                    connection.setDoOutput(true);
                    connection.setRequestProperty("Content-Type",
                            "application/x-www-form-urlencoded; charset=" + charset);
                    connection.setFixedLengthStreamingMode(body.length);
                    OutputStream out = connection.getOutputStream();
                    try {
                        out.write(body);
                    } finally {
                        out.close();
                    }
                }
                int status = connection.getResponseCode();
                checkStopped();
                if (status == 416 && target != null) {
                    fail(new IOException("HTTP 416"), status,
                            "requested range not satisfiable, maybe you have download complete.");
                    return;
                }
                if (status >= 300) {
                    String message = connection.getResponseMessage();
                    fail(new IOException("HTTP " + status + " " + message), status,
                            message != null ? message : "HTTP " + status);
                    return;
                }
                long length = contentLength(connection);
                InputStream in = connection.getInputStream();
                try {
                    if (target == null) {
                        succeed(readText(in, length, contentCharset(connection)));
                    } else {
                        boolean append = existing > 0 && status == 206;
                        succeed(save(in, append ? existing : 0, length, append));
                    }
                } finally {
                    in.close();
                }
            } catch (Exception e) {
                if (handler.isStop()) {
                    fail(e, 0, "user stop");
                } else {
                    fail(e, 0, e.toString());
                }
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }
        }

        private void checkStopped() throws InterruptedIOException {
            if (handler.isStop()) {
                throw new InterruptedIOException("stopped");
            }
        }

        private String readText(InputStream in, long length, String textCharset) throws IOException {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[BUFFER_SIZE];
            int n;
            long read = 0;
            while ((n = in.read(buffer)) != -1) {
                checkStopped();
                bytes.write(buffer, 0, n);
                read += n;
                loading(length, read, false);
            }
            loading(length, read, true);
            return new String(bytes.toByteArray(), textCharset);
        }

        private File save(InputStream in, long offset, long length, boolean append) throws IOException {
            File dir = target.getAbsoluteFile().getParentFile();
            if (dir != null && !dir.exists()) {
                dir.mkdirs();
            }
            long total = length < 0 ? -1 : offset + length;
            long current = offset;
            OutputStream out = new FileOutputStream(target, append);
            try {
                byte[] buffer = new byte[BUFFER_SIZE];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    checkStopped();
                    out.write(buffer, 0, n);
                    current += n;
                    loading(total, current, false);
                }
            } finally {
                out.close();
            }
            loading(total, current, true);
            return target;
        }

        private void loading(final long count, final long current, boolean last) {
            if (callBack == null || !callBack.isProgress()) {
                return;
            }
            long now = System.currentTimeMillis();
            if (!last && now - lastReport < callBack.getRate()) {
                return;
            }
            lastReport = now;
            main().post(new Runnable() {
                @Override
                public void run() {
                    callBack.onLoading(count, current);
                }
            });
        }

        private void succeed(final Object result) {
            main().post(new Runnable() {
                @Override
                public void run() {
                    if (callBack != null) {
                        callBack.onSuccess(result);
                    }
                }
            });
        }

        private void fail(final Throwable t, final int errorNo, final String message) {
            main().post(new Runnable() {
                @Override
                public void run() {
                    if (callBack != null) {
                        callBack.onFailure(t, errorNo, message);
                    }
                }
            });
        }
    }

    private static long contentLength(HttpURLConnection connection) {
        String value = connection.getHeaderField("Content-Length");
        if (value == null) {
            return -1;
        }
        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private String contentCharset(HttpURLConnection connection) {
        String type = connection.getContentType();
        if (type != null) {
            for (String part : type.split(";")) {
                part = part.trim();
                if (part.regionMatches(true, 0, "charset=", 0, 8)) {
                    return part.substring(8).replace("\"", "").trim();
                }
            }
        }
        return charset;
    }
}
