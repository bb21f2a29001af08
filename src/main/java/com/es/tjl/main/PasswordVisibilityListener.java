/*
 * Toggles the LoginActivity password field between masked and plain text, keeping its state in the
 * activity's passwordVisible flag and swapping the eye icon to match.
 */
package com.es.tjl.main;

import android.text.InputType;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.es.app.R;

class PasswordVisibilityListener implements View.OnClickListener {
    final ImageView eyeIcon;
    final LoginActivity activity;

    PasswordVisibilityListener(LoginActivity activity, ImageView eyeIcon) {
        this.activity = activity;
        this.eyeIcon = eyeIcon;
    }

    @Override
    public void onClick(View v) {
        // The field is looked up again on every click instead of being stored; the cast relies on
        // R.id.password being an EditText.
        EditText passwordEdit = (EditText) activity.findViewById(R.id.password);
        if (activity.passwordVisible) {
            eyeIcon.setBackgroundResource(R.drawable.eye_close);
            activity.passwordVisible = false;
            passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
        } else {
            eyeIcon.setBackgroundResource(R.drawable.eye_open);
            activity.passwordVisible = true;
            // Only the transformation method changes here; the input type keeps whatever value it
            // had, and the masking branch sets it again to the text password type.
            passwordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        }
    }
}
