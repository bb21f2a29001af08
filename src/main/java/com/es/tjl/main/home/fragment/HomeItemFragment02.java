/*
 * Second page of the home menu, with two buttons: time adjustment and notification settings.
 * bindViews hooks each button to a listener that holds this fragment, and onResume refreshes the
 * notification button's red dot. adjustTime builds an app-session request for the first bound
 * account and sends it through the socket connector. A loading dialog is shown first and passed to
 * both runnables handed to the connector.
 */
package com.es.tjl.main.home.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.dh.logsdk.log.Log;
import com.es.app.Config2;
import com.es.app.R;
import com.es.tjl.account2.AccountInfo;
import com.es.tjl.dialog.LoadingDialog;
import com.es.tjl.main.AccountManager;
import com.es.tjl.main.PointVisibilityManager;
import com.es.tjl.net.SocketConnector;
import com.es.tjl.net.packet.AppSessionRequest;
import com.es.tjl.widget.ImageTextButton;

import java.util.List;

/**
 * 首页 -- 首页功能菜单
 */
public class HomeItemFragment02 extends Fragment {

	// 标记部分菜单项按钮
	private String category;
	private ImageTextButton adjustTimeButton;
	ImageTextButton notificationButton;

	public static HomeItemFragment02 newInstance(final String category) {
		final HomeItemFragment02 fragment = new HomeItemFragment02();
		fragment.category = category;
		return fragment;
	}

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
		final View contentView = inflater.inflate(R.layout.home_fragment_02, null);
		bindViews(contentView);
		return contentView;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Runs on every resume so the pNotionSet dot reflects any change made while another screen
		// was in front.
		refreshNotificationButton();
	}

	private void bindViews(final View contentView) {
		adjustTimeButton = (ImageTextButton) contentView.findViewById(R.id.adjust_time_imgbtn);
		notificationButton = (ImageTextButton) contentView.findViewById(R.id.notification_setting_imgbtn);

		adjustTimeButton.setOnClickListener(new HomeItemFragment02ClickListener(this));
		notificationButton.setOnClickListener(new NotificationSettingClickListener(this));
	}

	// 调整时间
	public void adjustTime() {
		final List<AccountInfo> accounts = AccountManager.getInstance().getAccounts();
		Log.v("AdjustTimeActivity----AdjustTime()--account ---count-->", accounts.size() + "");
		// With no bound account there is no session to send, so the user only sees a toast and no
		// request is made.
		if (accounts.size() == 0) {
			Toast.makeText(getActivity(), getResources().getString(R.string.no_account_bound_cannot_adjust_time), Toast.LENGTH_SHORT).show();
		}
		else {
			// Always takes the account at index 0, even when several accounts are bound.
			final AccountInfo account = AccountManager.getInstance().getAccountAt(0);
			final AppSessionRequest req = new AppSessionRequest();
			req.setAppSession(account.session);
			req.logFields();
			// A fixed 128-byte buffer; the same array instance goes both to sendRequest and to
			// SyncServerTimeRunnable.
			final byte[] respBuffer = new byte[128];
			final LoadingDialog dialog = new LoadingDialog(getActivity());
			// The dialog is shown before the request is sent, and both runnables below receive it.
			dialog.showIfAttached();
			// The request goes to Config2's host and serverPort as raw bytes from toBytes. Two
			// runnables are handed over: one built with the dialog and the response buffer, the
			// other with the dialog only.
			SocketConnector.getInstance().sendRequest(Config2.getHost(), Config2.serverPort, req.toBytes(), respBuffer, new SyncServerTimeRunnable(this, dialog, respBuffer),
					new NetworkFailureRunnable(this, dialog));
		}
	}

	private void refreshNotificationButton() {
		PointVisibilityManager.getInstance(getActivity()).updatePointVisibility(notificationButton, "pNotionSet");
	}
}
