/*
 * On the UI thread, builds a BannerView from the bitmap that AnimationPicDownloadTask stored on
 * the activity, keeps it in bannerView and adds it to the activity's container.
 */
package com.es.tjl.main;

import android.view.View;

import com.es.appstore.util.DeviceUtil;
import com.es.tjl.widget.BannerView;

class BannerViewAttachTask implements Runnable {
    final AnimationPicDownloadTask task;

    BannerViewAttachTask(AnimationPicDownloadTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.callback.activity.bannerView = new BannerView(task.callback.activity, task.callback.activity.bitmap);
        task.callback.activity.container.addView(task.callback.activity.bannerView);
        // Switches the banner to a software layer only when DeviceUtil.needsSoftwareLayer()
        // returns true. Otherwise the view keeps its default layer type.
        if (DeviceUtil.needsSoftwareLayer()) {
            task.callback.activity.bannerView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
    }
}
