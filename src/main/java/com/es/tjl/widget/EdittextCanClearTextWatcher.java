package com.es.tjl.widget;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Shows or hides the clear icon as the text changes.
 */
class EdittextCanClearTextWatcher implements TextWatcher {
	final EdittextCanClear view;

	EdittextCanClearTextWatcher(EdittextCanClear view) {
		this.view = view;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		view.updateClearIcon();
	}

	@Override
	public void afterTextChanged(Editable s) {
	}
}
