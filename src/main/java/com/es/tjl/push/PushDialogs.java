/*
 * Builds and shows the in-app dialog for each pushMode, one static method per mode, and wires each
 * button to a listener from this package. Titles and bodies come from the AppPushInfo already
 * filled by PushContentResolver. Modes 0 to 3 render the body as HTML, modes 5 to 7 as plain text,
 * and mode 4 uses its own login dialog. Modes 2 and 3 add a second button only when pushUrl is an
 * HTTP URL.
 */
package com.es.tjl.push;

import android.app.Activity;
import android.text.Html;

import com.dh.logsdk.log.Log;
import com.es.app.R;
import com.es.tjl.dialog.OnekeyLoginDialog;
import com.es.tjl.entities.AppOnekeyLogin;
import com.es.tjl.entities.AppPushInfo;
import com.es.appstore.util.AppUtils;
import com.es.tjl.widget.MessageDialog;

/**
 * 各种消息推送弹窗显示
 */
public class PushDialogs {

	public static void showAccountAlertDialog(Activity activity, AppPushInfo info, int accountId) {
		// Mode 0: the left button confirms the login as the user's own, the right one opens
		// account lock and the close icon only reports; all three report the push.
		final MessageDialog twoDialog = new MessageDialog(activity, MessageDialog.DialogButtonStyle.TwoBtnAndClose, false);
		twoDialog.setTitleText(info.getPushTitel());
		twoDialog.setHtmlMessage(Html.fromHtml(info.getPushContext()));
		twoDialog.setTopBackground(R.drawable.div10_top_red_bg);

		twoDialog.getLeftButton().setText(R.string._myslef_operate_);
		twoDialog.getLeftButton().setOnClickListener(
				new LoginAlertOnClick(twoDialog, activity, info));

		twoDialog.getRightButton().setText(R.string._pro_account_lock_);
		twoDialog.getRightButton().setOnClickListener(
				new AccountLockClickListener(twoDialog, activity, info, accountId));
		twoDialog.setOnCloseClickListener(new DismissAndLogListener(twoDialog, activity, info));

		if (twoDialog != null) {
			twoDialog.show();
		}
	}

	public static void showTwoButtonDialog(Activity activity, AppPushInfo info,	int accountId) {
		// Mode 1: the style is fixed to TwoBtn, so the check below always passes and the right
		// button always leads to the message centre.
		MessageDialog.DialogButtonStyle buttonStyle = MessageDialog.DialogButtonStyle.TwoBtn;
		MessageDialog twoDialog = new MessageDialog(activity, buttonStyle, false);
		twoDialog.setTitleText(info.getPushTitel());
		twoDialog.setHtmlMessage(Html.fromHtml(info.getPushContext()));
		twoDialog.getLeftButton().setText(R.string._I_get_it_);
		twoDialog.getLeftButton().setOnClickListener(
				new ConfirmLogListener(twoDialog, activity, info));

		if (buttonStyle == MessageDialog.DialogButtonStyle.TwoBtn) {
			twoDialog.setRightButtonText("查看详细", new MessageCentreClickListener(twoDialog,activity, info));
		}

		if (twoDialog != null) {
			twoDialog.show();
		}
	}

	public static void showDownloadDialog(Activity activity, AppPushInfo info, int accountId) {
		MessageDialog.DialogButtonStyle buttonStyle = MessageDialog.DialogButtonStyle.OneBtn;
		// Mode 2: a one-button dialog unless pushUrl is an HTTP URL, in which case a download
		// button opens the version screen.
		if (AppUtils.isHttpUrl(info.getPushUrl())) {
			buttonStyle = MessageDialog.DialogButtonStyle.TwoBtn;
		}
		MessageDialog twoDialog = new MessageDialog(activity, buttonStyle, false);
		twoDialog.setTitleText(info.getPushTitel());
		twoDialog.setHtmlMessage(Html.fromHtml(info.getPushContext()));
		twoDialog.getLeftButton().setText(R.string._I_get_it_);
		// This button only reports; unlike mode 3 it sets no local read flag.
		twoDialog.getLeftButton().setOnClickListener(new PushLogClickListener(twoDialog, activity, info));

		if (buttonStyle == MessageDialog.DialogButtonStyle.TwoBtn) {
			twoDialog.getRightButton().setText(R.string._click_down_str_);
			twoDialog.getRightButton().setOnClickListener(new VersionDownloadClickListener(activity, twoDialog, info));
		}

		if (twoDialog != null) {
			twoDialog.show();
		}
	}

	public static void showMessageDialog(Activity activity, AppPushInfo info, int accountId) {
		MessageDialog.DialogButtonStyle buttonStyle = MessageDialog.DialogButtonStyle.OneBtn;
		// Mode 3: pushUrl is normally the web target URL set in fillWebContent, so it decides
		// whether the share-page button appears.
		if (AppUtils.isHttpUrl(info.getPushUrl())) {
			buttonStyle = MessageDialog.DialogButtonStyle.TwoBtn;
		}
		MessageDialog twoDialog = new MessageDialog(activity, buttonStyle, false);
		twoDialog.setTitleText(info.getPushTitel());
		twoDialog.setHtmlMessage(Html.fromHtml(info.getPushContext()));

		twoDialog.getLeftButton().setText(R.string._I_get_it_);
		twoDialog.getLeftButton().setOnClickListener(new DismissLogClearListener(twoDialog, activity, info));

		if (buttonStyle == MessageDialog.DialogButtonStyle.TwoBtn) {
			twoDialog.setRightButtonText("查看详细", new ShareClickListener(twoDialog, activity, info));
		}

		if (twoDialog != null) {
			twoDialog.show();
		}
	}

	/**
	 * Mode 4: parses the login request again from tempJsonContext, tags it with the account id and
	 * with the push id as token, and shows the one-key login dialog. Any failure, including a null
	 * parse result, is only logged and nothing is shown.
	 */
	public static void showOnekeyLoginDialog(final Activity activity,
			AppPushInfo info, int accountId) {
		if (info != null) {
			try {
				AppOnekeyLogin oneKeyLogin = AppOnekeyLogin.fromJson(info.getTempJsonContext(),AppOnekeyLogin.class);
				oneKeyLogin.setAccountId(accountId);
				oneKeyLogin.setToken(info.getPushId());
				OnekeyLoginDialog loginDialog = OnekeyLoginDialog.create(activity, oneKeyLogin);
				loginDialog.setHeaderText(info.getPushTitel());
				loginDialog.showDialog();
			
			} catch (Exception e) {
				Log.e(e.getMessage());
			}
		}
	}

	public static void showIgnorableDialog(Activity activity, AppPushInfo info,int accountId) {
		// Mode 5 news: ignore only closes the dialog, while go-to-see opens a screen chosen by
		// news type.
		MessageDialog twoDialog = new MessageDialog(activity, MessageDialog.DialogButtonStyle.TwoBtn, true);
		twoDialog.setTitleText(info.getPushTitel());
		twoDialog.setMessageText(info.getPushContext());

		twoDialog.setLeftButton(R.string.ignore, new DismissDialogListener(twoDialog));
		twoDialog.setRightButton(R.string.go_to_see, new NewsClickListener(twoDialog, info, activity));

		twoDialog.show();
	}

	public static void showAccountOkDialog(Activity activity, AppPushInfo info,int accountId) {
		// Mode 6: OK passes the account to the server notice handler.
		MessageDialog oneDialog = new MessageDialog(activity, MessageDialog.DialogButtonStyle.OneBtn, true);
		oneDialog.setTitleText(info.getPushTitel());
		oneDialog.setMessageText(info.getPushContext());

		oneDialog.setLeftButton(R.string.ok, new AccountOkListener(accountId, activity, oneDialog));

		oneDialog.show();
	}

	public static void showInfoDialog(Activity activity, AppPushInfo info, int accountId) {
		// Mode 7: OK reports the push, then closes the dialog.
		MessageDialog oneDialog = new MessageDialog(activity, MessageDialog.DialogButtonStyle.OneBtn, true);
		oneDialog.setTitleText(info.getPushTitel());
		oneDialog.setMessageText(info.getPushContext());
		oneDialog.setLeftButton(R.string.ok, new PushModeClickListener(activity, info, oneDialog));

		oneDialog.show();
	}

}
