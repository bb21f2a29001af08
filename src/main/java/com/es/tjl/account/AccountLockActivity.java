/*
 * Shows three timed switches for an account: lock all, lock Sanguo and lock TaFang. Their flags
 * are packed in account.enable and decoded through AppAccountOnOff. Each set method changes one or
 * all flags in a decoded copy, re-encodes it and sends it in an IdTypeRequest through
 * SocketConnector. refreshSwitches re-reads the stored account and redraws every switch from its
 * flags.
 */
package com.es.tjl.account;

import android.os.Bundle;
import android.view.View;

import com.es.app.R;
import com.es.app.Config2;
import com.es.tjl.account2.AccountInfo;
import com.es.tjl.dialog.LoadingDialog;
import com.es.tjl.entities.AppAccountOnOff;
import com.es.tjl.main.AccountManager;
import com.es.tjl.net.SocketConnector;
import com.es.tjl.net.packet.IdTypeRequest;
import com.es.tjl.widget.BaseActivity;
import com.es.tjl.widget.ImageSwitchButton;
import com.es.tjl.widget.SwitchButton;
import com.es.tjl.widget.TimeCallbacks.TimeListener;
import com.es.appstore.util.UiUtils;

public class AccountLockActivity extends BaseActivity {

	private SwitchButton lockAllBtn, lockSanguoBtn, lockTafangBtn;
	private int accountId;
	AccountInfo account;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.setContentView(R.layout.account_manager_lock_layout);
		this.setHeaderEnabled(true);
		// Order matters: the id must be read before loadAccount, and refreshSwitches needs both
		// the loaded account and the bound switches.
		this.getRecords();
		this.loadAccount();
		this.bindSwitches();
		this.refreshSwitches();
	}

	private void getRecords() {
		Bundle bundle = this.getIntent().getExtras();
		// The intent must carry extras; a missing ID gives 0.
		accountId = bundle.getInt("ID");
	}

	private void loadAccount() {
		account = AccountManager.getInstance()
				.findAccountById(accountId);
	}

	private void bindSwitches() {
		ImageSwitchButton imgSwitchBtn = (ImageSwitchButton) findViewById(R.id.lock_all_sbtn);
		lockAllBtn = imgSwitchBtn.getSwitchBtn();
		lockAllBtn.setOnCheckedChangeListener(new AccountLockSwitchListener(this));

		imgSwitchBtn = (ImageSwitchButton) findViewById(R.id.lock_meng_sanguo_sbtn);
		lockSanguoBtn = imgSwitchBtn.getSwitchBtn();
		lockSanguoBtn.setOnCheckedChangeListener(new AccountLockSecondSwitchListener(this));

		imgSwitchBtn = (ImageSwitchButton) findViewById(R.id.lock_meng_tafang_sbtn);
		lockTafangBtn = imgSwitchBtn.getSwitchBtn();
		lockTafangBtn.setOnCheckedChangeListener(new AccountLockThirdSwitchListener(this));
		// Each switch gets its own timer and its own LockTimeListener, which toasts the busy time
		// the timer reports.
		lockAllBtn.enableTimer();
		lockSanguoBtn.enableTimer();
		lockTafangBtn.enableTimer();
		lockAllBtn.setOnTimeListening(new LockTimeListener());
		lockSanguoBtn.setOnTimeListening(new LockTimeListener());
		lockTafangBtn.setOnTimeListening(new LockTimeListener());
	}

	final void refreshSwitches() {
		// Re-reads the account by id so the switches follow the stored enable value.
		account = AccountManager.getInstance()
				.findAccountById(account.accountId);
		AppAccountOnOff accountOnOffData = AppAccountOnOff
				.getAccountOnOff(account.enable);
		// 锁定所有
		int lockAll = accountOnOffData.getLockAll();
		// Lock-all wins: any value of 1 or more checks all three switches and disables the two
		// game switches, whatever their own flags say. Otherwise each game switch shows its own
		// flag. For example, lockAll 0, Sanguo 1 and TaFang 0 checks only the Sanguo switch.
		if (lockAll >= 1) {
			lockAllBtn.setCheckedAndNoBroadcast(true);
			lockSanguoBtn.setCheckedAndNoBroadcast(true);
			lockTafangBtn.setCheckedAndNoBroadcast(true);
			lockSanguoBtn.setEnabled(false);
			lockTafangBtn.setEnabled(false);
		} else {
			lockAllBtn.setCheckedAndNoBroadcast(false);
			lockSanguoBtn.setEnabled(true);
			lockTafangBtn.setEnabled(true);
			int lockSanguo = accountOnOffData.getLockMengSanguo();
			if (lockSanguo >= 1) {
				lockSanguoBtn.setCheckedAndNoBroadcast(true);
			} else {
				lockSanguoBtn.setCheckedAndNoBroadcast(false);
			}
			int lock = accountOnOffData.getLockMengTaFang();
			if (lock >= 1) {
				lockTafangBtn.setCheckedAndNoBroadcast(true);
			} else {
				lockTafangBtn.setCheckedAndNoBroadcast(false);
			}
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		this.setHeaderText(R.string.login_lock);
	}

	/**
	 * 锁定所有开关状态
	 */
	final void setLockAll(boolean isOpen) {
		// Works on a decoded copy and leaves account.enable itself unchanged; the re-encoded
		// number goes to sendOnOffRequest. Opening or closing all also overwrites both game flags,
		// so closing all while Sanguo is 1 sends all three as 0.
		AppAccountOnOff accountOnOffData = AppAccountOnOff
				.getAccountOnOff(account.enable);
		if (isOpen) {
			accountOnOffData.setLockAll(1);
			accountOnOffData.setLockMengSanguo(1);
			accountOnOffData.setLockMengTaFang(1);
		} else {
			accountOnOffData.setLockAll(0);
			accountOnOffData.setLockMengSanguo(0);
			accountOnOffData.setLockMengTaFang(0);
		}
		int value = accountOnOffData.getAccountOnOffNum();
		AppAccountOnOff.OnOffType opType = AppAccountOnOff.OnOffType.Type_LockAll;
		this.sendOnOffRequest(opType, account, value);
	}

	/**
	 * 锁定三国开关状态
	 */

	final void setLockSanguo(boolean isOpen) {
		// Only the Sanguo flag changes; the other flags keep their decoded values in the encoded
		// number.
		AppAccountOnOff accountOnOffData = AppAccountOnOff
				.getAccountOnOff(account.enable);
		if (isOpen) {
			accountOnOffData.setLockMengSanguo(1);
		} else {
			accountOnOffData.setLockMengSanguo(0);
		}
		int value = accountOnOffData.getAccountOnOffNum();
		AppAccountOnOff.OnOffType opType = AppAccountOnOff.OnOffType.Type_LockMengSanguo;
		this.sendOnOffRequest(opType, account, value);
	}

	/**
	 * 锁定塔防开关状态
	 */
	final void setLockTafang(boolean isOpen) {
		// Only the TaFang flag changes; the others keep their decoded values.
		AppAccountOnOff accountOnOffData = AppAccountOnOff
				.getAccountOnOff(account.enable);
		if (isOpen) {
			accountOnOffData.setLockMengTaFang(1);
		} else {
			accountOnOffData.setLockMengTaFang(0);
		}
		int value = accountOnOffData.getAccountOnOffNum();
		AppAccountOnOff.OnOffType opType = AppAccountOnOff.OnOffType.Type_LockMengTaFang;
		this.sendOnOffRequest(opType, account, value);
	}

	/**
	 * 向服务器发送请求数据包
	 */

	private void sendOnOffRequest(AppAccountOnOff.OnOffType type, AccountInfo account,
			int enableData) {

		// This screen sends type 1, while AccountProtectActivity sends type 0 with the same packet
		// class. The OnOffType is not put in the packet; it goes to the result runnable.
		IdTypeRequest req = new IdTypeRequest();
		req.setId(account.accountId);
		req.setAppSession(account.session);
		req.setType(1);
		req.setEnableTypeRequest(enableData);

		// The response fills this 128-byte buffer, which is shared with the result runnable. That
		// runnable also gets the dialog, account, new value and type; the failure runnable gets
		// only the dialog.
		final byte[] res = new byte[128];
		LoadingDialog wd = new LoadingDialog(this);

		SocketConnector.getInstance().sendRequest(Config2.getHost(), Config2.serverPort,
				req.toBytes(), res,
				new LockOperationResultRunnable(AccountLockActivity.this, wd, res, account, enableData, type),
				new LockFailureRunnable(AccountLockActivity.this, wd));
	}
	

	
	/**
	 * Shows the busy toast with the time passed by the switch timer, placed between two string
	 * parts. Ticks and the finish are ignored.
	 */
	class LockTimeListener implements TimeListener{

		@Override
		public void onBusy(View v, int time) {
			UiUtils.showToast(AccountLockActivity.this,
					AccountLockActivity.this.getString(R.string._pro_busyness_1)
							+ time
							+ AccountLockActivity.this
									.getString(R.string._pro_busyness_2));				
		}

		@Override
		public void onTick(View v, long time) {
			
		}

		@Override
		public void onFinish(View v) {
			
		}
		
	}
}
