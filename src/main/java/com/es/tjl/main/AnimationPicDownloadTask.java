/*
 * Runs on the worker thread that HomeAnimationCallback starts. It fetches the bitmap for the
 * animation's picture path through the activity's bitmap cache and stores it in activity.bitmap,
 * then posts BannerViewAttachTask to the UI thread.
 */
package com.es.tjl.main;

import com.es.tjl.main.http.entities.Animation;

class AnimationPicDownloadTask implements Runnable {
    final HomeAnimationCallback callback;
    final Animation animation;

    AnimationPicDownloadTask(HomeAnimationCallback callback, Animation animation) {
        this.callback = callback;
        this.animation = animation;
    }

    @Override
    public void run() {
        // The shared field has to be set before the UI task is posted, because
        // BannerViewAttachTask reads activity.bitmap when it runs.
        callback.activity.bitmap = callback.activity.bitmapCache.downBitmapToDiskCache(animation.getPicpath());
        callback.activity.runOnUiThread(new BannerViewAttachTask(this));
    }
}
