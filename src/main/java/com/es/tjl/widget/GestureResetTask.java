package com.es.tjl.widget;

import android.os.Looper;

import com.es.appstore.util.CircleHitArea;

import java.util.TimerTask;

class GestureResetTask extends TimerTask {
    final GestureLockView view;

    GestureResetTask(GestureLockView view) {
        this.view = view;
    }

    /**
     * The Timer's own thread hands the task to the view's thread, which draws the path, so the
     * reset never runs while a frame is drawn.
     */
    @Override
    public void run() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            view.post(this);
            return;
        }
        view.touchX = view.touchY = 0;
        for (CircleHitArea area : view.cycles) {
            area.setEnabled(false);
        }
        view.linedCycles.clear();
        view.path.reset();
        // Input is accepted again only after the path and circles are cleared.
        view.canContinue = true;
        view.postInvalidate();
    }
}
