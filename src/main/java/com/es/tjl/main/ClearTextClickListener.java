/*
 * One-shot click listener for an EditText: the first click empties the field. The view must be an
 * EditText or the cast fails.
 */
package com.es.tjl.main;

import android.view.View;
import android.widget.EditText;

class ClearTextClickListener implements View.OnClickListener {
    final BindingActivity activity;

    ClearTextClickListener(BindingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ((EditText) v).setText("");
        // Removing itself means later clicks leave newly typed text alone.
        v.setOnClickListener(null);
    }
}
