/*
 * Click handler for submitting a verification code. It reads the EditText with id code. If the
 * text is shorter than 6 characters, it shows the length-error toast; otherwise it shows progress
 * and calls submitVerification.
 */
package com.es.tjl.main;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.es.app.R;

class VerifyCodeClickListener implements View.OnClickListener {
    final BindingActivity activity;

    VerifyCodeClickListener(BindingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EditText codeField = (EditText) activity.findViewById(R.id.code);
        // Only the length is checked, so any characters pass: "12345" is rejected, while "abcdef"
        // and "1234567" are accepted.
        if (codeField.getText().toString().length() < 6) {
            Toast.makeText(activity, activity.resources.getString(R.string.verify_code_length_error), Toast.LENGTH_SHORT).show();
        } else {
            activity.showProgress();
            activity.submitVerification();
        }
    }
}
