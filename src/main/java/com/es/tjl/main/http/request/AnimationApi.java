/*
 * Requests the effect endpoint and wraps the caller's callback so the raw response arrives parsed
 * as an Animation.
 */
package com.es.tjl.main.http.request;

import android.app.Activity;

import com.es.tjl.main.http.callback.AnimationCallback;

public class AnimationApi {

    public static void fetchAnimation(Activity activity, AnimationCallback callback) {
        EffectApi.requestEffect(activity, new AnimationCallBack(callback));
    }
}
