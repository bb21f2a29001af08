/*
 * Android UI helpers: toasts, dialogs, screen metrics and unit conversion, plus intents for
 * installing, launching, dialing, adding a shortcut and posting push notifications.
 * showOkCancelDialog and showErrorReport wire their buttons to the small listener classes in this
 * package, which run a callback or exit the app and dismiss the dialog. installApk, dialService
 * and openPushNotice add FLAG_ACTIVITY_NEW_TASK so they can start activities from a non-activity
 * Context.
 */
package com.es.appstore.util;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dh.logsdk.log.Log;
import com.es.app.R;
import com.es.tjl.app.PreferenceStore;
import com.es.tjl.callback2.ResultCallback;
import com.es.tjl.entities.AppPushInfo;
import com.es.tjl.main.HomeActivity;
import com.es.tjl.main.WelcomeMainActivity;

import java.io.File;
import java.lang.reflect.Field;

public class UiUtils {
	public static void showToast(Context context, String toastText) {
		Toast.makeText(context, toastText, Toast.LENGTH_SHORT).show();
	}

	public static void showToast(Context context, int msgResId) {
		Toast.makeText(context, msgResId, Toast.LENGTH_SHORT).show();
	}

	public static void exitApp() {
		// Ends the current process at once; no activity lifecycle callbacks run.
		android.os.Process.killProcess(android.os.Process.myPid());
	}

	public static Dialog showOkCancelDialog(Context context, int msgResId,
			ResultCallback ok, ResultCallback cancel) {
		AlertDialog dialog = new AlertDialog.Builder(context).create();
		// show() must come first: AlertDialog installs its own layout when first shown, which
		// would replace a layout set earlier, and the findViewById calls below need the custom
		// layout in place.
		dialog.show();
		Window window = dialog.getWindow();
		window.setContentView(R.layout.mokandcancel);
		window.setBackgroundDrawable(new ColorDrawable(context.getResources()
				.getColor(R.color.transparent)));
		TextView content = (TextView) dialog.findViewById(R.id.textView1);
		content.setText(msgResId);
		dialog.findViewById(R.id.ok).setOnClickListener(
				new DialogOkListener(ok, dialog));
		dialog.findViewById(R.id.cancel_txtv).setOnClickListener(
				new DialogCancelListener(cancel, dialog));
		// The back key and outside touches cannot close it, so only the two buttons end the
		// dialog, each after running its callback.
		dialog.setCancelable(false);
		return dialog;
	}

	public static DisplayMetrics getDisplayMetrics(Context context) {
		DisplayMetrics metric = new DisplayMetrics();
		metric = context.getResources().getDisplayMetrics();
		return metric;
	}

	public static void showErrorReport(Context context, String errorInfo) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setIcon(android.R.drawable.ic_dialog_info);
		builder.setTitle(R.string.app_error);
		builder.setMessage(R.string.app_error_message);
		// Both buttons end by exiting the app; only the positive one sends the report first.
		builder.setPositiveButton(R.string.submit_report,
				new ErrorReportListener(context, errorInfo));
		builder.setNegativeButton(R.string.sure, new ExitClickListener(context));
		builder.show();
	}

	public static void createDesktopShortcut(Context context) {
		// Asks the launcher, through its install-shortcut broadcast, to add an icon that opens
		// WelcomeMainActivity.
		Intent shortcut = new Intent(
				"com.android.launcher.action.INSTALL_SHORTCUT");
		// 快捷方式的标题
		shortcut.putExtra(Intent.EXTRA_SHORTCUT_NAME,
				context.getString(R.string.app_name));
		// 快捷方式的图标
		Intent.ShortcutIconResource iconRes = Intent.ShortcutIconResource
				.fromContext(context, R.drawable.eslogo);
		shortcut.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, iconRes);
		// 快捷方式的动作
		Intent intent = new Intent(context, WelcomeMainActivity.class);
		intent.setAction(Intent.ACTION_MAIN);
		intent.addCategory(Intent.CATEGORY_LAUNCHER);
		shortcut.putExtra(Intent.EXTRA_SHORTCUT_INTENT, intent);
		// Asks the launcher not to add a second icon if the shortcut already exists.
		shortcut.putExtra("duplicate", false);

		// 发送广播生成快捷方式
		context.sendBroadcast(shortcut);
		// The flag is written right after sending, without any reply from the launcher.
		PreferenceStore.getInstance(context).putBoolean("desktop_shortcut", true);
		
		
		Log.v("HANDINFO", "手机型号:" + android.os.Build.MODEL + ",SDK版本:"
				+ android.os.Build.VERSION.SDK_INT + ",系统版本:"
				+ android.os.Build.VERSION.RELEASE);
	}

	public static int getStatusBarHeight(Context context) {
		Class<?> c = null;
		Object obj = null;
		Field field = null;
		int x = 0, sbar = 0;
		try {
			// Reads the platform's internal status bar dimension id by reflection and converts it
			// to pixels; any failure along the way leaves 0.
			c = Class.forName("com.android.internal.R$dimen");
			obj = c.newInstance();
			field = c.getField("status_bar_height");
			x = Integer.parseInt(field.get(obj).toString());
			sbar = context.getResources().getDimensionPixelSize(x);
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		return sbar;
	}

	public static float getDensity(Context context) {
		DisplayMetrics dm2 = new DisplayMetrics();
		dm2 = context.getResources().getDisplayMetrics();
		return dm2.density;
	}

	// 多屏幕适配
	public static int dpToPx(Context context, int value) {
		final float f = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 with the value's sign rounds half away from zero. At density 1.5, 11 dp gives
		// 16.5 + 0.5 = 17 px, and -11 dp gives -17 px.
		return (int) (value * f + (value >= 0 ? 0.5f : -0.5f));
	}

	public static int pxToDp(Context context, int value) {
		final float f = context.getResources().getDisplayMetrics().density;
		// Same rounding in reverse: at density 1.5, 25 px is 16.67 + 0.5, truncated to 17 dp.
		return (int) (value / f + (value >= 0 ? 0.5f : -0.5f));
	}

	@SuppressLint("SdCardPath")
	public static void installApk(Context context, File file) {
		Intent intent = new Intent();
		// NEW_TASK lets a non-activity Context start the installer.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setAction(Intent.ACTION_VIEW);
		String type = "application/vnd.android.package-archive";
		intent.setDataAndType(Uri.fromFile(file), type);
		context.startActivity(intent);
	}

	public static void launchApp(Context context, String packageName) {
		try {
			Intent mIntent = context.getPackageManager()
					.getLaunchIntentForPackage(packageName);
			context.startActivity(mIntent);
		} catch (Exception e) {
			UiUtils.showToast(context, R.string._open_app_fail_);
		}
	}

	// 拨打电话
	public static void dialService(Context context) {
		Uri telUri = Uri.parse("tel:000-00000000");
		// ACTION_DIAL only opens the dialer with the number filled in; the user places the call.
		Intent intent = new Intent(Intent.ACTION_DIAL, telUri);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	public static void openPushNotice(Context context, AppPushInfo notice,
			int currentAccountId) {
		Intent intent = new Intent();
		intent.setClass(context, HomeActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("APP_NOTICE_INFO", notice);
		intent.putExtra("APP_NOTICE_ACCOUNT_ID", currentAccountId);
		// Push modes 0 to 7 each map to their own action; any other mode leaves the intent without
		// an action.
		int mode = notice.getPushMode();
		if (mode == 0)
			intent.setAction("dianhun.action.app.push.exp_login");
		if (mode == 1)
			intent.setAction("dianhun.action.app.push.new_message");
		if (mode == 2)
			intent.setAction("dianhun.action.app.push.new_version");
		if (mode == 3)
			intent.setAction("dianhun.action.app.push.url_pic_text");
		if (mode == 4)
			intent.setAction("dianhun.action.app.push.onekey_login");
		if (mode == 5)
			intent.setAction("dianhun.action.app.push.news");
		if (mode == 6)
			intent.setAction("dianhun.action.app.push.offline");
		if (mode == 7)
			intent.setAction("dianhun.action.app.push.pc");
		// The notice's content, title, content again and push id are passed to the helper along
		// with the intent.
		NotificationHelper.getInstance(context).showIntentNotification(intent,
				notice.getPushContext(), notice.getPushTitel(),
				notice.getPushContext(), notice.getPushId());
	}


	//适配不同分辨率对banner图的高度设置
	public static void adjustBannerHeight(Context cxt, View view) {
		try {
			// Scales a 640 by 280 design to the screen width: at 1080 px wide the factor is
			// 1.6875, giving a height of 472 px after truncation.
			float factor = (float) cxt.getResources().getDisplayMetrics().widthPixels
					/ 640;
			float h = (int) (factor * 280);
			// The casts need LinearLayout.LayoutParams on the view; other params, or none, throw
			// and are only logged.
			LayoutParams params = view.getLayoutParams();
			((LinearLayout.LayoutParams) params).height = (int) h;

			((LinearLayout.LayoutParams) params).width = LinearLayout.LayoutParams.MATCH_PARENT;
			// Setting the params again makes the view request a new layout with the changed size.
			view.setLayoutParams(params);
		} catch (Exception e) {
			Log.e("DH_", e.getMessage());
		}
	}

}
