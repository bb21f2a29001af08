/*
 * Shows a notice dialog with no title and a transparent window background, holding a message and
 * two buttons. Their texts come from the argument bundle under the three KEY_ constants, and a
 * missing or empty entry keeps the layout's own text. Button clicks go through
 * NegativeClickListener and PositiveClickListener to notifyNegative and notifyPositive, which
 * forward to the Callback given to setListener. The buttons do not dismiss the dialog themselves,
 * and back or outside touches cannot cancel it.
 */
package com.es.tjl.dialog;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.es.app.R;

public class NoticeDialogFragment extends DialogFragment {
    public static final String KEY_CONTENT_TEXT = "content_txt";

    public static final String KEY_NEG_TEXT = "neg_txt";

    public static final String KEY_POS_TEXT = "pos_txt";

    private Button negButton;

    private Button posButton;

    private String contentText;

    private String negText;

    private String posText;

    private Callback listener;


    /**
     * The texts travel as fragment arguments, which the framework restores when it recreates the
     * fragment; the listener is not restored.
     */
    public static NoticeDialogFragment newInstance(Bundle args) {
        NoticeDialogFragment fragment = new NoticeDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, all three texts stay null and the layout's own texts are shown.
        if (getArguments() != null) {
            contentText = getArguments().getString(KEY_CONTENT_TEXT);
            negText = getArguments().getString(KEY_NEG_TEXT);
            posText = getArguments().getString(KEY_POS_TEXT);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Runs before the inflated view becomes the dialog content, which requestWindowFeature
        // requires.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        getDialog().setCanceledOnTouchOutside(false);
        setCancelable(false);
        View contentView = inflater.inflate(R.layout.dialog_notice, container);

        TextView txt = (TextView) contentView.findViewById(R.id.dialog_content_tv);
        if (!TextUtils.isEmpty(contentText)) {
            txt.setText(contentText);
        }

        Button negButton = (Button) contentView.findViewById(R.id.dialog_negativeBtn);
        if (!TextUtils.isEmpty(negText)) {
            negButton.setText(negText);
        }
        negButton.setOnClickListener(new NegativeClickListener(this));

        Button posButton = (Button) contentView.findViewById(R.id.dialog_positiveBtn);
        if (!TextUtils.isEmpty(posText)) {
            posButton.setText(posText);
        }
        posButton.setOnClickListener(new PositiveClickListener(this));
        return contentView;
    }


    public void notifyNegative() {
        if (listener != null) {
            listener.onNegativeClick();
        }
    }

    public void notifyPositive() {
        if (listener != null) {
            listener.onPositiveClick();
        }
    }


    public void setListener(Callback listener) {
        this.listener = listener;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Because the listener is dropped on detach, it must be set again on a newly attached
        // instance.
        listener = null;
    }

    public interface Callback {
        public void onNegativeClick();

        public void onPositiveClick();
    }
}
