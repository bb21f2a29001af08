package com.es.tjl.widget;

import com.es.appstore.util.CircleHitArea;

import java.util.TimerTask;

class GestureResetTask extends TimerTask {
    final GestureLockView view;

    GestureResetTask(GestureLockView view) {
        this.view = view;
    }

    /**
     * Runs on the Timer's own thread, hence postInvalidate rather than invalidate.
     */
    @Override
    public void run() {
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
