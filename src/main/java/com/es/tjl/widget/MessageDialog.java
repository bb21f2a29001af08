package com.es.tjl.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.Spanned;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.es.app.R;

/**
 * Message dialog with a title, a message and one or two buttons, plus a close button in the title
 * bar for TwoBtnAndClose. The single button of OneBtn is the left one; in the two-button styles
 * the left one cancels and the right one confirms. Every button closes the dialog until a
 * listener of its own is set.
 */
public class MessageDialog extends Dialog {

    public enum DialogButtonStyle {
        OneBtn, TwoBtn, TwoBtnAndClose
    }

    private View topLayout;
    private TextView titleView;
    private TextView messageView;
    private ImageButton closeButton;
    private Button leftButton;
    private Button rightButton;

    public MessageDialog(Context context, DialogButtonStyle style, boolean cancelable) {
        this(context, style, R.style.DialogWithTwoBtn, cancelable);
    }

    /**
     * @param cancelable whether Back and a touch outside close the dialog
     */
    public MessageDialog(Context context, DialogButtonStyle style, int themeResId, boolean cancelable) {
        super(context, themeResId);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.widget_message_dialog);
        setCancelable(cancelable);
        setCanceledOnTouchOutside(cancelable);
        // 11/12 of the screen width, as the app's other dialogs; e.g. 720 px gives 660 px.
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = dm.widthPixels * 11 / 12;
        getWindow().setAttributes(lp);
        bindViews();
        applyStyle(style);
    }

    private void bindViews() {
        topLayout = findViewById(R.id.message_dialog_top);
        titleView = (TextView) findViewById(R.id.message_dialog_title_tv);
        messageView = (TextView) findViewById(R.id.message_dialog_message_tv);
        closeButton = (ImageButton) findViewById(R.id.message_dialog_close_btn);
        leftButton = (Button) findViewById(R.id.message_dialog_left_btn);
        rightButton = (Button) findViewById(R.id.message_dialog_right_btn);
        View.OnClickListener dismissListener = new DismissClickListener();
        closeButton.setOnClickListener(dismissListener);
        leftButton.setOnClickListener(dismissListener);
        rightButton.setOnClickListener(dismissListener);
    }

    private void applyStyle(DialogButtonStyle style) {
        if (style == DialogButtonStyle.OneBtn) {
            leftButton.setText(R.string.message_dialog_ok);
            rightButton.setVisibility(View.GONE);
            findViewById(R.id.message_dialog_btn_divider).setVisibility(View.GONE);
        } else {
            leftButton.setText(R.string.message_dialog_cancel);
            rightButton.setText(R.string.message_dialog_ok);
        }
        closeButton.setVisibility(style == DialogButtonStyle.TwoBtnAndClose ? View.VISIBLE : View.GONE);
    }

    /**
     * Closes the dialog if it is showing.
     */
    public void dismissDialog() {
        if (isShowing()) {
            dismiss();
        }
    }

    public void closeDialog() { dismissDialog(); }

    public void setTitleText(String title) {
        titleView.setText(title);
    }

    /**
     * Shows the title in the dialog's own title bar; the window has none.
     */
    @Override
    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public void setMessageText(String message) {
        messageView.setText(message);
    }

    public void setMessage(String message) { setMessageText(message); }

    public void setHtmlMessage(Spanned message) {
        messageView.setText(message);
    }

    /**
     * Background of the title bar.
     */
    public void setTopBackground(int resId) {
        topLayout.setBackgroundResource(resId);
    }

    public Button getLeftButton() {
        return leftButton;
    }

    public Button getRightButton() {
        return rightButton;
    }

    public Button getPrimaryButton() { return getLeftButton(); }

    public Button getActionButton() { return getLeftButton(); }

    public Button getNegativeButton() { return getLeftButton(); }

    public Button getCancelButton() { return getLeftButton(); }

    public Button getPositiveButton() { return getRightButton(); }

    public Button getConfirmButton() { return getRightButton(); }

    public void setLeftButton(int textResId, View.OnClickListener listener) {
        leftButton.setText(textResId);
        leftButton.setOnClickListener(listener);
    }

    public void setRightButton(int textResId, View.OnClickListener listener) {
        rightButton.setText(textResId);
        rightButton.setOnClickListener(listener);
    }

    public void setNegativeButton(int textResId, View.OnClickListener listener) { setLeftButton(textResId, listener); }

    public void setPositiveButton(int textResId, View.OnClickListener listener) { setRightButton(textResId, listener); }

    public void setRightButtonText(String text, View.OnClickListener listener) {
        rightButton.setText(text);
        rightButton.setOnClickListener(listener);
    }

    /**
     * Listener of the title bar's close button, shown only in TwoBtnAndClose.
     */
    public void setOnCloseClickListener(View.OnClickListener listener) {
        closeButton.setOnClickListener(listener);
    }

    class DismissClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            dismissDialog();
        }
    }
}
