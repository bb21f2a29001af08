package com.es.tjl.main.center;

import com.umeng.fb.FeedbackAgent;

/**
 * Keeps the user info (the account id as contact) set on the agent; run off the main thread.
 */
class FeedbackTask implements Runnable {
    final CenterFragment fragment;
    private final FeedbackAgent agent;

    FeedbackTask(CenterFragment fragment, FeedbackAgent agent) {
        this.fragment = fragment;
        this.agent = agent;
    }

    @Override
    public void run() {
        agent.updateUserInfo();
    }
}
