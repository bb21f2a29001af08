package net.tsz.afinal;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.LruCache;
import android.view.View;
import android.widget.ImageView;

import net.tsz.afinal.core.FileNameGenerator;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for afinal's FinalBitmap (net.tsz.afinal, not served by any registry): loads images
 * from http(s) URLs or local files into views, off the main thread. Downloads are kept in a disk
 * cache (the app's cache folder, "afinalCache", one file per URL named by its MD5) and decoded
 * bitmaps in a memory cache. An ImageView gets the bitmap as its image, any other view as its
 * background. A view that is given a new address before the old one arrives shows only the new
 * one. onPause holds queued loads until onResume.
 */
public class FinalBitmap {

    private static final String TAG = "FinalBitmap";
    private static FinalBitmap instance;

    private final Context context;
    private final File cacheDir;
    private final LruCache<String, Bitmap> memoryCache;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Map<View, String> pending = new WeakHashMap<View, String>();
    private final Object pauseLock = new Object();
    private boolean paused;
    private final ExecutorService executor = Executors.newFixedThreadPool(3, new ThreadFactory() {
        private final AtomicInteger count = new AtomicInteger();

        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "FinalBitmap #" + count.incrementAndGet());
            thread.setDaemon(true);
            return thread;
        }
    });

    private FinalBitmap(Context context) {
        this.context = context.getApplicationContext();
        this.cacheDir = new File(this.context.getCacheDir(), "afinalCache");
        int size = (int) Math.min(Runtime.getRuntime().maxMemory() / 8, Integer.MAX_VALUE);
        this.memoryCache = new LruCache<String, Bitmap>(size) {
            @Override
            protected int sizeOf(String key, Bitmap value) {
                return value.getByteCount();
            }
        };
    }

    /** One loader per application. */
    public static synchronized FinalBitmap create(Context ctx) {
        if (instance == null || instance.context != ctx.getApplicationContext()) {
            instance = new FinalBitmap(ctx);
        }
        return instance;
    }

    /** Makes sure the disk cache folder exists. */
    public FinalBitmap init() {
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
        return this;
    }

    public void display(View imageView, String uri) {
        display(imageView, uri, 0, false, null, null);
    }

    public void display(View imageView, String uri, Bitmap loadingBitmap) {
        display(imageView, uri, 0, false, loadingBitmap, null);
    }

    public void display(View imageView, String uri, Bitmap loadingBitmap, Bitmap loadfailBitmap) {
        display(imageView, uri, 0, false, loadingBitmap, loadfailBitmap);
    }

    /**
     * Loads the image decoded for about imageWidth pixels across (0: the screen size); with
     * fitWidth the bitmap is then scaled to exactly that width, keeping its proportions.
     */
    public void display(final View imageView, final String uri, final int imageWidth, final boolean fitWidth,
                        Bitmap loadingBitmap, final Bitmap loadfailBitmap) {
        if (imageView == null) {
            return;
        }
        if (uri == null || uri.length() == 0) {
            pending.remove(imageView);
            if (loadfailBitmap != null) {
                show(imageView, loadfailBitmap);
            }
            return;
        }
        final String key = memoryKey(uri, imageWidth, fitWidth);
        Bitmap cached = memoryCache.get(key);
        if (cached != null && !cached.isRecycled()) {
            pending.remove(imageView);
            show(imageView, cached);
            return;
        }
        pending.put(imageView, key);
        if (loadingBitmap != null) {
            show(imageView, loadingBitmap);
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                waitWhilePaused();
                Bitmap bitmap = null;
                try {
                    bitmap = load(uri, imageWidth, fitWidth);
                } catch (Exception e) {
                    Log.w(TAG, "cannot load " + uri + ": " + e);
                }
                final Bitmap result = bitmap;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!key.equals(pending.get(imageView))) {
                            return;
                        }
                        pending.remove(imageView);
                        if (result != null) {
                            show(imageView, result);
                        } else if (loadfailBitmap != null) {
                            show(imageView, loadfailBitmap);
                        }
                    }
                });
            }
        });
    }

    public void onPause() {
        synchronized (pauseLock) {
            paused = true;
        }
    }

    public void onResume() {
        synchronized (pauseLock) {
            paused = false;
            pauseLock.notifyAll();
        }
    }

    /** The bitmap for a URL from the memory cache, else from the disk cache; null when neither has it. */
    public Bitmap getBitmapFromCache(String key) {
        if (key == null) {
            return null;
        }
        Bitmap bitmap = memoryCache.get(memoryKey(key, 0, false));
        if (bitmap != null && !bitmap.isRecycled()) {
            return bitmap;
        }
        File file = localFile(key);
        if (file == null) {
            file = diskFile(key);
        }
        if (!file.exists()) {
            return null;
        }
        bitmap = decode(file, 0, false);
        if (bitmap != null) {
            memoryCache.put(memoryKey(key, 0, false), bitmap);
        }
        return bitmap;
    }

    /** Forgets a URL in both caches, so the next load fetches it again. */
    public void clearCache(String key) {
        if (key == null) {
            return;
        }
        String prefix = key + "#";
        for (String cachedKey : memoryCache.snapshot().keySet()) {
            if (cachedKey.startsWith(prefix)) {
                memoryCache.remove(cachedKey);
            }
        }
        File file = diskFile(key);
        if (file.exists() && !file.delete()) {
            Log.w(TAG, "cannot delete " + file);
        }
    }

    /**
     * Fetches a URL into the disk cache unless it is there already, and returns its bitmap (null
     * when it cannot be fetched or decoded). Blocks: call it off the main thread.
     */
    public Bitmap downBitmapToDiskCache(String url) {
        try {
            return load(url, 0, false);
        } catch (Exception e) {
            Log.w(TAG, "cannot fetch " + url + ": " + e);
            return null;
        }
    }

    private void waitWhilePaused() {
        synchronized (pauseLock) {
            while (paused) {
                try {
                    pauseLock.wait();
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    return;
                }
            }
        }
    }

    private Bitmap load(String uri, int width, boolean fitWidth) throws IOException {
        String key = memoryKey(uri, width, fitWidth);
        Bitmap bitmap = memoryCache.get(key);
        if (bitmap != null && !bitmap.isRecycled()) {
            return bitmap;
        }
        File file = localFile(uri);
        if (file == null) {
            file = diskFile(uri);
            if (!file.exists()) {
                fetch(uri, file);
            }
        }
        bitmap = decode(file, width, fitWidth);
        if (bitmap != null) {
            memoryCache.put(key, bitmap);
        }
        return bitmap;
    }

    private void fetch(String url, File file) throws IOException {
        init();
        File part = new File(file.getPath() + ".part");
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(10 * 1000);
            connection.setReadTimeout(10 * 1000);
            int status = connection.getResponseCode();
            if (status >= 300) {
                throw new IOException("HTTP " + status + " for " + url);
            }
            InputStream in = connection.getInputStream();
            OutputStream out = new FileOutputStream(part);
            try {
                byte[] buffer = new byte[8 * 1024];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            } finally {
                out.close();
                in.close();
            }
        } finally {
            connection.disconnect();
        }
        if (!part.renameTo(file)) {
            part.delete();
            throw new IOException("cannot store " + url);
        }
    }

    private Bitmap decode(File file, int width, boolean fitWidth) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int target = width > 0 ? width : Math.max(metrics.widthPixels, metrics.heightPixels);
        int sample = 1;
        if (target > 0) {
            while (options.outWidth / (sample * 2) >= target) {
                sample *= 2;
            }
        }
        options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(file.getPath(), options);
        if (bitmap != null && fitWidth && width > 0 && bitmap.getWidth() != width) {
            int height = Math.max(1, Math.round(bitmap.getHeight() * (width / (float) bitmap.getWidth())));
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, width, height, true);
            if (scaled != bitmap) {
                bitmap.recycle();
            }
            bitmap = scaled;
        }
        return bitmap;
    }

    private void show(View view, Bitmap bitmap) {
        if (view instanceof ImageView) {
            ((ImageView) view).setImageBitmap(bitmap);
        } else {
            view.setBackgroundDrawable(new BitmapDrawable(context.getResources(), bitmap));
        }
    }

    /** The file itself for a local path or file: URI; null for anything fetched over the network. */
    private static File localFile(String uri) {
        if (uri.startsWith("file://")) {
            return new File(uri.substring("file://".length()));
        }
        if (uri.startsWith("/")) {
            return new File(uri);
        }
        return null;
    }

    private File diskFile(String url) {
        return new File(cacheDir, FileNameGenerator.generator(url));
    }

    private static String memoryKey(String uri, int width, boolean fitWidth) {
        return uri + "#" + width + (fitWidth ? "f" : "");
    }
}
