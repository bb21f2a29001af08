package com.es.tjl.settings;

import android.view.View;

import com.umeng.fb.FeedbackAgent;

/**
 * The commit button of FeedbackActivity: opens the feedback conversation, which takes the user's
 * feedback and keeps it.
 */
class FeedbackCommitListener implements View.OnClickListener {
	FeedbackCommitListener(final FeedbackActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		new FeedbackAgent(activity).g();
	}

	final FeedbackActivity activity;
}
