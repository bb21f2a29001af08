/*
 * Opens one of three account screens from buttons: ChagePasswdActivity, AccountLockActivity or
 * AccountProtectActivity. ShowMessageActivity starts it through its not-self-login button. The
 * "ID" extra read in onCreate is forwarded unchanged as "ID" to whichever screen is opened. A
 * single click listener class routes each button by its view ID.
 */
package com.es.tjl.secret;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.es.app.R;
import com.es.tjl.account.AccountLockActivity;
import com.es.tjl.account.AccountProtectActivity;
import com.es.tjl.account.ChagePasswdActivity;
import com.es.tjl.widget.BaseActivity;

public class OptMyselfActivity extends BaseActivity{
    private int userId;
    private TextView titleText;
    private Button changePwButton, lockAccountButton, protectButton;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.opt_myself_layout);
        setHeaderEnabled(true);
        getRecords();
        bindViews();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The header text is applied in onStart, so it is set again each time the activity becomes
        // visible.
        setHeaderText(R.string._not_login_by_myself_);
    }

    private void getRecords(){
        // Reads the "ID" extra as an int; a missing key yields 0.
        userId = getIntent().getExtras().getInt("ID");
    }

    private void bindViews(){
        titleText = (TextView)this.findViewById(R.id.textView2);
        changePwButton = (Button)this.findViewById(R.id.change_pw_btn);
        lockAccountButton = (Button)this.findViewById(R.id.lock_account);
        protectButton = (Button)this.findViewById(R.id.login_protect_btn);

        // Each button gets its own listener instance; the listener holds no state and dispatches
        // on the clicked view's ID.
        changePwButton.setOnClickListener(new OptionClickListener());
        lockAccountButton.setOnClickListener(new OptionClickListener());
        protectButton.setOnClickListener(new OptionClickListener());
    }

    /**
     * The three open methods differ only in their target activity, and each passes userId under
     * the same "ID" key.
     */
    private void openChangePassword(){
        Intent intent = new Intent(OptMyselfActivity.this, ChagePasswdActivity.class);
        intent.putExtra("ID", userId);
        startActivity(intent);
    }
    private void openAccountLock(){
        Intent intent = new Intent(OptMyselfActivity.this, AccountLockActivity.class);
        intent.putExtra("ID", userId);
        startActivity(intent);
    }
    private void openAccountProtect(){
        Intent intent = new Intent(OptMyselfActivity.this, AccountProtectActivity.class);
        intent.putExtra("ID", userId);
        startActivity(intent);
    }

    /**
     * 修改密码，锁定账号，登录保护
     */
    class OptionClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            switch (view.getId()){
                case R.id.change_pw_btn:
                    openChangePassword();
                    break;
                case R.id.lock_account:
                    openAccountLock();
                    break;
                case R.id.login_protect_btn:
                    openAccountProtect();
                    break;
                // IDs other than the three buttons are ignored.
                default:
                    break;
            }
        }
    }
}
