/*
 * Shows a centered, non-cancelable list of the accounts held by AccountManager. When a row is
 * tapped, its text goes to a ResultCallback and the dialog closes. The constructor inflates the
 * layout, binds the views and an adapter over the shared accountNames list, and then fills that
 * list, so the adapter exists before loadAccounts notifies it. Rows are shown through
 * AppUtils.maskAccount, while the callback gets the unmasked name or id string.
 */
package com.es.tjl.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.es.app.R;
import com.es.tjl.account2.AccountInfo;
import com.es.tjl.callback2.ResultCallback;
import com.es.tjl.main.AccountManager;
import com.es.appstore.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class AccountListDialog extends Dialog {
    private Context context;

    private TextView titleView;

    private ListView accountListView;

    private AccountAdapter accountAdapter;

    private ImageView closeImage;

    /**
     * The adapter keeps this same list instance, so a refresh only needs to clear and refill the
     * list and call notifyDataSetChanged.
     */
    private List<String> accountNames = new ArrayList<>();

    private ResultCallback listener = null;

    /**
     * Private, so callers go through the create factories; both factories pass false for
     * canceledOnTouchOutside.
     */
    private AccountListDialog(final Context context, final ResultCallback callback, boolean canceledOnTouchOutside, boolean showAccountName) {
        super(context, R.style.CustomDialogAnim);
        this.context = context;
        listener = callback;
        setCanceledOnTouchOutside(canceledOnTouchOutside);
        // setCancelable takes the same flag, so with false neither the back key nor an outside
        // touch can cancel the dialog.
        setCancelable(canceledOnTouchOutside);
        setContentLayout(R.layout.dialog_with_account_list_layout);
        initViews();
        // Must come after initViews, because loadAccounts calls notifyDataSetChanged on the
        // adapter created there.
        loadAccounts(showAccountName);
    }

    private void setContentLayout(int layoutId) {
        View view = LayoutInflater.from(context).inflate(layoutId, null);
        setContentView(view);
        getWindow().setGravity(Gravity.CENTER);
    }

    private void initViews() {
        closeImage = (ImageView) findViewById(R.id.login_header_close_imv);
        closeImage.setOnClickListener(new CloseClickListener());
        titleView = (TextView) findViewById(R.id.login_quick_title_tv);
        accountListView = (ListView) findViewById(R.id.login_quick_listview);
        accountAdapter = new AccountAdapter(accountNames);
        accountListView.setAdapter(accountAdapter);
        accountListView.setOnItemClickListener(new ItemClickListener());
    }


    public static AccountListDialog create(final Context context, final ResultCallback callback){
        // Lists account names.
        return new AccountListDialog(context,callback,false,true);
    }

    public static AccountListDialog create(final Context context, boolean showAccountName, final ResultCallback callback){
        // Passing false for showAccountName lists account ids instead of names.
        return new AccountListDialog(context, callback, false, showAccountName);
    }



    public void showDialog() {
        // Guarded, so a repeated call does nothing while the dialog is already showing.
        if (!isShowing()) {
            show();
        }
    }

    public void dismissDialog() {
        if (isShowing()) {
            dismiss();
        }
    }

    /** Lists account names, or account ids when {@code account} is false. */
    private void loadAccounts(boolean account) {
        AccountManager.getInstance().initialize(context);
        // Clearing first keeps a reload from adding duplicates; the list is rebuilt in the order
        // AccountManager returns.
        accountNames.clear();
        for (AccountInfo account2 : AccountManager.getInstance().getAccounts()) {
            if (account) {
                accountNames.add(account2.accountName);
            } else {
                // For example, account id 1024 becomes the string "1024", and that string is also
                // what the callback gets.
                accountNames.add(String.valueOf(account2.accountId));
            }
        }
        accountAdapter.notifyDataSetChanged();
    }

    public void setTitleText(final String title) {
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    public void setTitleRes(final int titleId) {
        if (titleView != null) {
            titleView.setText(titleId);
        }
    }


    class CloseClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                // Only the close icon's id is handled; a click on any other view does nothing.
                case R.id.login_header_close_imv:
                    dismissDialog();
                    break;
            }
        }
    }

    class ItemClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The position indexes accountNames directly, since getItemId returns the position,
            // and the value passed on is the raw, unmasked string.
            String account = accountNames.get(position);
            if (listener != null) {
                listener.onResult(account);
            }
            // The dialog closes after the callback runs, and it also closes when no listener is
            // set.
            dismissDialog();
        }
    }

    private static class ViewHolder {
        TextView accountView;
    }

    class AccountAdapter extends BaseAdapter {

        private List<String> names;

        public AccountAdapter(List<String> list) {
            names = list;
        }

        @Override
        public int getCount() {
            return names.size();
        }

        @Override
        public Object getItem(int position) {
            return names.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            // A recycled row takes its ViewHolder from the view's tag, so findViewById is not
            // called again.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_quick_login, parent, false);
                holder = new ViewHolder();
                holder.accountView = ((TextView) convertView.findViewById(R.id.item_quick_login_account_tv));
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            String account = names.get(position);
            // Masking happens only here, when the row is displayed; accountNames keeps the
            // original strings.
            account = AppUtils.maskAccount(account);
            holder.accountView.setText(account);
            return convertView;
        }
    }



}
