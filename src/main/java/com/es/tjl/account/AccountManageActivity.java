/*
 * Lists the accounts held by AccountManager in a swipeable list and marks the current one. A mask
 * panel offers change, bind and unbind actions for the account at selectedIndex. getRecords wires
 * all views once in onCreate, onStart reloads the list, and getView gives each row listeners bound
 * to its own account. Both unbind paths in the panel go through confirmUnbind, and doUnbind sends
 * the unbind packet with the chosen type.
 */
package com.es.tjl.account;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dh.logsdk.log.Log;
import com.es.app.R;
import com.es.app.Config2;
import com.es.appstore.util.AppUtils;
import com.es.appstore.util.ServerApi;
import com.es.appstore.util.UiUtils;
import com.es.tjl.account2.AccountInfo;
import com.es.tjl.main.AccountManager;
import com.es.tjl.dialog.LoadingDialog;
import com.es.tjl.net.SocketConnector;
import com.es.tjl.net.packet.AccountSerialRequest;
import com.es.tjl.widget.BaseActivity;
import com.es.tjl.widget.ListViewCanRefresh;

import java.util.List;

public class AccountManageActivity extends BaseActivity {
	private ListViewCanRefresh accountList;
	private AccountAdapter adapter;
	private List<AccountInfo> accounts = null;
	private View animView;
	private Button backBtn;
	private boolean loading = false;
	private TextView cancelTxt;
	private TextView addTxt;
	View maskView;
	TextView changeTxt, bindTxt, unbindTxt;
	/**
	 * Position in accounts that the mask panel acts on; reset to 0 after every panel click.
	 */
	int selectedIndex;
	
	private static final float SWIPE_OFFSET_RATIO = 0.1f;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.account_manager);
		AccountManager accMgr = AccountManager.getInstance();
		// AccountManager gets this context before any lookup, and refreshAccounts in onStart then
		// reads its list.
		accMgr.initialize(this);
		this.getRecords();
	}

	private void getRecords() {
		backBtn = (Button) findViewById(R.id.header_back_btn);
		backBtn.setOnClickListener(new ManageCloseClickListener(this));
		accountList = (ListViewCanRefresh) findViewById(R.id.account_listview);
		adapter = new AccountAdapter();
		accountList.setAdapter(adapter);

		accountList.setSwipeListViewListener(new SwipeListener());
		View footerView = View.inflate(this,
				R.layout.account_manager_list_view_foot_view, null);
		footerView.setClickable(false);
		// Any existing foot view is removed first, so the list ends with the inflated footer
		// alone.
		View view = accountList.getFootView();
		if(view != null){
			accountList.removeFooterView(view);
		}
		accountList.addFooterView(footerView);
		//设置侧滑时候右侧的offset值
		float dimension = getResources().getDimension(R.dimen.account_list_h);
		DisplayMetrics dm = getResources().getDisplayMetrics();
		// The left offset is the screen width minus the account_list_h dimension; for example,
		// 1080 px minus 240 px gives 840 px. The right offset is 0.
		accountList.setOffsetLeft(dm.widthPixels-dimension);
		accountList.setOffsetRight(0);

		accountList.setSwipeMode(0);

		ItemClickListener listener = new ItemClickListener();
		maskView = findViewById(R.id.account_mgr_frame);
		maskView.setOnClickListener(listener);
		animView = findViewById(R.id.account_mgr_anim);
		changeTxt = (TextView) findViewById(R.id.account_change_txtv);
		changeTxt.setOnClickListener(listener);
		bindTxt = (TextView) findViewById(R.id.account_bind_txtv);
		bindTxt.setOnClickListener(listener);
		unbindTxt = (TextView) findViewById(R.id.account_unbind_txtv);
		unbindTxt.setOnClickListener(listener);
		cancelTxt = (TextView) findViewById(R.id.cancel_txtv);
		cancelTxt.setOnClickListener(listener);

		addTxt = (TextView) findViewById(R.id.account_add_txtv);
		// The plus sign is coloured through an HTML font tag placed before the localized
		// add-account text.
		addTxt.setText(Html.fromHtml("<font color='#27a2ff'>+</font>  " + this.getString(R.string.addaccount)));
		addTxt.setOnClickListener(new AddAccountClickListener(this));
	}

	/**
	 * Checks ServerApi.isBound first, so an account already bound only gets a toast.
	 */
	private void tryBindAccount(AccountInfo account) {
		if (ServerApi.isBound(account)) {
			UiUtils.showToast(this, R.string.account_already_bound);
		} else {
			ServerApi.bindAccount(this, account);
		}
	}

	/**
	 * The op code (3 for bound accounts, 25 otherwise) is handed to ManageOperationCallback, and
	 * the cancel side gets EmptyOperationCallback.
	 */
	void confirmUnbind(AccountInfo account, int op) {
		UiUtils.showOkCancelDialog(this,
				R.string.closebinding_account, new ManageOperationCallback(this, account, op),
				new EmptyOperationCallback(this)).show();
	}

	@Override
	protected void onStart() {
		super.onStart();
		this.refreshAccounts();
	}

	final void refreshAccounts() {
		// The list is fetched again on each onStart, so changes made on other screens show up. The
		// null check covers a call made before getRecords has created the adapter.
		accounts = AccountManager.getInstance().getAccounts();
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
	}

	private static class ItemViewHolder {
		View itemView;
		RelativeLayout unbindLayout;
		TextView accountIdTxt;
		ImageView selectedImg;
	}

	class AccountAdapter extends BaseAdapter {
		final AccountManageActivity activity = AccountManageActivity.this;

		private AccountAdapter() {
		}

		@Override
		public int getCount() {
			// A null list counts as empty.
			return accounts == null ? 0 : accounts.size();
		}

		@Override
		public Object getItem(int position) {
			return accounts == null ? null : accounts.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			// A new row is inflated and its views cached in the tag; recycled rows reuse the
			// cached holder.
			final ItemViewHolder holder;
			if (convertView == null) {
				convertView = LayoutInflater.from(AccountManageActivity.this)
						.inflate(R.layout.account_manager_list_view_item,
								parent, false);
				holder = new ItemViewHolder();
				holder.itemView = convertView
						.findViewById(R.id.item_account_display);
				holder.accountIdTxt = (TextView) convertView
						.findViewById(R.id.account_manager_account_id);
				holder.selectedImg  = (ImageView)convertView.findViewById(R.id.account_selected_imv);
				holder.unbindLayout = (RelativeLayout) convertView
						.findViewById(R.id.item_account_unbind);
				convertView.setTag(holder);
			} else {
				holder = (ItemViewHolder) convertView.getTag();
			}

			AccountInfo account = accounts.get(position);
			AccountInfo currentAccount = AccountManager.getInstance().getCurrentAccount();
			// The current account gets the selected drawable and the others the right-cursor one;
			// matching is by name only.
			if(isSameAccount(account,currentAccount)){
				holder.selectedImg.setBackgroundResource(R.drawable.selected);
			}else{
				holder.selectedImg.setBackgroundResource(R.drawable.btn_rightcursor_selector);
			}
			// An empty name shows the account id with an account-error notice in red. Otherwise
			// the name is shown masked through AppUtils.maskAccount.
			if (TextUtils.isEmpty(account.accountName)) {
				String text = account.accountId
						+ "(账号异常, 请重新登录)";
				holder.accountIdTxt.setText(text);
				holder.accountIdTxt
						.setTextColor(getResources().getColor(R.color.redf40d21));
			} else {
				holder.accountIdTxt.setText(AppUtils.maskAccount(account.accountName));
				holder.accountIdTxt.setTextColor(getResources().getColor(R.color.textColorPrimaryLight));
			}
			// Both listeners are rebuilt on every call because a recycled row may now show a
			// different account and position.
			holder.unbindLayout.setOnClickListener(new AccountActionClickListener(this, account));
			holder.itemView.setOnClickListener(new AccountRowClickListener(this, position, account, currentAccount));
			return convertView;
		}

		/**
		 * Returns false when there is no current account. Otherwise it compares only the names,
		 * and TextUtils.equals treats two null names as equal.
		 */
		public boolean isSameAccount(AccountInfo newAccount, AccountInfo originalAccount){
			if(originalAccount == null){
				return false;
			}
			return TextUtils.equals(newAccount.accountName, originalAccount.accountName);
		}
	}

	private class ItemClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			int id = v.getId();
			// The account is read before the switch, so cancel and mask clicks also call
			// accounts.get(selectedIndex).
			AccountInfo acc = accounts.get(selectedIndex);
			Log.d(acc.toString());
			switch (id) {
			case R.id.account_change_txtv:
				// Sets the current account by name, then redraws the list so the selected drawable
				// moves.
				AccountManager.getInstance().setCurrentAccount(
						AccountManageActivity.this, acc.accountName);
				refreshAccounts();
				maskView.setVisibility(View.GONE);
				break;
			case R.id.account_bind_txtv:
				tryBindAccount(acc);
				maskView.setVisibility(View.GONE);
				break;
			case R.id.account_unbind_txtv:
				// Bound accounts confirm with op 3; unbound ones go through unbindAccount, which
				// confirms with op 25.
				boolean isBinded = ServerApi.isBound(acc);
				if(isBinded){
					confirmUnbind(acc, 3);
				}else{
					unbindAccount(acc);
				}
				maskView.setVisibility(View.GONE);
				break;
			case R.id.cancel_txtv:
			default:
				maskView.setVisibility(View.GONE);
			}
			// Runs after every click, whatever the action.
			selectedIndex = 0;
		}
	}

	private void unbindAccount(AccountInfo account) {
		confirmUnbind(account, 25);
	}

	/**
	 * Sends an AccountSerialRequest with the account id and the serial number from AccountManager.
	 * The 1024-byte response buffer, dialog, account and type go to UnbindResultRunnable, while
	 * BindFailureRunnable gets the dialog.
	 */
	void doUnbind(AccountInfo account, int type) {
		AccountSerialRequest req = new AccountSerialRequest();
		req.setAccountId(account.accountId);
		req.setSerial(AccountManager.getInstance().getSerialNumber());

		final byte[] res = new byte[1024];
		LoadingDialog wd = new LoadingDialog(this);
		wd.showIfAttached();

		SocketConnector.getInstance().sendRequest(Config2.getHost(), Config2.serverPort,
				req.toBytes(), res,
				new UnbindResultRunnable(AccountManageActivity.this, wd, res, account, type),
				new BindFailureRunnable(AccountManageActivity.this, wd));
	}
	
	/**
	 * Passes front-view clicks on to the base listener and adds nothing of its own.
	 */
	private class SwipeListener extends com.fortysevendeg.swipelistview.BaseSwipeListViewListener {

		@Override
		public void onClickFrontView(int position) {
			super.onClickFrontView(position);
		}
	}

}
