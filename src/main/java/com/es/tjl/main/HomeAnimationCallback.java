/*
 * Receives the home animation request result. For animation type 0 it starts a worker thread
 * running AnimationPicDownloadTask, and that task later attaches a banner on the UI thread. Other
 * types and all failures get only the base AnimationCallback handling.
 */
package com.es.tjl.main;

import com.es.tjl.main.http.callback.AnimationCallback;
import com.es.tjl.main.http.entities.Animation;

class HomeAnimationCallback extends AnimationCallback {
    final HomeActivity activity;

    HomeAnimationCallback(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Animation animation) {
        // The base class handling runs before the type check, for every type.
        super.onSuccess(animation);
        switch (animation.getType()) {
            case 0:
                // The fetch runs off the UI thread, and the thread is kept in worker.
                activity.worker = new Thread(new AnimationPicDownloadTask(this, animation));
                activity.worker.start();
                break;
            default:
                break;
        }
    }

    @Override
    public void onFailure(int statusCode, String message) {
        super.onFailure(statusCode, message);
    }
}
