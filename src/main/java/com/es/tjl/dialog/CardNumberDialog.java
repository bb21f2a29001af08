/*
 * Asks for a card number typed as three numeric parts, next to three labels filled through
 * setCardNumbers, and reports the joined digits to an InputCallback. Typing two or more characters
 * in the first or second field moves focus to the next field. The confirm button, or an editor
 * action on the third field, calls submit. submit always closes the dialog first, rejects any
 * empty or non-numeric part with a toast, and only otherwise calls the callback.
 */
package com.es.tjl.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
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
 * 卡号验证
 */
 public class CardNumberDialog extends Dialog {
    /** 上下文 */
    private Context context;

    /** 卡号第一部分 */
    private TextView cardNum1View;

    /** 卡号第二部分 */
    private TextView cardNum2View;

    /** 卡号第三部分 */
    private TextView cardNum3View;

    /** 卡号第一部分输入框 */
    private EditText cardNum1Edit;

    /** 卡号第二部分输入框 */
    private EditText cardNum2Edit;

    /** 卡号第三部分输入框 */
    private EditText cardNum3Edit;

    /** 确定按钮 */
    private Button confirmButton;

    /** 取消按钮 */
    private Button cancelButton;

    /** 回调 */
    private InputCallback callback = null;

    /**
     * The caller picks the theme. setCancelable is not called, so the back key keeps the Dialog
     * default and can cancel the dialog.
     */
    public CardNumberDialog(Context context, int themeResId, boolean canceledOnTouchOutside) {
        super(context, themeResId);
        this.context = context;
        setCanceledOnTouchOutside(canceledOnTouchOutside);
        initLayout();
    }

    /**
     * 初始化
     */
    private void initLayout() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_with_two_btn_card_layout, null);
        setContentView(view);
        getWindow().setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        DisplayMetrics dm = UiUtils.getDisplayMetrics(context);
        // Multiplication runs before the integer division, so a 1080 px wide screen gives 1080 *
        // 11 / 12 = 990 px.
        lp.width = (dm.widthPixels * 11 / 12);
        getWindow().setAttributes(lp);
        // Runs after setContentView, because findViewById needs the inflated content.
        bindViews();
    }

    /**
     *绑定
     */
    void bindViews() {
        cancelButton = (Button) findViewById(R.id.dialog_btn01);
        confirmButton = (Button) findViewById(R.id.dialog_btn02);
        cardNum1View = (TextView) findViewById(R.id.card_num_1_tv);
        cardNum2View = (TextView) findViewById(R.id.card_num_2_tv);
        cardNum3View = (TextView) findViewById(R.id.card_num_3_tv);
        cardNum1Edit = (EditText) findViewById(R.id.card_num_1_edt);
        cardNum2Edit = (EditText) findViewById(R.id.card_num_2_edt);
        cardNum3Edit = (EditText) findViewById(R.id.card_num_3_edt);
        cancelButton.setOnClickListener(new CardClickListener());
        confirmButton.setOnClickListener(new CardClickListener());
        cardNum1Edit.addTextChangedListener(new CardNumberWatcher());
        cardNum2Edit.addTextChangedListener(new CardNumberWatcher());
        // The third field gets no watcher because there is no field after it; its editor action
        // submits instead.
        cardNum3Edit.setOnEditorActionListener(new CardEditorActionListener());
    }

    /**
     * 设置卡号信息
     * @param num1
     * @param num2
     * @param num3
     */
    public void setCardNumbers(final String num1,final String num2,final String num3) {
        cardNum1View.setText(num1);
        cardNum2View.setText(num2);
        cardNum3View.setText(num3);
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
        // With no callback set, submit still closes the dialog and validates the input, but
        // reports nothing.
        this.callback = callback;
    }


    class CardClickListener implements View.OnClickListener{
        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.dialog_btn01:
                    CardNumberDialog.this.dismissDialog();
                    break;
                case R.id.dialog_btn02:
                    CardNumberDialog.this.submit();
                    break;
            }
        }
    }

    /** 提交 */
    private void submit() {
        // 关闭 Dialog
        CardNumberDialog.this.dismissDialog();
        // 获取输入框信息
        String num1 = cardNum1Edit.getText().toString().trim();
        // Each part is trimmed, so surrounding spaces do not count in the empty and numeric
        // checks.
        String num2 = cardNum2Edit.getText().toString().trim();
        String num3 = cardNum3Edit.getText().toString().trim();
        // 判断是否为空
        if(AppUtils.isEmpty(num1)|| AppUtils.isEmpty(num2) || AppUtils.isEmpty(num3)){
            // Empty and non-numeric input share one error message. The dialog is already closed by
            // this point, so retrying means opening it again.
            UiUtils.showToast(context, R.string._input_verify_card_num_error);
            return;
        }
        // 判断是否为数字
        if(!AppUtils.isNumeric(num1) || !AppUtils.isNumeric(num2) || !AppUtils.isNumeric(num3)){
            UiUtils.showToast(context, R.string._input_verify_card_num_error);
            return;
        }
        // 进行回调
        if (callback != null) {
            // The parts are joined with no separator; for example, "12", "34" and "56" give
            // "123456".
            callback.onInput(num1+num2+num3);
        }
    }

    /** 输入满两位后跳到下一个输入框 */
    class CardNumberWatcher implements TextWatcher{
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Both watchers share this logic, so the focus check decides whether to move on from
            // the first field or from the second. For example, the second digit typed into the
            // first field moves focus to the second field.
            if(s.length() >= 2){
                if(cardNum1Edit.isFocused()){
                    cardNum2Edit.requestFocus();
                }else if(cardNum2Edit.isFocused()){
                    cardNum3Edit.requestFocus();
                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    class CardEditorActionListener implements TextView.OnEditorActionListener{
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // Submits on the IME Done action, or on any key-down event the editor passes along,
            // such as a hardware Enter key.
            if(actionId == EditorInfo.IME_ACTION_DONE || (event != null && event.getAction() == KeyEvent.ACTION_DOWN)){
                CardNumberDialog.this.submit();
            }
            // Returning false leaves the event unconsumed, so the editor's default handling still
            // runs.
            return false;
        }
    }

}
