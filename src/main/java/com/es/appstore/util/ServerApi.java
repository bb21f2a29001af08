package com.es.appstore.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.dh.logsdk.log.Log;
import com.es.app.Config2;
import com.es.app.R;
import com.es.app.callback.Callback;
import com.es.tjl.account2.AccountInfo;
import com.es.tjl.app.AppContent;
import com.es.tjl.app.PreferenceStore;
import com.es.tjl.db.DatabaseFactory;
import com.es.tjl.dialog.AccountListDialog;
import com.es.tjl.dialog.LoadingDialog;
import com.es.tjl.main.AccountManager;
import com.es.tjl.main.BindingActivity;
import com.es.tjl.main.HomeActivity;
import com.es.tjl.main.LoginActivity;
import com.es.tjl.modifyphone.AskModifyBindPhoneActivity;
import com.es.tjl.net.SocketConnector;
import com.es.tjl.net.packet.AccountIpCommand;
import com.es.tjl.net.packet.AppSessionCommand;
import com.es.tjl.net.packet.AppSessionRequest;
import com.es.tjl.net.packet.DeviceInfoCommand;
import com.es.tjl.net.packet.DeviceInfoRequest;
import com.es.tjl.net.packet.ExtraInfoCommand;
import com.es.tjl.net.packet.IdSessionRequest;
import com.es.tjl.net.packet.ReturnCodeResponse;
import com.es.tjl.net.result.ApiResponseParser;
import com.es.tjl.net.tcp.message.LoginRequest;
import com.es.tjl.net.tcp.message.PushAckMessage;
import com.es.tjl.net.tcp.thread.TcpClient;
import com.es.tjl.protocol.Encodable;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

/**
 * The app's calls to its servers and the account state around them. Short requests go to
 * Config2.getHost():Config2.serverPort through SocketConnector, frames of the long connection
 * (port 8001) through the TcpClient sender thread, and HTTP calls through ApiResponseParser.
 * Replies are handled by the result Runnables of this package on the main thread.
 */
public final class ServerApi {

	/** HTTP account service: login logs and password change. */
	private static final String ACCOUNT_API_URL = "http://loginapi.example/oauth/oauthtoken.asmx/";
	/** Answers with the APK address of the version the server offers. */
	private static final String UPGRADE_URL = "https://action.gamecorp.example/advstat/tjlapi/upgrade.php";
	/** App details of the store (screenshots and description). */
	private static final String APP_DETAIL_URL = "http://action.store.example/advstat/index.php?c=downapi&m=appdetail&d=tjlplat";
	/** The bundled IP location database, released to the writable folder on the first run. */
	private static final String IP_DATA_ASSET = "ipdata.sqlite";

	private static final String KEY_PUSH_SWITCH_UP = "APP_PUSH_SWITCH_FLAG_IS_UP";
	private static final String KEY_PUSH_ENABLED = "app_push_enabled";
	private static final String KEY_NOTIFICATION_SWITCH = "app_notification_switch_flag";

	/** Set while a device info upload waits for its answer, so a second one is not started. */
	private static boolean uploadingInfo = false;

	private ServerApi() {
	}

	// ---- start ---------------------------------------------------------------------------

	/**
	 * Makes sure the account data is loaded and the request thread runs; screens that send
	 * requests call it before their first one.
	 */
	public static void init(Context context) {
		if (AccountManager.getInstance().isUninitialized()) {
			AccountManager.getInstance().initialize(context);
		}
		SocketConnector.getInstance().startBackgroundThread();
	}

	public static void initOnLaunch(Context context) {
		init(context);
	}

	/**
	 * Copies the bundled IP database into the folder DatabaseFactory opens it from; an existing
	 * copy is replaced only when overwrite is set.
	 */
	public static void releaseResources(Context context, boolean overwrite) {
		File target = new File(FileBitmapUtils.getWritableDir(context) + File.separator + "db", IP_DATA_ASSET);
		if (target.exists() && !overwrite) {
			return;
		}
		AssetManager assets = context.getAssets();
		InputStream in = null;
		OutputStream out = null;
		try {
			in = assets.open(IP_DATA_ASSET);
			File dir = target.getParentFile();
			if (!dir.exists() && !dir.mkdirs()) {
				Log.e("releaseResources -->> cannot create " + dir.getPath());
				return;
			}
			out = new FileOutputStream(target);
			byte[] buffer = new byte[8192];
			int n;
			while ((n = in.read(buffer)) > 0) {
				out.write(buffer, 0, n);
			}
			Log.d("released " + target.getPath());
		} catch (IOException e) {
			Log.e("releaseResources -->> " + e.toString());
		} finally {
			closeQuietly(in);
			closeQuietly(out);
		}
	}

	/**
	 * The permissions the app needs at every start (phone state and storage) that are not granted
	 * yet.
	 */
	public static ArrayList<String> getMissingPermissions(Context context) {
		ArrayList<String> missing = new ArrayList<String>();
		String[] needed = { Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE,
				Manifest.permission.WRITE_EXTERNAL_STORAGE };
		for (String permission : needed) {
			if (!PermissionUtils.hasPermission(context, permission)) {
				missing.add(permission);
			}
		}
		return missing;
	}

	// ---- gates: true means the action must not go on ---------------------------------------

	/**
	 * True, with a toast, when the device has no network, so nothing can reach the servers.
	 */
	public static boolean isServerUnavailable(Context context) {
		if (((AppContent) context.getApplicationContext()).getNetworkType() <= 0) {
			UiUtils.showToast(context, R.string.network_failure);
			return true;
		}
		return false;
	}

	public static boolean shouldBlock(Context context) {
		return isServerUnavailable(context);
	}

	/**
	 * True, with a toast, when no stored account has this id.
	 */
	public static boolean isAccountBlocked(Context context, int accountId) {
		if (AccountManager.getInstance().findAccountById(accountId) == null) {
			UiUtils.showToast(context, R.string.bind_hint);
			return true;
		}
		return false;
	}

	public static boolean isAccountValid(Context context, int accountId) {
		return isAccountBlocked(context, accountId);
	}

	public static boolean checkAccountState(Context context, int accountId) {
		return isAccountBlocked(context, accountId);
	}

	/**
	 * True, with a toast, when no account is stored.
	 */
	public static boolean checkNoAccount(Context context) {
		if (AccountManager.getInstance().getAccountCount() == 0) {
			UiUtils.showToast(context, R.string.bind_hint);
			return true;
		}
		return false;
	}

	/**
	 * As isAccountBlocked, and the callback hears of the refusal.
	 */
	public static boolean checkLogin(Context context, int accountId, Callback callback) {
		if (AccountManager.getInstance().findAccountById(accountId) == null) {
			UiUtils.showToast(context, R.string.bind_hint);
			if (callback != null) {
				callback.onFailure(-1, context.getString(R.string.bind_hint));
			}
			return true;
		}
		return false;
	}

	/** Without a current account the user is a guest. */
	public static boolean isGuest(Context context) {
		return AccountManager.getInstance().getCurrentAccount() == null;
	}

	// ---- accounts ----------------------------------------------------------------------------

	public static boolean isValidAccount(AccountInfo account) {
		return account != null && account.accountId > 0;
	}

	public static boolean hasValidAccount(AccountInfo account) {
		return isValidAccount(account);
	}

	/**
	 * An account is bound to this device once it holds a session key; a login alone only gives
	 * it a login session.
	 */
	public static boolean isBound(AccountInfo account) {
		return account != null && !isEmpty(account.session);
	}

	/** The session requests name the account with: its key when bound, else its login session. */
	public static byte[] getShortSession(AccountInfo account) {
		return isBound(account) ? account.session : account.loginSession;
	}

	/** The secret the HTTP services (sign-in, tasks, credits) take: the account's session text. */
	public static byte[] buildSecret(AccountInfo account) {
		return Util.bytesToString(getShortSession(account)).getBytes();
	}

	public static byte[] encodeAccount(AccountInfo account) {
		return buildSecret(account);
	}

	/**
	 * Stores what binding gave: the device's seed and serial, the server and local dates, and the
	 * account with its session key, which becomes the current account.
	 */
	public static void saveAccountData(Context context, String seed, String serialNumber, String serverTime,
			String localTime, int accountId, String accountName, String telephone, byte[] session) {
		AccountManager manager = AccountManager.getInstance();
		AccountInfo account = storeDevice(seed, serialNumber, serverTime, localTime, accountId, accountName);
		account.telephone = telephone;
		System.arraycopy(session, 0, account.session, 0, account.session.length);
		manager.setCurrentAccount(context, accountName);
		manager.saveData(context);
		notifyAccountsChanged(context, true);
	}

	/** Stores the device's seed, serial and dates, and the account under this id, added if new. */
	private static AccountInfo storeDevice(String seed, String serialNumber, String serverTime, String localTime,
			int accountId, String accountName) {
		AccountManager manager = AccountManager.getInstance();
		manager.setSeed(seed);
		manager.setSerialNumber(serialNumber);
		manager.setServerDate(serverTime);
		manager.setLocalDate(localTime);
		AccountInfo account = manager.findAccountById(accountId);
		if (account == null) {
			account = new AccountInfo();
			account.accountId = accountId;
			manager.addAccount(account);
		}
		account.accountName = accountName;
		return account;
	}

	/** Keeps the login session of the current account. */
	public static void saveLoginSession(Context context, byte[] loginSession) {
		AccountInfo account = AccountManager.getInstance().getCurrentAccount();
		if (account != null) {
			System.arraycopy(loginSession, 0, account.loginSession, 0, account.loginSession.length);
			AccountManager.getInstance().saveData(context);
		}
	}

	/**
	 * Stores a bind by QR code: the device's seed and serial, the bind time as server and local
	 * date, and the account with its login session; then fetches the account's flags and key.
	 */
	public static void saveBindInfo(Context context, String seed, String code, String extraToken, String time,
			int accountId, String accountName, String serialNumber, byte[] loginSession) {
		Log.d("bind code " + code + " token " + extraToken);
		AccountManager manager = AccountManager.getInstance();
		AccountInfo account = storeDevice(seed, serialNumber, time, time, accountId, accountName);
		System.arraycopy(loginSession, 0, account.loginSession, 0, account.loginSession.length);
		manager.setCurrentAccount(context, accountName);
		manager.saveData(context);
		updateAccountState(context);
		updateLoginState(context);
	}

	/**
	 * Asks the server for the current account's flags (IdSessionRequest 15); AccountEnabledHandler
	 * stores them.
	 */
	public static void updateAccountState(Context context) {
		AccountInfo account = AccountManager.getInstance().getCurrentAccount();
		if (account == null) {
			return;
		}
		IdSessionRequest request = new IdSessionRequest();
		request.setId(account.accountId);
		request.setAppSession(getShortSession(account));
		byte[] data = new byte[128];
		send(request, data, new AccountEnabledHandler(data, account, context), new NoOpRunnable());
	}

	/**
	 * Asks the server for the accounts bound to this device and their session keys
	 * (DeviceInfoRequest 4); AccountInfoListHandler makes the local accounts match. Without a
	 * current account there is nothing to ask with, and the no-account handling runs.
	 */
	public static void updateLoginState(Context context) {
		AccountInfo account = AccountManager.getInstance().getCurrentAccount();
		if (account == null) {
			notifyAccountsChanged(context, false);
			return;
		}
		AccountManager manager = AccountManager.getInstance();
		DeviceInfoRequest request = new DeviceInfoRequest();
		request.setShortSession(getShortSession(account));
		request.setSerialNumber(manager.getSerialNumber());
		request.setSeed(manager.getSeed());
		request.setImei(DeviceIdUtil.getDeviceId(context));
		byte[] data = new byte[1024];
		send(request, data, new AccountInfoListHandler(data, context, account), new AccountInfoFailureLogger());
	}

	public static void syncAccount(Context context) {
		updateLoginState(context);
	}

	public static void notifyAccountAdded(Context context) {
		updateAccountState(context);
	}

	public static void notifyAccountSaved(Context context) {
		updateLoginState(context);
	}

	/**
	 * The account list changed: with no account left the no-account handling runs, otherwise the
	 * long connection is started when asked for.
	 */
	public static void notifyAccountsChanged(Context context, boolean startConnection) {
		if (AccountManager.getInstance().getAccountCount() == 0) {
			handleNoAccount(context);
		} else if (startConnection) {
			((AppContent) context.getApplicationContext()).startTcpServer();
		}
	}

	/** Keeps a current account selected after accounts were removed. */
	public static void refreshAccounts(Context context) {
		AccountInfo current = AccountManager.getInstance().getCurrentOrDefaultAccount();
		if (current != null) {
			AccountManager.getInstance().setCurrentAccount(context, current.accountName);
		}
	}

	/**
	 * No account is left: the long connection and the dynamic-code notification stop.
	 */
	public static void handleNoAccount(Context context) {
		AppContent app = (AppContent) context.getApplicationContext();
		app.stopTcpServer();
		PreferenceStore.getInstance(context).putInt(KEY_NOTIFICATION_SWITCH, 0);
		app.stopNotificationService();
	}

	/** Deletes what is kept locally for an account: its messages and its avatar. */
	public static void clearAccountData(Context context, int accountId) {
		ExpLogDb.deletePushMsgLogByAccountId(context, accountId);
		File head = FileBitmapUtils.getHeadImageFile(String.valueOf(accountId));
		if (head != null) {
			FileBitmapUtils.deleteFile(head);
		}
	}

	public static void removeAccountData(Context context, int accountId) {
		clearAccountData(context, accountId);
	}

	// ---- screens -------------------------------------------------------------------------

	/** Opens the login screen in a new task, for when no account is left. */
	public static void returnToLogin(Activity activity) {
		Intent intent = new Intent(activity, LoginActivity.class);
		intent.putExtra(LoginActivity.LOGIN_TYPE, LoginActivity.TYPE_NORMAL);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		activity.startActivity(intent);
		activity.finish();
	}

	/** The account logged in again: back to the home screen with it. */
	public static void openAccount(Activity activity, AccountInfo account) {
		AccountManager.getInstance().setCurrentAccount(activity, account.accountName);
		Intent intent = new Intent(activity, HomeActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		activity.startActivity(intent);
		activity.finish();
	}

	/** Binding a stored account to this device goes through the SMS check of BindingActivity. */
	public static void bindAccount(Activity activity, AccountInfo account) {
		Intent intent = new Intent(activity, BindingActivity.class);
		intent.putExtra(LoginActivity.LOGIN_TYPE, LoginActivity.TYPE_NORMAL);
		intent.putExtra("Id", account.accountId);
		intent.putExtra("Email", account.accountName);
		intent.putExtra("Telephone", account.telephone);
		intent.putExtra("SerailNum", AccountManager.getInstance().getSerialNumber());
		intent.putExtra("ShortSession", account.loginSession);
		activity.startActivity(intent);
	}

	/** An id with no stored account is logged in first; the login binds the device. */
	public static void bindAccount(Activity activity, int accountId) {
		AccountInfo account = AccountManager.getInstance().findAccountById(accountId);
		if (account != null) {
			bindAccount(activity, account);
		} else {
			Intent intent = new Intent(activity, LoginActivity.class);
			intent.putExtra(LoginActivity.LOGIN_TYPE, LoginActivity.TYPE_NORMAL);
			activity.startActivity(intent);
		}
	}

	/** An account notice asks for a phone number: the change of bound phone opens for it. */
	public static void handleAccountNotice(Activity activity, AccountInfo account) {
		Intent intent = new Intent(activity, AskModifyBindPhoneActivity.class);
		intent.putExtra("Id", account.accountId);
		intent.putExtra("Account", account.accountName);
		intent.putExtra("Telephone", account.telephone);
		intent.putExtra("ShortSession", getShortSession(account));
		activity.startActivity(intent);
	}

	@SuppressWarnings("unchecked")
	public static void handleAccountNotice(Activity activity, AccountInfo account, Callback callback) {
		handleAccountNotice(activity, account);
		callback.onSuccess(account);
	}

	/**
	 * Verifies the user by a password login: the user picks a stored account, and LoginActivity
	 * (LoginType 3) answers under requestCode.
	 */
	public static void startVerifyForResult(Activity activity, int requestCode) {
		AccountListDialog dialog = AccountListDialog.create(activity, new LoginRedirectCallback(activity, requestCode));
		dialog.setTitleRes(R.string._choose_account_login_verfiy);
		dialog.showDialog();
	}

	// ---- notices and push settings -----------------------------------------------------------

	/** Drops the pushes held back at night (noticemsg.DB), which no account is left to show. */
	public static void clearNoticeState(Context context) {
		try {
			DatabaseFactory.createNoticeMsgDb(context).exeSQL("delete from dh_notice_msg WHERE isRead = 0");
		} catch (Exception e) {
			Log.e("clearNoticeState -->> " + e.toString());
		}
	}

	/** Marks every stored push message read (true) or unread (false). */
	public static void setNoticeState(Context context, boolean read) {
		try {
			DatabaseFactory.createNewsLogDb(context).exeSQL("UPDATE dh_AppPushMsgLogDB SET isRead=?",
					new String[] { read ? "1" : "0" });
		} catch (Exception e) {
			Log.e("setNoticeState -->> " + e.toString());
		}
	}

	/** Sends the account's login-alert switch again while the server has not taken it. */
	public static void syncNoticeState(Context context, AccountInfo account) {
		if (account.exceptionSwitchFlagUp == 0) {
			sendNotifyType(account.accountId, getShortSession(account), account.exceptionEnable == 1 ? 10 : 11);
		}
	}

	public static boolean isPushEnabled(Context context) {
		return PreferenceStore.getInstance(context).getBoolean(KEY_PUSH_ENABLED);
	}

	/** Pushes come over the long connection, which runs while they are enabled and an account exists. */
	public static void setPushEnabled(Context context, boolean enabled) {
		PreferenceStore.getInstance(context).putBoolean(KEY_PUSH_ENABLED, enabled);
		AppContent app = (AppContent) context.getApplicationContext();
		if (!enabled) {
			app.stopTcpServer();
		} else if (AccountManager.getInstance().getCurrentAccount() != null) {
			app.startTcpServer();
		}
	}

	/** Sends the night push switch again while the server has not taken it. */
	public static void syncPushSettings(Context context) {
		if (!PreferenceStore.getInstance(context).getBooleanOrDefault(KEY_PUSH_SWITCH_UP, true)) {
			sendCommand(Config2.getPushSwitch(context) == 1 ? 12 : 13);
		}
	}

	// ---- reports (ExtraInfoCommand 23: the level names the event) -----------------------------

	public static void reportOperation(int accountId, byte[] session, int level) {
		sendExtraInfo(accountId, session, level, new byte[128], new NoOpRunnable(), new NoOpRunnable());
	}

	public static void reportStatus(int accountId, int level) {
		reportOperation(accountId, null, level);
	}

	public static void reportEvent(int level) {
		reportOperation(0, null, level);
	}

	/** The app start (level 6 first run, 7 later), logged by AppStartSuccess/FailLogger. */
	public static void reportEvent(int accountId, int level) {
		sendExtraInfo(accountId, null, level, new byte[128], new AppStartSuccessLogger(), new AppStartFailLogger());
	}

	public static void setBackgroundLossTime(int accountId, int level) {
		reportEvent(accountId, level);
	}

	/**
	 * Levels 10 and 11 switch the account's login alerts on and off; once the server takes one,
	 * the account's switch counts as uploaded.
	 */
	public static void sendNotifyType(int accountId, byte[] session, int level) {
		byte[] data = new byte[128];
		sendExtraInfo(accountId, session, level, data, new ExceptionSwitchUpHandler(data, accountId, level),
				new NoOpRunnable());
	}

	public static void sendAccountCommand(int accountId, byte[] session, int level) {
		sendNotifyType(accountId, session, level);
	}

	/**
	 * Levels 12 and 13 switch the night push on and off; once the server takes one, the switch
	 * counts as uploaded.
	 */
	public static void sendCommand(int level) {
		byte[] data = new byte[128];
		sendExtraInfo(0, null, level, data, new PushSwitchUpHandler(data), new AppSwitchOprFailLogger(-1));
	}

	private static void sendExtraInfo(int accountId, byte[] session, int level, byte[] data, Runnable onOk,
			Runnable onFail) {
		ExtraInfoCommand command = new ExtraInfoCommand();
		command.setAccountId(accountId);
		command.setSession(session);
		command.setLevel(level);
		send(command, data, onOk, onFail);
	}

	/**
	 * "It was me": the login's IP goes on the account's whitelist (AccountIpCommand 51), with the
	 * loading dialog up until SelfIpcResultHandler or SelfIpcFailHandler tells the result.
	 */
	public static void reportSelfLogin(Context context, int accountId, String ip) {
		AccountIpCommand command = new AccountIpCommand();
		command.setAccountId(accountId);
		command.setIp(ip);
		AccountInfo account = AccountManager.getInstance().findAccountById(accountId);
		if (account != null) {
			command.setShortSession(getShortSession(account));
		}
		LoadingDialog dialog = showLoading(context);
		byte[] data = new byte[128];
		send(command, data, new SelfIpcResultHandler(dialog, data, context), new SelfIpcFailHandler(dialog, context));
	}

	public static void addIpToWhitelist(Context context, int accountId, String ip) {
		reportSelfLogin(context, accountId, ip);
	}

	/** The account is named by its name, or by its id for accounts no longer stored. */
	public static void reportIpWhitelist(Context context, String account, String ip) {
		AccountInfo info = AccountManager.getInstance().findAccountByName(account);
		int accountId = 0;
		if (info != null) {
			accountId = info.accountId;
		} else if (AppUtils.isNumeric(account)) {
			accountId = Integer.parseInt(account);
		}
		reportSelfLogin(context, accountId, ip);
	}

	/**
	 * Reads the server time (AppSessionRequest 6); SyncServerTimeHandler stores it with the local
	 * time.
	 */
	public static void syncServerTime(Context context, byte[] session) {
		AppSessionRequest request = new AppSessionRequest();
		request.setAppSession(session);
		LoadingDialog dialog = showLoading(context);
		byte[] data = new byte[128];
		send(request, data, new SyncServerTimeHandler(dialog, data, context),
				new SyncServerTimeErrorHandler(dialog, context));
	}

	/**
	 * Answers a one-key login request. Sliding (action 0) confirms it with the request's token
	 * (AppSessionCommand 73); closing (1) and the time running out (2) leave it unconfirmed, as no
	 * frame carries a refusal.
	 */
	public static void reportLoginAction(Context context, int action, int accountId, int token) {
		if (action != 0) {
			Log.d("one-key login " + token + " not confirmed, action " + action);
			return;
		}
		AppSessionCommand command = new AppSessionCommand();
		command.setId(accountId);
		command.setExtraId(token);
		AccountInfo account = AccountManager.getInstance().findAccountById(accountId);
		if (account != null) {
			command.setAppSession(getShortSession(account));
		}
		LoadingDialog dialog = showLoading(context);
		send(command, new byte[128], new OneKeyLoginSuccessHandler(dialog), new OneKeyLoginTimeoutHandler(dialog));
	}

	/**
	 * The long connection's register was refused for unknown device data: the device info goes up
	 * (DeviceInfoCommand 29), then the register is sent again.
	 */
	public static void uploadInfo(Context context, AppResultCallback callback) {
		synchronized (ServerApi.class) {
			if (uploadingInfo) {
				return;
			}
			uploadingInfo = true;
		}
		DeviceInfoCommand command = new DeviceInfoCommand();
		command.setSerialNum(AccountManager.getInstance().getSerialNumber());
		command.setPhoneModel(Build.MODEL);
		TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		command.setMno(telephony == null ? "" : String.valueOf(telephony.getNetworkOperatorName()));
		command.setOs("Android " + Build.VERSION.RELEASE);
		command.setRoot(new File("/system/bin/su").exists() || new File("/system/xbin/su").exists() ? 1 : 0);
		command.setImei(DeviceIdUtil.getDeviceId(context));
		command.setVersion(AppUtils.getVersionName(context));
		byte[] data = new byte[128];
		send(command, data, new UploadInfoResultHandler(data, context, callback), new UploadInfoFailHandler(callback));
	}

	public static void finishUploadInfo() {
		synchronized (ServerApi.class) {
			uploadingInfo = false;
		}
	}

	private static void send(Encodable request, byte[] response, Runnable onOk, Runnable onFail) {
		SocketConnector connector = SocketConnector.getInstance();
		connector.startBackgroundThread();
		connector.sendRequest(Config2.getHost(), Config2.serverPort, request.toBytes(), response, onOk, onFail);
	}

	private static LoadingDialog showLoading(Context context) {
		LoadingDialog dialog = new LoadingDialog(context);
		if (context instanceof Activity && !((Activity) context).isFinishing()) {
			dialog.show();
		}
		return dialog;
	}

	// ---- long connection (port 8001) -----------------------------------------------------------

	/** The long connection is up: the device registers on it. */
	public static void notifyTcpConnected(Context context) {
		reRegister(context);
	}

	/**
	 * Sends the register frame (0x24): the device's serial and IMEI, the app's version code and the
	 * network type.
	 */
	public static void reRegister(Context context) {
		LoginRequest request = new LoginRequest();
		request.setSerialNumber(AccountManager.getInstance().getSerialNumber());
		request.setImei(DeviceIdUtil.getDeviceId(context));
		request.setClientVersion(AppUtils.getVersionCode(context));
		request.setNetType(((AppContent) context.getApplicationContext()).getNetworkType());
		request.logFields();
		sendOnLongConnection(context, request);
	}

	/** Acknowledges a push (0x1A): read is 0 when received, 1 when the user opened it. */
	public static void reportPush(Context context, int pushType, int pushId, int read) {
		PushAckMessage message = new PushAckMessage();
		message.setPushType(pushType);
		message.setPushId(pushId);
		message.setRead(read);
		message.logFields();
		sendOnLongConnection(context, message);
	}

	public static void reportPushStatus(Context context, int pushType, int pushId, int read) {
		reportPush(context, pushType, pushId, read);
	}

	public static void reportPushRead(Context context, int pushType, int pushId, int read) {
		reportPush(context, pushType, pushId, read);
	}

	/**
	 * Queues the frame on the sender thread, which writes it to the long connection. Without a
	 * connection the frame is dropped: the sender would keep it circling until one comes.
	 */
	private static void sendOnLongConnection(Context context, Encodable message) {
		if (!((AppContent) context.getApplicationContext()).isConnected()) {
			Log.d("long connection down, not sent: " + message);
			return;
		}
		TcpClient client = TcpClient.getInstance(context);
		client.startClient();
		client.send(message);
	}

	// ---- HTTP ----------------------------------------------------------------------------------

	/** The account's login log: LoginLog JSON {code, data: [[time, platform, ip, area]]}. */
	public static void requestLoginLogs(Context context, int accountId, byte[] session,
			AjaxCallBack<? extends Object> callBack) {
		AjaxParams params = new AjaxParams();
		params.put("accountId", String.valueOf(accountId));
		params.put("session", Util.bytesToString(session));
		ApiResponseParser.getRequest(context, ACCOUNT_API_URL + "GetLoginLogs", params, callBack);
	}

	/** Sets a new password; the answer is &lt;string&gt;{"result":1}&lt;/string&gt; on success. */
	public static void changePassword(Context context, int accountId, String session, String password,
			AjaxCallBack<? extends Object> callBack) {
		AjaxParams params = new AjaxParams();
		params.put("accountId", String.valueOf(accountId));
		params.put("session", session);
		params.put("password", password);
		ApiResponseParser.getRequest(context, ACCOUNT_API_URL + "ChangePassword", params, callBack);
	}

	/** Asks for the upgrade; the answer is the APK address of the offered version. */
	public static void confirmUpgrade(Context context, AjaxCallBack<? extends Object> callBack) {
		AjaxParams params = new AjaxParams();
		params.put("version", String.valueOf(AppUtils.getVersionCode(context)));
		ApiResponseParser.getRequest(context, UPGRADE_URL, params, callBack);
	}

	/** Loads a store app's details (screenshots and description). */
	public static void requestAppDetail(Context context, String appId, AjaxCallBack<? extends Object> callBack) {
		AjaxParams params = new AjaxParams();
		params.put("appid", appId);
		ApiResponseParser.getRequest(context, APP_DETAIL_URL, params, callBack);
	}

	// ---- helpers -------------------------------------------------------------------------------

	private static boolean isEmpty(byte[] bytes) {
		for (byte b : bytes) {
			if (b != 0) {
				return false;
			}
		}
		return true;
	}

	private static void closeQuietly(Closeable c) {
		if (c != null) {
			try {
				c.close();
			} catch (IOException e) {
				Log.e(e.toString());
			}
		}
	}

	/** A reply handler that reads the response buffer it was made with. */
	private abstract static class ReplyHandler implements Runnable {
		final byte[] data;

		ReplyHandler(byte[] data) {
			this.data = data;
		}

		int returnCode() {
			return ReturnCodeResponse.parse(data).getReturnCode();
		}
	}

	/** Marks the account's login-alert switch uploaded once the server took level 10 or 11. */
	private static final class ExceptionSwitchUpHandler extends ReplyHandler {
		final int accountId;
		final int level;

		ExceptionSwitchUpHandler(byte[] data, int accountId, int level) {
			super(data);
			this.accountId = accountId;
			this.level = level;
		}

		@Override
		public void run() {
			int code = returnCode();
			AccountInfo account = AccountManager.getInstance().findAccountById(accountId);
			if (code == 0 && account != null && (level == 10 || level == 11)) {
				account.exceptionSwitchFlagUp = 1;
				AccountManager.getInstance().saveData(AppContent.getInstance());
			} else if (code != 0) {
				Log.d("notify type " + level + " for " + accountId + " refused: " + code);
			}
		}
	}

	/** Marks the night push switch uploaded once the server took it. */
	private static final class PushSwitchUpHandler extends ReplyHandler {
		PushSwitchUpHandler(byte[] data) {
			super(data);
		}

		@Override
		public void run() {
			int code = returnCode();
			if (code == 0) {
				PreferenceStore.getInstance(AppContent.getInstance()).putBoolean(KEY_PUSH_SWITCH_UP, true);
			} else {
				new AppSwitchOprFailLogger(code).run();
			}
		}
	}

	/** The device info is on the server: the register goes again. */
	private static final class UploadInfoResultHandler extends ReplyHandler {
		final Context context;
		final AppResultCallback callback;

		UploadInfoResultHandler(byte[] data, Context context, AppResultCallback callback) {
			super(data);
			this.context = context;
			this.callback = callback;
		}

		@Override
		public void run() {
			finishUploadInfo();
			int code = returnCode();
			if (code == 0) {
				reRegister(context);
			} else if (callback != null) {
				callback.onError(code, "upLoadInfo -->> refused");
			}
		}
	}
}
