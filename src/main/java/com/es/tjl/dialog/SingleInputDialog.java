/*
 * Asks for one numeric value and reports it to an InputCallback. The confirm button, or an editor
 * action on the field, calls submit. submit always closes the dialog first and trims the text. If
 * the text is empty or not numeric it shows a toast instead of calling back. The window is
 * centered at eleven twelfths of the screen width, for example 990 px on a 1080 px screen.
 */
package com.es.tjl.dialog;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.es.app.R;
import com.es.tjl.callback.InputCallback;
import com.es.appstore.util.AppUtils;
import com.es.appstore.util.UiUtils;

/**
 * 单输入框验证
 */
 public class SingleInputDialog extends Dialog {
    /** 上下文 */
    private Context context;

    /** 输入框 */
    private EditText inputEdit;

    /** 确定按钮 */
    private Button confirmButton;

    /** 取消按钮 */
    private Button cancelButton;

    /** 回调 */
    private InputCallback callback = null;


    /**
     * The caller supplies the theme. Only outside-touch cancel is set here, so the back key keeps
     * the Dialog default.
     */
    public SingleInputDialog(Context context, int themeResId, boolean canceledOnTouchOutside) {
        super(context, themeResId);
        this.context = context;
        setCanceledOnTouchOutside(canceledOnTouchOutside);
        initLayout();
    }

    /**
     * 初始化
     */
    private void initLayout() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_with_two_btn_tongjunling_layout, null);
        setContentView(view);
        getWindow().setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        DisplayMetrics dm = UiUtils.getDisplayMetrics(context);
        lp.width = (dm.widthPixels * 11 / 12);
        getWindow().setAttributes(lp);
        // Views are bound only after setContentView has inflated them.
        bindViews();
    }

    /**
     *绑定
     */
    void bindViews() {
        cancelButton = (Button) findViewById(R.id.dialog_btn01);
        confirmButton = (Button) findViewById(R.id.dialog_btn02);
        inputEdit = (EditText) findViewById(R.id.dialog_edt);
        // Both buttons share one listener type, which branches on the view id.
        cancelButton.setOnClickListener(new InputClickListener());
        confirmButton.setOnClickListener(new InputClickListener());
        inputEdit.setOnEditorActionListener(new InputEditorActionListener());
    }

    /**
     * 关闭 Dialog
     */
    public void dismissDialog() {
        if (isShowing()) {
            dismiss();
        }
    }

    /**
     * 设置回调
     * @param callback
     */
    public void setCallback(final InputCallback callback) {
        // Without a callback, submit still closes the dialog and validates, but reports nothing.
        this.callback = callback;
    }

    class InputClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.dialog_btn01:
                    SingleInputDialog.this.dismissDialog();
                    break;
                case R.id.dialog_btn02:
                    SingleInputDialog.this.submit();
                    break;
            }
        }
    }

    /** 提交 */
    private void submit() {
        // 关闭 Dialog
        SingleInputDialog.this.dismissDialog();
        // 获取输入框信息
        String num1 = inputEdit.getText().toString().trim();
        // 判断是否为空
        if(AppUtils.isEmpty(num1)) {
            // This toast uses the same string resource as CardNumberDialog's error.
            UiUtils.showToast(context, R.string._input_verify_card_num_error);
            return;
        }
        // 判断是否为数字
        if(!AppUtils.isNumeric(num1)){
            UiUtils.showToast(context, R.string._input_verify_card_num_error);
            return;
        }
        // 进行回调
        if (callback != null) {
            // The trimmed text is passed on as a string, not parsed into a number.
            callback.onInput(num1);
        }
    }

    class InputEditorActionListener implements TextView.OnEditorActionListener{
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // Submits on IME Done, or on any key-down event the editor passes, such as a hardware
            // Enter key. Returning false keeps the default handling in place.
            if(actionId == EditorInfo.IME_ACTION_DONE || (event != null && event.getAction() == KeyEvent.ACTION_DOWN)){
                SingleInputDialog.this.submit();
            }
            return false;
        }
    }
}
