/*
 * Version-check screen whose single button either checks the server or starts an update, depending
 * on its tag: CHECK_VERSION_TAG or UPDATE_TAG. checkVersionFromServer sends the app's version code
 * through SocketConnector. onResume redraws from the cached AppStoreData through
 * updateButtonState. handleUpdateAction asks ServerApi to confirm an upgrade with that cached
 * data. An intent carrying the download action goes straight to handleUpdateAction, whether it
 * arrives at creation or through onNewIntent.
 */
package com.es.tjl.settings;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.app.core.AnalyticsManager;
import com.dh.logsdk.log.Log;
import com.es.app.Config2;
import com.es.app.R;
import com.es.tjl.app.AppContent;
import com.es.tjl.appstore.model.AppInfo2;
import com.es.tjl.dialog.LoadingDialog;
import com.es.tjl.down.CancelClickListener;
import com.es.tjl.down.DownAction;
import com.es.tjl.down.DownLoadServer;
import com.es.tjl.entities.AppDownInfo;
import com.es.tjl.entities.AppTjlInfo;
import com.es.tjl.net.SocketConnector;
import com.es.tjl.net.packet.ClientInfoCommand2;
import com.es.appstore.util.AppUtils;
import com.es.appstore.util.ServerApi;
import com.es.tjl.widget.BaseActivity;

/**
 * @desc 系统设置-->版本信息
 */
public class VersionActivity extends BaseActivity {

	TextView versionNameView;
	private TextView detailView;
	Button updateButton;
	ProgressBar progressBar;
	TextView progressText;
	private TextView tipView;
	/** 检测版本 **/
	private static final int CHECK_VERSION_TAG = 10;
	/** 更新 **/
	private static final int UPDATE_TAG = 11;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting_version_layout);
		setHeaderEnabled(true);
		getRecords();
		// Must run after getRecords, because handleUpdateAction passes the button and progress
		// views, which stay null until they are looked up.
		checkDownloadIntent();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent must come first so that getIntent in checkDownloadIntent returns this new
		// intent rather than the one that created the activity.
		setIntent(intent);
		checkDownloadIntent();
	}

	@Override
	protected void onStart() {
		super.onStart();
		setHeaderText(R.string._version_detection_);
	}

	@Override
	protected void onResume() {
		super.onResume();
		updateButtonState(updateButton, progressBar, progressText, AppContent
				.getInstance().getAppStoreData());
	}

	private void getRecords() {
		updateButton = (Button) findViewById(R.id.version_updata_btn);
		updateButton.setTag(CHECK_VERSION_TAG);
		updateButton.setOnClickListener(new VersionClickListener());
		progressBar = (ProgressBar) findViewById(R.id.version_updata_pbar);
		progressText = (TextView) findViewById(R.id.version_updata_progress_tv);
		versionNameView = (TextView) findViewById(R.id.version_updata_tv);
		detailView = (TextView) findViewById(R.id.version_updata_detail_tv);
		tipView = (TextView) findViewById(R.id.version_tip_tv);
	}

	class VersionClickListener implements View.OnClickListener {

		@Override
		public void onClick(View arg0) {
			switch (arg0.getId()) {
			case R.id.version_updata_btn:
				// setTag(int) boxes the value to an Integer, and equals against the boxed constant
				// compares values, so a tag of 10 matches CHECK_VERSION_TAG.
				if (updateButton.getTag().equals(CHECK_VERSION_TAG)) {
					AnalyticsManager.getInstance(VersionActivity.this)
							.trackNetType(VersionActivity.this, "Event_Check_Version");
					checkVersionFromServer();
				} else if (updateButton.getTag().equals(UPDATE_TAG)) { // 下载新版本
					handleUpdateAction(updateButton, progressBar, progressText);
				}
				break;
			default:
				break;
			}
		}
	}

	private void checkDownloadIntent() {
		Intent intent = getIntent();
		if (intent != null
				&& "dianhun.action.app.down.tongjunling".equals(intent
						.getAction())) {
			handleUpdateAction(updateButton, progressBar, progressText); // 下载
		}
	}

	/**
	 * Builds the screen from cached app-store data. With data, the tag becomes UPDATE_TAG, the
	 * update notes come from the JSON in info.getMd5(), and the button shows one of three states:
	 * download running, download pending, or ready to update. Without data, the button goes back
	 * to being a check button.
	 */
	final void updateButtonState(Button button, ProgressBar pBar,
			TextView pText, AppInfo2 info) {
		if (info != null) {
			updateButton.setTag(UPDATE_TAG);
			detailView.setVisibility(View.VISIBLE);
			versionNameView.setVisibility(View.VISIBLE);
			Log.e(info.getMd5()); // 返回数据
			AppTjlInfo tjlInfo;
			try {
				tjlInfo = AppTjlInfo.fromJson(info.getMd5(), AppTjlInfo.class);
			} catch (Exception e) {
				Log.e("initDownBtn ： --->>>>  " +e.toString()); // 返回错误信息
				// On a parse failure the tag is already UPDATE_TAG and the views are visible, but
				// the version texts are left as they were.
				return;
			}
			versionNameView.setText(tjlInfo.getVersionName() + "版本更新");
			detailView.setText(tjlInfo.getUpdateContext());
			AppDownInfo downInfo = DownLoadServer.findDownloadingByApp(info);
			if (downInfo != null) {// 正在下载中
				downInfo.setCallBack(new VersionDownloadCallback(this, this,
						button, pBar, pText, info, button, pBar, pText, info));
				button.setVisibility(View.INVISIBLE);
				pBar.setVisibility(View.VISIBLE);
				pText.setVisibility(View.VISIBLE);
				// The progress text is made clickable and focusable so that a tap on it cancels
				// the running download through CancelClickListener with DownAction.UndoRunning.
				pText.setClickable(true);
				pText.setFocusable(true);
				pText.setFocusableInTouchMode(true);
				pText.requestFocus();
				pText.requestFocusFromTouch();
				pText.setOnClickListener(new CancelClickListener(downInfo,
						DownAction.UndoRunning));
			} else {
				AppDownInfo downInfo2 = DownLoadServer
						.findPendingByApp(info);
				if (downInfo2 != null) {
					// A pending download gets an UpgradeDownloadCallback, while a running one gets
					// a VersionDownloadCallback.
					downInfo2.setCallBack(new UpgradeDownloadCallback(this,
							this, button, pBar, pText, info, button, pBar, pText,
							info));
					button.setBackgroundResource(R.drawable.push_btn_gray_selector);
					button.setText(R.string._waitting_);
					button.setClickable(false);
				} else {
					button.setVisibility(View.VISIBLE);
					pBar.setVisibility(View.GONE);
					pText.setVisibility(View.GONE);
					button.setBackgroundResource(R.drawable.push_btn_blue_selector);
					button.setText(R.string._updata_app_version_);
					button.setClickable(true);
				}
			}
		} else {
			button.setVisibility(View.VISIBLE);
			pBar.setVisibility(View.GONE);
			pText.setVisibility(View.GONE);
			versionNameView.setVisibility(View.VISIBLE);
			detailView.setVisibility(View.GONE);
			button.setText(R.string._check_updata_version_);
			button.setTag(CHECK_VERSION_TAG);
		}
	}

	final void handleUpdateAction(Button button, ProgressBar pBar,
			TextView pText) {
		AppInfo2 info = AppContent.getInstance().getAppStoreData();
		// Without cached data there is nothing to upgrade to yet, so the server is queried first.
		if (info == null)
			checkVersionFromServer();
		else {
			ServerApi.confirmUpgrade(this,
					new UpgradeInstallCallback(this, this, info, button, pBar,
							pText));
		}
	}

	private void checkVersionFromServer() {
		ClientInfoCommand2 cmd = new ClientInfoCommand2();
		cmd.setClientVersion(AppUtils.getVersionCode(VersionActivity.this));
		LoadingDialog dialog = new LoadingDialog(this);
		// The same 512-byte buffer is passed to sendRequest and to UpdateCheckTask. The loading
		// dialog is passed to both the success task and the failure task.
		byte[] buffer = new byte[512];
		dialog.showIfAttached();
		SocketConnector.getInstance().sendRequest(Config2.getHost(),Config2.serverPort, cmd.toBytes(), buffer,
				new UpdateCheckTask(this, dialog, buffer),
				new NetworkFailureTask(this, dialog));
	}

}
