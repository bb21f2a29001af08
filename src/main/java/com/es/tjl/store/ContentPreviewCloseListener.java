/*
 * Closes the preview screen it was built with by finishing that activity on any click.
 */
package com.es.tjl.store;

import android.view.View;

class ContentPreviewCloseListener implements View.OnClickListener {
	final ContentPreviewActivity activity;
	ContentPreviewCloseListener(ContentPreviewActivity context) {
		this.activity = context;
	}
	@Override
	public void onClick(View view) {
		activity.finish();
	}
	
}
