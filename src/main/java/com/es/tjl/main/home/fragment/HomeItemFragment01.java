/*
 * Home-screen menu of feature buttons. onCreateView inflates the layout, and bindViews gives each
 * button a click listener built with this fragment. The start and open methods carry out the menu
 * actions. Most of them check server availability, and some also require a logged-in account; they
 * then log an analytics event, clear the button's red-dot marker through PointVisibilityManager
 * and launch a screen. onResume calls refreshButtons so the markers match what was read while
 * another screen was in front. The pay action hands off to the DH payment SDK and logs the outcome
 * through PayResultListener.
 */
package com.es.tjl.main.home.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.app.core.AnalyticsManager;
import com.dh.logsdk.log.Log;
import com.dh.paysdk.DHPaySDKHelper;
import com.dh.paysdk.entities.PayCallBackInfo;
import com.dh.paysdk.entities.PayInfo;
import com.dh.paysdk.exception.DHException;
import com.dh.paysdk.listening.PayListening;
import com.es.app.R;
import com.es.tjl.account2.AccountInfo;
import com.es.tjl.creditstore.activity.CreditHome;
import com.es.tjl.dialog.WebDialogHelper;
import com.es.tjl.main.AccountManager;
import com.es.tjl.main.PointVisibilityManager;
import com.es.tjl.onekeylogin.activity.OneKeyLoginActivity;
import com.es.tjl.signIn.activity.SignInActivity;
import com.es.tjl.task.TaskActivity;
import com.es.appstore.util.ServerApi;
import com.es.appstore.util.UiUtils;
import com.es.tjl.widget.ImageTextButton;

/**
 * 首页 -- 首页功能菜单
 */
public class HomeItemFragment01 extends Fragment {

	// 标记部分菜单项按钮
	private String category;
	private ImageTextButton taskButton;
	private ImageTextButton creditStoreButton;
	private ImageTextButton signButton;
	private ImageTextButton activityCenterButton;
	private ImageTextButton loginOneKeyButton;
	private ImageTextButton reserveButton;
	private ImageTextButton payButton;
	/**
	 * Package-private, unlike the other buttons, so code in the same package can reach this field
	 * and the next one directly.
	 */
	ImageTextButton loginQrButton; // 二维码登录按钮
	ImageTextButton smallGameButton; // 小游戏按钮

	public static HomeItemFragment01 newInstance(final String category) {
		final HomeItemFragment01 fragment = new HomeItemFragment01();
		fragment.category = category;
		return fragment;
	}

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
		final View contentView = inflater.inflate(R.layout.home_fragment_01, null);
		bindViews(contentView);
		return contentView;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Refreshing on every resume, not only at creation, lets a marker that was cleared
		// elsewhere disappear when the user comes back.
		refreshButtons();
	}

	/**
	 * Each button is found by its id and given a listener that holds this fragment. Every id must
	 * exist in home_fragment_01, or setOnClickListener is called on null and throws.
	 */
	private void bindViews(final View contentView) {
		/** 积分商城 */
		creditStoreButton = (ImageTextButton) contentView.findViewById(R.id.credit_store_imgbtn);
		creditStoreButton.setOnClickListener(new CreditStoreClickListener(this));

		/** 任务 */
		taskButton = (ImageTextButton) contentView.findViewById(R.id.task_imgbtn);
		taskButton.setOnClickListener(new TaskClickListener(this));

		/** 二维码登录 */
		loginQrButton = (ImageTextButton) contentView.findViewById(R.id.login_qr_btn);
		loginQrButton.setOnClickListener(new ZbarScanClickListener(this));

		/** 支付 */
		payButton = (ImageTextButton) contentView.findViewById(R.id.pay_imgbtn);
		payButton.setOnClickListener(new PayClickListener(this));

		/** 签到 */
		signButton = (ImageTextButton) contentView.findViewById(R.id.sign_imgbtn);
		signButton.setOnClickListener(new SignInClickListener(this));

		/** 活动中心 */
		activityCenterButton = (ImageTextButton) contentView.findViewById(R.id.activity_center_imgbtn);
		activityCenterButton.setOnClickListener(new ActivityCenterClickListener(this));

		/** 小游戏 */
		smallGameButton = (ImageTextButton) contentView.findViewById(R.id.small_game_imgbtn);
		smallGameButton.setOnClickListener(new SmallGameClickListener(this));

		/** 一键登录 */
		loginOneKeyButton = (ImageTextButton) contentView.findViewById(R.id.login_onekey_btn);
		loginOneKeyButton.setOnClickListener(new OneKeyLoginClickListener(this));

	}

	/** 启动充值页面 */
	final void startPay() {
		final AccountInfo account = AccountManager.getInstance().getCurrentAccount();
		final PayInfo payInfo = new PayInfo();
		// Without a current account, the PayInfo goes out with neither a user id nor a source
		// type, and the payment screen still opens.
		if (account !=null){
			payInfo.setUserId(String.valueOf(account.accountId));
			payInfo.setSourcetype(1);  //设置数据源类型
		}
		try {
			// Analytics and the red-dot update run inside the try before the SDK calls, so they
			// have already happened even if OpenPay then throws.
			AnalyticsManager.getInstance(getActivity()).trackEvent(getActivity(),"Event_Enter_Dh_Pay");
			PointVisibilityManager.getInstance(getActivity()).markPointRead(payButton, "pDhPay");
			//WebView主题设置
			DHPaySDKHelper.getInstance().setWebViewtheme(R.style.WebViewAnimTheme);
			// A DHException from the theme or open call ends the flow with a toast. The outcome of
			// a payment that does start arrives later through PayResultListener.
			DHPaySDKHelper.getInstance().OpenPay(getActivity(),new PayResultListener(),payInfo);
		} catch (DHException e) {
			UiUtils.showToast(getActivity(), "发生异常，终止充值任务");
		}
	}

	/** 启动任务页面 */
	final void startTask() {
		// Only the server check guards this entry. Unlike sign-in, the credit store and one-key
		// login, it does not require a logged-in account.
		if (!ServerApi.isServerUnavailable(getActivity())) {
			AnalyticsManager.getInstance(getActivity()).trackEvent(getActivity(), "Event_Home_Enter_Task_Center");
			PointVisibilityManager.getInstance(getActivity()).markPointRead(taskButton, "pTask");
			startActivity(new Intent(getActivity(), TaskActivity.class));
		}
	}

	/** 启动签到页面 */
	final void startSignIn() {
		if (!ServerApi.isServerUnavailable(getActivity()) && AccountManager.getInstance().getCurrentAccount() != null) {
			AnalyticsManager.getInstance(getActivity()).trackEvent(getActivity(), "Event_Enter_Sign_Everyday");
			// Sign-in clears its marker with markSignToday rather than markPointRead, matching the
			// separate refreshSignPoint call in refreshButtons.
			PointVisibilityManager.getInstance(getActivity()).markSignToday();
			startActivity(new Intent(getActivity(), SignInActivity.class));
		}
	}

	/** 启动积分商城页面 */
	final void startCreditStore() {
		if (!ServerApi.isServerUnavailable(getActivity()) && AccountManager.getInstance().getCurrentAccount() != null) {
			AnalyticsManager.getInstance(getActivity()).trackEvent(getActivity(), "Event_Enter_Credit_Store");
			PointVisibilityManager.getInstance(getActivity()).markPointRead(creditStoreButton, "pCreditStore");
			startActivity(new Intent(getActivity(), CreditHome.class));
		}
	}

	/** 活动中心 */
	final void openActivityCenter() {
		// This action has no server or account check. The page opens in a WebDialogHelper dialog
		// over this screen instead of a new activity, and loads the same activity-center URL as
		// ActivitiesFragment.
		AnalyticsManager.getInstance(getActivity()).trackEvent(getActivity(), "Event_Enter_Activity_Centre");
		PointVisibilityManager.getInstance(getActivity()).markPointRead(activityCenterButton, "pActivityCentre");
		final WebDialogHelper dialog = WebDialogHelper.create(getActivity());
		dialog.loadResource(R.string._activity_centre_);
		dialog.loadUrl("http://action.service.example/advstat/mobile/tjlfront/actionCenter/index.html");
	}

	/** 一键登录 */
	final void startOneKeyLogin() {
		if (!ServerApi.isServerUnavailable(getActivity()) && AccountManager.getInstance().getCurrentAccount() != null) {
			AnalyticsManager.getInstance(getActivity()).trackEvent(getActivity(), "Event_Enter_One_Key_Login");
			PointVisibilityManager.getInstance(getActivity()).markPointRead(loginOneKeyButton, "pOneKeyLogin");
			startActivity(new Intent(getActivity(), OneKeyLoginActivity.class));
		}
	}

	/** 刷新小红点和签到按钮状态 */
	private void refreshButtons() {
		// Each button is paired with the marker key its action clears; for example, taskButton
		// goes with pTask, as in startTask. If a key changes in one place it must change in the
		// other, or the dot never goes away.
		final PointVisibilityManager pvm = PointVisibilityManager.getInstance(getActivity());
		pvm.updatePointVisibility(loginOneKeyButton, "pOneKeyLogin");
		pvm.updatePointVisibility(loginQrButton, "pZbar");
		pvm.updatePointVisibility(taskButton, "pTask");
		pvm.updatePointVisibility(smallGameButton, "pH5SmallGame");
		// The sign button has no key. Its dot is driven by refreshSignPoint, the counterpart of
		// markSignToday in startSignIn.
		pvm.refreshSignPoint(signButton);
		pvm.updatePointVisibility(creditStoreButton, "pCreditStore");
		pvm.updatePointVisibility(activityCenterButton, "pActivityCentre");
		pvm.updatePointVisibility(payButton, "pDhPay");
	}


	/**
	 * Receives the SDK's payment outcome. Each override keeps the base behaviour through super and
	 * only adds a log line.
	 */
	private class PayResultListener extends PayListening {

		@Override
		public void OnFailure(int i, String s) {
			super.OnFailure(i, s);
			// Failure logs only the message s, not the code i.
			Log.e(s);
		}

		@Override
		public void OnSuccess(PayCallBackInfo payCallBackInfo) {
			super.OnSuccess(payCallBackInfo);
			// Success logs the callback type reported in payCallBackInfo.
			Log.d("pay -- >> "+payCallBackInfo.getCallBackType());
		}
	}

}
