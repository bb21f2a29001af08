package com.es.appstore.util;

import android.content.Context;

import com.dh.logsdk.log.Log;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Small string cache kept in files, one directory per cache name (the account id) under the app's
 * cache dir, one file per key. A value put with a lifetime is stored behind its save time and
 * lifetime ("savedMillis-seconds "); getString reads it as null once the lifetime has passed,
 * while getExpirableValue still returns it and isExpired tells. When the directory grows past its
 * size or file limit, the least recently used files are dropped.
 */
public class AvatarCache {

    private static final long MAX_SIZE = 50 * 1024 * 1024;

    private static final int MAX_COUNT = Integer.MAX_VALUE;

    private static final Pattern STAMP = Pattern.compile("^(\\d{13})-(\\d+) ");

    private static final Map<String, AvatarCache> instances = new HashMap<String, AvatarCache>();

    private final FileCacheDir cacheDir;

    private AvatarCache(File directory) {
        if (!directory.exists() && !directory.mkdirs()) {
            Log.e("AvatarCache", "cannot create " + directory.getAbsolutePath());
        }
        cacheDir = new FileCacheDir(directory, MAX_SIZE, MAX_COUNT);
    }

    /**
     * One instance per cache name, shared by all callers.
     */
    public static AvatarCache getInstance(Context context, String cacheName) {
        File directory = new File(new File(context.getCacheDir(), "AvatarCache"), cacheName);
        synchronized (instances) {
            AvatarCache cache = instances.get(directory.getAbsolutePath());
            if (cache == null) {
                cache = new AvatarCache(directory);
                instances.put(directory.getAbsolutePath(), cache);
            }
            return cache;
        }
    }

    /**
     * Stores value with no lifetime, replacing any earlier value of the key.
     */
    public void putString(String key, String value) {
        write(key, value);
    }

    /**
     * Stores value for the given number of seconds.
     */
    public void putString(String key, String value, int seconds) {
        write(key, System.currentTimeMillis() + "-" + seconds + " " + value);
    }

    /**
     * The stored value, or null when there is none or its lifetime has passed.
     */
    public String getString(String key) {
        String raw = read(key);
        return raw == null || isOutdated(raw) ? null : stripStamp(raw);
    }

    /**
     * The stored value even after its lifetime has passed; null when there is none.
     */
    public String getExpirableValue(String key) {
        String raw = read(key);
        return raw == null ? null : stripStamp(raw);
    }

    /**
     * True only for a stored value whose lifetime has passed.
     */
    public boolean isExpired(String key) {
        String raw = read(key);
        return raw != null && isOutdated(raw);
    }

    private static boolean isOutdated(String raw) {
        Matcher m = STAMP.matcher(raw);
        if (!m.find()) {
            return false;
        }
        long savedAt = Long.parseLong(m.group(1));
        long seconds = Long.parseLong(m.group(2));
        return System.currentTimeMillis() > savedAt + seconds * 1000;
    }

    private static String stripStamp(String raw) {
        Matcher m = STAMP.matcher(raw);
        return m.find() ? raw.substring(m.end()) : raw;
    }

    private void write(String key, String value) {
        File file = cacheDir.newFile(key);
        cacheDir.forget(file);
        OutputStream out = null;
        try {
            out = new FileOutputStream(file);
            out.write(value.getBytes("UTF-8"));
        } catch (IOException e) {
            Log.e("AvatarCache", "write " + key + ": " + e.getMessage());
        } finally {
            closeQuietly(out);
        }
        cacheDir.put(file);
    }

    private String read(String key) {
        File file = cacheDir.get(key);
        if (!file.exists()) {
            return null;
        }
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int n;
            while ((n = in.read(buffer)) != -1) {
                bytes.write(buffer, 0, n);
            }
            return bytes.toString("UTF-8");
        } catch (IOException e) {
            Log.e("AvatarCache", "read " + key + ": " + e.getMessage());
            return null;
        } finally {
            closeQuietly(in);
        }
    }

    private static void closeQuietly(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * The cache directory with its running totals. The totals and last-use times of the files
     * already there are counted on a background thread (CacheSizeCalculator); puts and reads keep
     * them current after that.
     */
    static class FileCacheDir {

        final File directory;

        final AtomicLong totalSize = new AtomicLong();

        final AtomicInteger fileCount = new AtomicInteger();

        final Map<File, Long> fileTimes = Collections.synchronizedMap(new HashMap<File, Long>());

        private final long sizeLimit;

        private final int countLimit;

        FileCacheDir(File directory, long sizeLimit, int countLimit) {
            this.directory = directory;
            this.sizeLimit = sizeLimit;
            this.countLimit = countLimit;
            new Thread(new CacheSizeCalculator(this)).start();
        }

        File newFile(String key) {
            return new File(directory, String.valueOf(key.hashCode()));
        }

        /**
         * The key's file, marked as used now.
         */
        File get(String key) {
            File file = newFile(key);
            if (file.exists()) {
                long now = System.currentTimeMillis();
                file.setLastModified(now);
                fileTimes.put(file, now);
            }
            return file;
        }

        /**
         * Takes an existing file out of the totals before it is overwritten.
         */
        void forget(File file) {
            if (fileTimes.remove(file) != null) {
                totalSize.addAndGet(-getSize(file));
                fileCount.decrementAndGet();
            }
        }

        /**
         * Counts a file just written, first dropping the least recently used files while the
         * limits would be passed.
         */
        void put(File file) {
            long size = getSize(file);
            while ((fileCount.get() + 1 > countLimit || totalSize.get() + size > sizeLimit) && removeOldest()) {
                // each round drops one file
            }
            totalSize.addAndGet(size);
            fileCount.incrementAndGet();
            long now = System.currentTimeMillis();
            file.setLastModified(now);
            fileTimes.put(file, now);
        }

        long getSize(File file) {
            return file.length();
        }

        /**
         * Deletes the file used longest ago; false when no file is known.
         */
        private boolean removeOldest() {
            File oldest = null;
            synchronized (fileTimes) {
                long oldestTime = Long.MAX_VALUE;
                for (Map.Entry<File, Long> entry : fileTimes.entrySet()) {
                    if (entry.getValue() < oldestTime) {
                        oldestTime = entry.getValue();
                        oldest = entry.getKey();
                    }
                }
            }
            if (oldest == null) {
                return false;
            }
            forget(oldest);
            oldest.delete();
            return true;
        }
    }
}
