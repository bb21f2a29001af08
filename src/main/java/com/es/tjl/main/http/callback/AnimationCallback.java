/*
 * Receives a parsed Animation or an error code and message; both handlers are empty here.
 */
package com.es.tjl.main.http.callback;

import com.es.app.callback.Callback;
import com.es.tjl.main.http.entities.Animation;

public class AnimationCallback implements Callback<Animation> {

    @Override
    public void onSuccess(Animation result) {
    }

    @Override
    public void onFailure(int errno, String message) {
    }
}
