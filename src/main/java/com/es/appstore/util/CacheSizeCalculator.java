/*
 * Lists the owner's directory once, adds up each entry's size, counts the entries and records each
 * file's modification time in the owner's map. The totals are set only when the listing succeeds;
 * otherwise the owner's values stay unchanged.
 */
package com.es.appstore.util;

import java.io.File;

class CacheSizeCalculator implements Runnable {
    final AvatarCache.FileCacheDir owner;
    CacheSizeCalculator(AvatarCache.FileCacheDir owner) {
        this.owner = owner;
    }
    @Override
    public void run() {
        File[] entries = this.owner.directory.listFiles();
        int t_i = 0;
        int num = 0;
        if (entries != null) {
            for (File entry : entries) {
                t_i += this.owner.getSize(entry);
                num++;
                this.owner.fileTimes.put(entry, entry.lastModified());
            }
            this.owner.totalSize.set(t_i);
            this.owner.fileCount.set(num);
        }
    }
}
