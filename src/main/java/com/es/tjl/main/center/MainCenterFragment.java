/*
 * Shows the logged-in user's profile (account name, nickname, avatar) above a set of entry
 * buttons, and sends each click to another screen, the pay SDK, a web page or feedback submission.
 * Every onStart re-reads the login user from MData. The nickname comes from a per-user LocalCache
 * or, failing that, NicknameFetcher reporting to FriendEventListener. The avatar comes from a
 * just-cropped bitmap, from the cached URL plus a local file, or from AvatarFetcher reporting to
 * AvatarResultHandler. Changing the avatar chains two activity results, pick or capture (request
 * 1) then ClipImageActivity (request 2). onResume rebinds "new" badges through ButtonTracker, and
 * the openers clear them.
 */
package com.es.tjl.main.center;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dh.friendsdk.ilistener.IFriendListener;
import com.dh.friendsdk.net.tcp.request.DhPlatformMessenger;
import com.dh.paysdk.DHPaySDKHelper;
import com.dh.paysdk.entities.PayCallBackInfo;
import com.dh.paysdk.entities.PayInfo;
import com.dh.paysdk.exception.DHException;
import com.dh.paysdk.listening.PayListening;
import com.es.tjl.R;
import com.es.tjl.account.AccountManageActivity;
import com.es.tjl.creditstore.activity.CreditHome;
import com.es.tjl.main.MData;
import com.es.tjl.main.ButtonTracker;
import com.es.tjl.main.center.net.request.AvatarFetcher;
import com.es.tjl.main.center.net.request.NicknameFetcher;
import com.es.tjl.main.center.callback.AvatarCallback;
import com.es.tjl.main.center.entity.Avatar;
import com.es.tjl.user.LoginUser;
import com.es.tjl.web.WebPageLauncher;
import com.es.tjl.stat.EventReporter;
import com.es.tjl.secret.MessageCenterActivity;
import com.es.tjl.settings.SettingActivity;
import com.es.tjl.settings.VersionActivity;
import com.es.tjl.signIn.activity.SignInActivity;
import com.es.tjl.task.TaskActivity;
import com.es.tjl.util.LocalCache;
import com.es.tjl.util.ToastUtil;
import com.es.tjl.util.MessageUtil;
import com.es.tjl.util.LoginStateUtil;
import com.es.tjl.util.FileUtil;
import com.es.tjl.widget.CircularImageView;
import com.es.tjl.widget.ImageSettingButton;
import com.umeng.fb.a.k;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 用户中心主界面
 */
public class MainCenterFragment extends Fragment {

	/*选择照片*/
	private static final int REQUEST_PICK_IMAGE = 1;
	/*裁剪头像*/
	private static final int REQUEST_CLIP_IMAGE = 2;
	/**
	 * Path of the file given to the camera as EXTRA_OUTPUT. handlePickedImage uses it when the
	 * result has no data Uri, then sets it to null, so a later result with no Uri and no new file
	 * shows the invalid-image toast.
	 */
	private String cameraImagePath;
	/*裁剪后待显示的头像*/
	private Bitmap pendingAvatar;

	private String argument;

	private TextView nicknameView;
	private TextView accountNameView;
	private RelativeLayout accountLayout;
	private View msgCenterButton;
	private View payCenterButton;// 支付中心
	private CircularImageView headerImage;
	private ImageSettingButton signInButton;// 每日签到
	private ImageSettingButton creditStoreButton;// 积分商城
	private ImageSettingButton taskButton;// 我的任务
	private ImageSettingButton activityButton;// 活动中心
	private ImageSettingButton appStoreButton;//应用专区
	private ImageSettingButton feedbackButton;//意见反馈
	private ImageSettingButton versionCheckButton;// 版本检查
	private ImageSettingButton settingButton;//  设置
	private ButtonClickListener clickListener;


	/**
	 * Assigned in onActivityCreated and null before it. That is why setUserVisibleHint checks it
	 * before touching the badge.
	 */
	private FragmentActivity hostActivity;

	/**
	 * Null when MData has no login user. userCache is assigned only when a user exists, so the
	 * nickname and avatar paths that read it run only after loadUserInfo has found one.
	 */
	private LoginUser currentUser;// 当前登录用户
	private LocalCache userCache;// 用户本地缓存



	public static MainCenterFragment newInstance(String arg) {
		MainCenterFragment instance = new MainCenterFragment();
		instance.argument = arg;
		return instance;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflated with no parent, so the root view's layout_* attributes are not resolved against
		// container.
		View view = inflater.inflate(R.layout.home_center, null);
		bindViews(view);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// onStart, onResume and the click handlers run after this, so they see a non-null host.
		hostActivity = getActivity();
	}


	@Override
	public void onStart() {
		super.onStart();
		// Runs on every start, so coming back from account management, cropping or any other
		// screen re-reads the login user and redraws the header.
		loadUserInfo();
	}


	@Override
	public void onResume() {
		super.onResume();
		// Rebinding on each resume makes badges show their current state after an opener cleared
		// one or another screen changed it.
		bindStatButtons();
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// This hint can arrive before onCreateView or onActivityCreated. The null checks skip the
		// refresh until both the button and the host exist.
		if(isVisibleToUser && hostActivity != null && msgCenterButton != null) {
			refreshNewMsgIcon();
		}
	}

	/**
	 * The dot is shown when MessageUtil reports one or more unread messages. Otherwise it is set
	 * to GONE, so it takes no space.
	 */
	public void refreshNewMsgIcon() {
		if(MessageUtil.getUnreadCount(hostActivity) > 0) {
			msgCenterButton.findViewById(R.id.notify_new_msg_icon).setVisibility(View.VISIBLE);
		} else {
			msgCenterButton.findViewById(R.id.notify_new_msg_icon).setVisibility(View.GONE);
		}
	}
	/**
	 * 绑定按钮的新提示标记
	 */
	private void bindStatButtons() {
		// Each badge is tied to a key, and the matching opener passes the same key to clearBadge,
		// e.g. "pTask" in openTaskCenter. For the message and pay buttons the inner
		// notify_new_msg_icon view is bound, not the button. Sign-in has its own bind and clear
		// pair with no key.
		ButtonTracker tracker = ButtonTracker.getInstance(hostActivity);
		tracker.bindBadge((View) msgCenterButton.findViewById(R.id.notify_new_msg_icon), "pMessageCentre");
		tracker.bindBadge((View) payCenterButton.findViewById(R.id.notify_new_msg_icon), "pDhPay");
		tracker.bindSignInBadge(signInButton);
		tracker.bindBadge(creditStoreButton, "pCreditStore");
		tracker.bindBadge(taskButton, "pTask");
		tracker.bindBadge(activityButton, "pActivityCentre");
		tracker.bindBadge(appStoreButton, "pAppStore");
	}

	private void loadUserInfo() {
		currentUser = MData.getInstance().getLoginUser();
		if(currentUser != null) {
			// Keying the cache by user id keeps each user's cached nickname and avatar separate.
			userCache = LocalCache.getInstance(hostActivity, currentUser.userId+"");
			showAccountName(currentUser.accountName);
			loadNickname();
			loadAvatar();
		} else {
			showDefaultProfile();
		}
	}

	private void showDefaultProfile() {
		showAccountName((String) null);
		showNickname(null);
		showHeaderImage((Bitmap) null);
	}

	/**
	 * A null or empty name falls back to the bind_hint string.
	 */
	private void showAccountName(String aname) {
		if(TextUtils.isEmpty(aname)) {
			aname = hostActivity.getString(R.string.bind_hint);
		}
		accountNameView.setText(aname);
	}

	private void showHeaderImage(Bitmap bitmap) {
		headerImage.setImageBitmap(bitmap);
		// The default header drawable is used as background only when there is no bitmap. Resource
		// 0 removes it, so it does not show behind a real image.
		int bres = bitmap != null ? 0 : R.drawable.center_default_header;
		headerImage.setBackgroundResource(bres);
	}

	private void showNickname(String nname) {
		if(TextUtils.isEmpty(nname)) {
			nname = hostActivity.getString(R.string.default_nickname);
		}
		nicknameView.setText(nname);
	}

	/**
	 * 加载用户昵称
	 */
	private void loadNickname() {
		// The placeholder goes up first, so a previous user's nickname does not stay on screen
		// while the cache is read or the fetch is pending.
		showNickname(null);
		String nname = userCache.getString("nickname");
		if(!TextUtils.isEmpty(nname)) {
			showNickname(nname);
		} else {
			 // The name arrives in FriendEventListener.OnFriendsInfo, which shows it and caches
			 // it, so later starts skip this fetch.
			 NicknameFetcher.fetch(hostActivity, currentUser.userId, currentUser.accountName,  new FriendEventListener());
		}
	}

	/**
	 * 加载用户头像
	 */
	private void loadAvatar() {
		// Reset first so the default header shows while a fetch or download is in progress.
		showHeaderImage((Bitmap) null);
		// A freshly cropped avatar takes priority over the cache. It is shown once, then cleared
		// so the next start goes back to the cache and file path.
		if(pendingAvatar == null) {
			String selfavatar = userCache.getEntry("avatar");
			// A missing or expired URL entry triggers a server lookup.
			// AvatarResultHandler.onAvatarReceived then decides between the local file and a
			// download.
			if(userCache.isEntryExpired("avatar") || TextUtils.isEmpty(selfavatar)) {
				AvatarFetcher.fetch(hostActivity, String.valueOf(currentUser.userId),  new String(currentUser.token),new AvatarResultHandler());
			}else {
				// The thumbnail path is worked out up front but used only when the local file is
				// missing or does not decode.
				String thumbpath = stripThumbSuffix(selfavatar);
				File file = FileUtil.getAvatarFile("" + currentUser.userId);
				if(!loadAvatarFromFile(file)){
					downloadAvatar(thumbpath, new AvatarResultHandler());
				}
			}
		} else {
			showHeaderImage(pendingAvatar);
			pendingAvatar = null;
		}
	}

	/**
	 * Cuts from the last "_0" to the end and re-appends the extension taken from the last ".".
	 * Example: "x_01.png" has "." at 4, so ext is ".png", and "_0" at 1, giving "x" + ".png" =
	 * "x.png". Returns null for empty input, no dot, or no "_0".
	 */
	private String stripThumbSuffix(String src) {
		String rt = null;
		if(!TextUtils.isEmpty(src)) {
			int pp = src.lastIndexOf(".");
			if(pp >= 0) {
				String ext = src.substring(pp);
				pp = src.lastIndexOf("_0");
				if(pp >= 0) {
					rt = src.substring(0, pp) + ext;
				}
			}
		}
		return rt;
	}

	/**
	 * Returns true only when the file exists, is a regular file and decodes to a bitmap. Callers
	 * treat false as the cue to download or to keep the placeholder.
	 */
	private boolean loadAvatarFromFile(File file) {
		boolean rt = false;
		if(file != null && file.exists() && file.isFile()) {
			Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
			if(bitmap != null) {
				rt = true;
				showHeaderImage(bitmap);
			}
		}
		return rt;
	}

	/**
	 * Downloads into the same per-user avatar file that loadAvatarFromFile reads, and
	 * callback.onAvatarFile then shows it. Does nothing when there is no file or the URL is empty,
	 * so a null from stripThumbSuffix leaves the placeholder.
	 */
	private void downloadAvatar(String avatar, AvatarCallback callback) {
		File file = FileUtil.getAvatarFile("" + currentUser.userId);
		if(file != null && !TextUtils.isEmpty(avatar)) {
			AvatarFetcher.download(avatar, file.getPath(), callback);
		}
	}

	private void bindViews(View view) {
		// One listener serves every button and dispatches on view id.
		clickListener = new ButtonClickListener();

		headerImage =  (CircularImageView) view.findViewById(R.id.center_header_imv);
		headerImage.setOnClickListener(clickListener);
		nicknameView = (TextView) view.findViewById(R.id.center_nickname);
		accountLayout = (RelativeLayout) view.findViewById(R.id.center_account);
		accountLayout.setOnClickListener(clickListener);
		accountNameView = (TextView) view.findViewById(R.id.center_account_name);
		msgCenterButton = view.findViewById(R.id.msg_center_btn);
		msgCenterButton.setOnClickListener(clickListener);

		// DH支付中心
		payCenterButton = view.findViewById(R.id.pay_center_btn);
		payCenterButton.setOnClickListener(clickListener);
		
		signInButton = (ImageSettingButton) view.findViewById(R.id.sign_isbtn);
		signInButton.setOnClickListener(clickListener);
		creditStoreButton = (ImageSettingButton) view.findViewById(R.id.credit_store_isbtn);
		creditStoreButton.setOnClickListener(clickListener);
		taskButton = (ImageSettingButton) view.findViewById(R.id.my_task_isbtn);
		taskButton.setOnClickListener(clickListener);
		activityButton = (ImageSettingButton) view.findViewById(R.id.my_activity_isbtn);
		activityButton.setOnClickListener(clickListener);
		appStoreButton = (ImageSettingButton) view.findViewById(R.id.my_app_isbtn);
		appStoreButton.setOnClickListener(clickListener);
		feedbackButton = (ImageSettingButton) view.findViewById(R.id.feedback_isbtn);
		feedbackButton.setOnClickListener(clickListener);
		versionCheckButton = (ImageSettingButton) view.findViewById(R.id.version_check_isbtn);
		versionCheckButton.setOnClickListener(clickListener);
		settingButton = (ImageSettingButton) view.findViewById(R.id.setting_isbtn);
		settingButton.setOnClickListener(clickListener);
	}



	/**
	 * 打开任务列表
	 */
	private void openTaskCenter() {
		// Acts only for logged-in users. The order is: report the event, clear the "pTask" badge,
		// then start the screen.
		if(!LoginStateUtil.isNotLoggedIn(hostActivity)) {
			EventReporter.getInstance(hostActivity).reportEvent(hostActivity, "Event_Enter_Task_Center");
			ButtonTracker.getInstance(hostActivity).clearBadge(taskButton, "pTask");
			Intent intent = new Intent(hostActivity, TaskActivity.class);
			startActivity(intent);
		}
	}



	private void chooseAvatarImage() {
		// A logged-out user gets the default header drawable instead of the image chooser.
		if(LoginStateUtil.isNotLoggedIn(hostActivity)) {
			headerImage.setImageBitmap(BitmapFactory.decodeResource(hostActivity.getResources(), R.drawable.center_default_header));
		} else {
			// 打开系统图库选择一张图片
			Intent albumIntent = new Intent();
			albumIntent.setType("image/*");
			albumIntent.setAction(Intent.ACTION_PICK);

			String albumTitle = hostActivity.getString(R.string.choose_photo);

			// 打开系统相机拍摄一张图片
			Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			// The camera file is optional. If it can't be created, the camera entry is still
			// offered but without EXTRA_OUTPUT, and cameraImagePath keeps whatever value it had.
			File cameraFile = FileUtil.createCameraImageFile();
			if(cameraFile != null) {
				cameraImagePath = cameraFile.getPath();
				cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile));
			}

			// The gallery picker is the main chooser target, with the camera added as an initial
			// option. Both results come back under REQUEST_PICK_IMAGE, and handlePickedImage tells
			// them apart by whether a data Uri is present.
			Intent chooser = Intent.createChooser(albumIntent, albumTitle);
			chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[] {cameraIntent});
			startActivityForResult(chooser, REQUEST_PICK_IMAGE);
		}
	}

	/**
	 * 打开账号管理页面
	 */
	private void openAccountManage() {
		if(!LoginStateUtil.isNotLoggedIn(hostActivity)) {
			Intent intent = new Intent(hostActivity, AccountManageActivity.class);
			startActivity(intent);
		}
	}

	/**
	 * 打开信息中心
	 */
	private void openMessageCentre() {
		// Unlike task, sign-in and credit store, this opener runs without a login check.
		EventReporter.getInstance(hostActivity).reportEvent(hostActivity, "Event_Enter_Message_Centre");
		Intent intent = new Intent(hostActivity, MessageCenterActivity.class);
		startActivity(intent);
	}

	/**
	 * DH支付
	 */
	private void startDhPay() {
		// The login user is read again here. With no user, PayInfo goes to the SDK without a user
		// id or source type.
		LoginUser user = MData.getInstance().getLoginUser();
		PayInfo parameter = new PayInfo();
		if(user != null) {
			parameter.setUserId(user.userId + "");
			parameter.setSourcetype(1);
		}

		// The event report and badge clearing also sit inside the try. Only DHException is caught,
		// and it ends the flow with a toast.
		try {
			EventReporter.getInstance(hostActivity).reportEvent(hostActivity, "Event_Enter_Dh_Pay");
			ButtonTracker.getInstance(hostActivity).clearBadge((View) payCenterButton.findViewById(R.id.notify_new_msg_icon), "pDhPay");
			DHPaySDKHelper.getInstance().setWebViewtheme(R.style.WebViewAnimTheme);
			DHPaySDKHelper.getInstance().OpenPay(hostActivity, new PayCallbackListener(), parameter);
		} catch(DHException e) {
			ToastUtil.show(hostActivity, "发生异常，终止充值任务");
		}
	}

	/**
	 * 每日签到
	 */
	private void openSignIn() {
		if(!LoginStateUtil.isNotLoggedIn(hostActivity)) {
			EventReporter.getInstance(hostActivity).reportEvent(hostActivity, "Event_Enter_Sign_Everyday");
			ButtonTracker.getInstance(hostActivity).clearSignInBadge();
			Intent intent = new Intent(hostActivity, SignInActivity.class);
			startActivity(intent);
		}
	}

	/**
	 * 打开积分商城
	 */
	private void openCreditStore() {
		if(!LoginStateUtil.isNotLoggedIn(hostActivity)) {
			EventReporter.getInstance(hostActivity).reportEvent(hostActivity, "Event_Enter_Credit_Store");
			ButtonTracker.getInstance(hostActivity).clearBadge(creditStoreButton, "pCreditStore");
			Intent intent = new Intent(hostActivity, CreditHome.class);
			startActivity(intent);
		}
	}

	/**
	 * 打开活动中心
	 */
	private void openActivityCentre() {
		EventReporter.getInstance(hostActivity).reportEvent(hostActivity, "Event_Enter_Activity_Centre");
		ButtonTracker.getInstance(hostActivity).clearBadge(activityButton, "pActivityCentre");

		// Opens the activity page in the in-app web launcher, titled with the _activity_centre_
		// string.
		WebPageLauncher launcher = WebPageLauncher.create(hostActivity);
		launcher.setTitle(R.string._activity_centre_);
		launcher.open("http://static.portal.example/activity/index.html");
	}

	//应用专区
	private void openAppStore() {
		// Any Exception from reporting, badge clearing or the launch call is logged and not passed
		// on to the click handler.
		try {
			EventReporter.getInstance(hostActivity).reportEvent(hostActivity, "Event_Enter_AppStore");
			ButtonTracker.getInstance(hostActivity).clearBadge(appStoreButton, "pAppStore");
			com.dh.recommendsdk.c_2.a(hostActivity,Integer.valueOf("0000000000"));
		}catch(Exception e) {
			com.dh.logsdk.log.Log.e(e.getMessage());
		}
	}
	
	/**
	 * 提交Bug反馈
	 */
	private void submitFeedback() {
		// For a logged-in user, the user id is put under "id" in the feedback info map, creating
		// the info object and map when absent. The info is stored back and then submitted by
		// FeedbackSubmitTask. f() is called whether or not a user exists.
		com.umeng.fb.a_2 feedback = new com.umeng.fb.a_2(hostActivity);
		if(currentUser != null) {
			k feedbackinfo = feedback.d();
			if(feedbackinfo == null) {
				feedbackinfo = new k();
			}
			Map<String, String> my = feedbackinfo.e();
			if(my == null) {
				my = new HashMap<String, String>();
			}

			my.put("id", "" + currentUser.userId);
			feedbackinfo.a(my);
			feedback.a( feedbackinfo);

			// Submission runs on a new thread, so it stays off the UI thread.
			Thread fstask = new Thread(new FeedbackSubmitTask(this, feedback));
			fstask.start();
		}
		feedback.f();
	}
	/**
	 * 打开版本检查页
	 */
	private void openVersionCheck() {
		Intent intent = new Intent(hostActivity, VersionActivity.class);
		startActivity(intent);
	}

	/**
	 * 打开设置页
	 */
	private void openSettings() {
		Intent intent = new Intent(hostActivity, SettingActivity.class);
		startActivity(intent);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		FragmentActivity activity = hostActivity;
		if (resultCode == activity.RESULT_OK) {
			switch (requestCode) {
			case REQUEST_PICK_IMAGE:
				handlePickedImage(data);
				break;
			case REQUEST_CLIP_IMAGE:
				saveCropResult(data);
				break;
			}
		}
	}
	/**
	 * Only OnFriendsInfo changes the UI. The other callbacks just log what they receive.
	 */
	private class FriendEventListener implements IFriendListener {
		@Override
		public void OnGroupsInfo(List<DhPlatformMessenger.GroupInitStruct> groups) {
			com.dh.logsdk.log.Log.i("分组 ：" + groups.size() + " size");
		}
		@Override
		public void OnFriendsInfo(List<DhPlatformMessenger.FriendInitStruct> fcts) {
			com.dh.logsdk.log.Log.i("好友 ：" + fcts.size() + " size");
			com.dh.logsdk.log.Log.i("MyId : " + fcts.get(0).getFriendId() + ", MyNickName:" + fcts.get(0).getFriendName());
			// The first entry is taken as the user's own record, as the log line above labels it.
			String nname = fcts.get(0).getFriendName(); 
			showNickname(nname);
			// Cached under the key loadNickname reads, with a lifetime of 60*60*24, so later
			// starts show it without a fetch.
			userCache.putString("nickname", nname, 60*60*24);
		}

		@Override
		public void OnFriendDetailInfo(DhPlatformMessenger.FriendDetailStruct fds) {
			com.dh.logsdk.log.Log.i("好友Id : " + fds.getFriendId());
		}

		@Override
		public void OnFriendChangeLineState(DhPlatformMessenger.FriendChangeOnlineState onlinestate) {
			com.dh.logsdk.log.Log.i(" 好友状态改变： " + onlinestate.getFriendId() + "  " + onlinestate.getOnlineState());
		}

		@Override
		public void OnFriendAdd(DhPlatformMessenger.FriendInitStruct friendInfo) {
			com.dh.logsdk.log.Log.i(friendInfo.getFriendId() + "  name: " + friendInfo.getFriendName());
		}

		@Override
		public void OnFriendDelete(int friendId) {
			com.dh.logsdk.log.Log.i("delete id : " + friendId);
		}

		@Override
		public void OnFriendMessage(List<DhPlatformMessenger.MessageStruct> msgs) {
			com.dh.logsdk.log.Log.i(msgs.get(0).getFriendId() + " : " + msgs.get(0).getMsgContent());
		}
	}
	/**
	 * Handles both the server lookup and the file download. onAvatarReceived picks the next step,
	 * onAvatarFile shows a downloaded file, and onAvatarError falls back to whatever file is
	 * already on disk.
	 */
	private class AvatarResultHandler extends AvatarCallback {
		@Override
		public void onAvatarReceived(Avatar avatar) {
			super.onAvatarReceived(avatar);
			String sysavatar = avatar.getAvatorUrl();
			// The old URL is read before the entry is overwritten, so the comparison below can
			// tell whether it changed. Example: old "u/5_0.jpg" and new "u/6_0.jpg" differ, so
			// "u/6.jpg" is downloaded.
			String avatarUrl =userCache.getEntry("avatar");
			userCache.putEntry("avatar", sysavatar, 60*60*24);
			String thumbnail = stripThumbSuffix(sysavatar);
			// With an unchanged URL or no thumbnail path, loadAvatar runs again. The entry was
			// just refreshed, so it now takes the local-file branch.
			// An empty URL means the user has no avatar, so the default header is kept.
			if(TextUtils.isEmpty(sysavatar)) {
				showHeaderImage((Bitmap) null);
			} else if(TextUtils.isEmpty(thumbnail) || sysavatar.equals(avatarUrl)) {
				// 远程头像地址未变化时，重新加载本地头像
				loadAvatar();
			}else{
				// Passing this handler routes the finished download to onAvatarFile.
				downloadAvatar(thumbnail, this);
			}
		}

		@Override
		public void onAvatarError(int i, String err) {
			super.onAvatarError(i, err);
			com.dh.logsdk.log.Log.d("errorNo:" + i + ", strMsg:" + err);
			// On error, a previously saved local avatar is still shown if it exists and decodes.
			loadAvatarFromFile(FileUtil.getAvatarFile("" + currentUser.userId));
		}

		@Override
		public void onAvatarFile(File file) {
			super.onAvatarFile(file);
			loadAvatarFromFile(file);
		}
	}
	/**保存裁剪过后的图片
	 * @param data
	 */
	private void saveCropResult(Intent data) {
		if(data != null) {
			// The bitmap is read from the "target_data" extra and held until the next loadAvatar,
			// which runs from onStart, shows it once and clears it.
			pendingAvatar = (Bitmap) data.getParcelableExtra("target_data");
		}
	}

	private void handlePickedImage(Intent data) {
		// A gallery pick returns a data Uri, which is passed on to the cropper. A result with no
		// Uri falls through to the saved camera path.
		if(data != null && data.getData() != null) {
			com.dh.logsdk.log.Log.d(data.getData().getPath());
			Intent i =  new Intent(hostActivity, ClipImageActivity.class);
			i.setAction("clip_image");
			i.setDataAndType(data.getData(), "image/*");
			startActivityForResult(i, REQUEST_CLIP_IMAGE);
		} else if(cameraImagePath != null) {
			Intent i =  new Intent(hostActivity, ClipImageActivity.class);
			i.setAction("clip_image");
			i.putExtra("data", cameraImagePath);
			startActivityForResult(i, REQUEST_CLIP_IMAGE);
			cameraImagePath = null; // 拍照路径已交给裁剪页，清空
		} else {
			// Reached when there is neither a Uri nor a camera path to crop.
			ToastUtil.showRes(hostActivity, R.string.invalid_img);
		}
	}






	/**
	 * DH支付回调接口
	 *
	 */
	private class PayCallbackListener extends PayListening {

		@Override
		public void OnFailure(int failureType, String errorMessage) {
			super.OnFailure(failureType, errorMessage);
			com.dh.logsdk.log.Log.e(errorMessage);
		}

		@Override
		public void OnSuccess(PayCallBackInfo payInfo) {
			super.OnSuccess(payInfo);
			com.dh.logsdk.log.Log.d("pay -- >> " + payInfo.getCallBackType());
		}
	}

	/**
	 * 按钮点击监听
	 *
	 */
	private class ButtonClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.sign_isbtn: // 每日签到
				openSignIn();
				break;
			case R.id.credit_store_isbtn: // 积分商城
				openCreditStore();
				break;
			case R.id.my_task_isbtn: // 进入任务
				openTaskCenter();
				break;
			case R.id.my_activity_isbtn: // 进入活动中心
				openActivityCentre();
				break;
			case R.id.my_app_isbtn: // 进入应用专区
				openAppStore();
				break;
			case R.id.feedback_isbtn: // 提交反馈
				submitFeedback();
				break;
			case R.id.version_check_isbtn: // 版本检查
				openVersionCheck();
				break;
			case R.id.setting_isbtn:
				openSettings();
				break;
			case R.id.center_header_imv:
				chooseAvatarImage();
				break;
			case R.id.center_account:
				openAccountManage();
				break;
			case R.id.msg_center_btn:
				openMessageCentre();
				break;
			case R.id.pay_center_btn:
				startDhPay();
				break;
			}
		}
	}

}
