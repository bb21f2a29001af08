/*
 * Applies the picker's current color to the activity, then stores it under the activity's colorKey
 * only when that key is non-empty. With an empty key the color is applied but not saved.
 */
package com.es.tjl.settings;

import android.view.View;

import com.es.tjl.app.PreferenceStore;
import com.es.appstore.util.AppUtils;

class SelectColorClickListener implements View.OnClickListener {
	SelectColorClickListener(final SelectColorActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.applyColor(activity.picker.getColor());
		if (!AppUtils.isEmpty(activity.colorKey))
			PreferenceStore.getInstance(activity).putInt(activity.colorKey,
					activity.picker.getColor());
	}

	final SelectColorActivity activity;
}
