/*
 * Shows the feedback screen: onCreate inflates the layout, enables the header and sends
 * commit-button clicks to a FeedbackCommitListener built with this activity, while onStart titles
 * the header.
 */
package com.es.tjl.settings;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;

import com.es.tjl.R;
import com.es.tjl.widget.BaseActivity;

public class FeedbackActivity extends BaseActivity {

	private Button commitButton = null;
	Dialog dialog = null;
	Handler handler = null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.feedback_window);
		setHeaderEnabled(true);
		handler = new Handler();
		commitButton = (Button)findViewById(R.id.commit);
		// The listener receives this activity, so clicks act on this screen's context.
		commitButton.setOnClickListener(new FeedbackCommitListener(this));
	}
	@Override
	protected void onStart()
	{
		super.onStart();
		// Set in onStart rather than onCreate, so the title is reapplied each time the screen
		// becomes visible again.
		setHeaderText(R.string.feedback);
	}
}
