/*
 * Builds the user centre screen: a header with a blurred custom background, the avatar, the masked
 * account name, the UID and the nickname, plus buttons that open other screens. On every start it
 * reloads the saved background file and the current account. Avatar and nickname come from a
 * per-account cache, and fall back to a server request, a file download or the friend service when
 * entries are missing or expired. Picking an image runs as a chain of activity results: a
 * gallery-or-camera chooser leads to the in-app clip screen for the avatar, or to the system crop
 * screen for the background. The fields photoPath, backgroundPath, cropOutputUri and
 * cachedBackground carry state between those steps, and most methods rely on the activity field
 * that onActivityCreated sets.
 */
package com.es.tjl.main.center;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.renderscript.Allocation;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.core.AnalyticsManager;
import com.dh.friendsdk.ilistener.IFriendListener;
import com.dh.friendsdk.net.tcp.request.DhPlatformMessenger;
import com.dh.logsdk.log.Log;
import com.es.app.R;
import com.es.tjl.account.AccountManageActivity;
import com.es.tjl.main.AccountManager;
import com.es.tjl.main.PointVisibilityManager;
import com.es.tjl.main.center.callback.AvatarCallback;
import com.es.tjl.main.center.entity.Avatar;
import com.es.tjl.main.center.request.CenterRequests;
import com.es.tjl.main.center.request.FriendService;
import com.es.tjl.account2.AccountInfo;
import com.es.tjl.settings.SettingActivity;
import com.es.appstore.util.ActivityLauncher;
import com.es.appstore.util.AppUtils;
import com.es.appstore.util.AvatarCache;
import com.es.appstore.util.ExpLogDb;
import com.es.appstore.util.FileBitmapUtils;
import com.es.appstore.util.PermissionUtils;
import com.es.appstore.util.ServerApi;
import com.es.appstore.util.UiUtils;
import com.es.tjl.web.WebDHclient;
import com.es.tjl.widget.CircularImageView;
import com.es.tjl.widget.ImageSettingButton;
import com.es.tjl.widget.ImageTextButton;
import com.umeng.fb.FeedbackAgent;
import com.umeng.fb.d.m;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CenterFragment extends Fragment {

    /**
     * Request codes for the four startActivityForResult steps; onActivityResult routes results by
     * these values, so they must stay distinct from each other.
     */
    private static final int REQUEST_PICK_PHOTO = 101;
    private static final int REQUEST_CLIP_IMAGE = 102;
    private static final int REQUEST_PICK_BACKGROUND = 103;
    private static final int REQUEST_CROP_BACKGROUND = 104;

    /**
     * Header banner size in pixels; the blur overlay uses exactly this size and the background
     * crop asks for a 2:1 output of these dimensions, so these two values and the crop's aspect
     * extras must change together.
     */
    private static final int BANNER_WIDTH = 640;
    private static final int BANNER_HEIGHT = 320;

    /**
     * Relative to external storage; the crop screen writes the chosen background here and
     * loadBackground reads it back on every start.
     */
    private static final String BACKGROUND_PATH = "DH" + File.separator + "background" + File.separator + "background.jpg";

    /**
     * Host activity, assigned only in onActivityCreated; the start, resume and click paths all
     * read it.
     */
    FragmentActivity activity;

    private TextView nicknameText;
    private TextView nameText;
    private TextView idText;

    private ImageView newMsgIcon;

    private ImageTextButton payButton;
    private ImageTextButton signButton;
    private ImageTextButton creditButton;
    private ImageSettingButton taskButton;
    private ImageSettingButton activityButton;
    private ImageSettingButton feedbackButton;
    private RelativeLayout serviceButton;
    private ImageSettingButton settingButton;

    private View backgroundView;
    private CircularImageView avatarImage;

    /**
     * Current account as loaded by loadUserInfo; null means nobody is logged in and the default
     * header is shown.
     */
    private AccountInfo userAccount;
    private String userId;

    /**
     * Target file of the system crop, set in startBackgroundCrop; loadCroppedBitmap reads the
     * result from this URI rather than from the returned intent.
     */
    private Uri cropOutputUri;
    private ClickListener clickListener;

    /**
     * Holds the clipped avatar bitmap returned by the clip screen; loadAvatar shows it once and
     * then sets it back to null.
     */
    private Bitmap cachedBackground;
    /**
     * Camera output paths returned by pickImage for the avatar and background flows, used when the
     * picker result carries no data URI; null when camera permission was missing.
     */
    private String photoPath;
    private String backgroundPath;

    /**
     * The user id is kept in a plain field, not in the fragment arguments.
     */
    public static CenterFragment newInstance(String userId) {
        final CenterFragment center = new CenterFragment();
        center.userId = userId;
        return center;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so layout params from the container are not applied to the
        // root view.
        final View view = inflater.inflate(R.layout.center, null);

        bindViews(view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        activity = getActivity();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so returning from account management, settings or a crop screen
        // redraws the header from current data.
        loadUserInfo();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Red dots are refreshed on each resume, after any visit to the screens they point to.
        bindPointViews();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only becoming visible refreshes the message dot; becoming hidden leaves it unchanged.
        if (isVisibleToUser) {
            refreshMessageIcon();
        }
    }

    public void refreshMessageIcon() {
        // The dot is shown for any positive unread count; at 0 it is GONE, so it takes no layout
        // space.
        final int pushedCount = ExpLogDb.getUnreadPushMsgCount(activity);
        if (pushedCount > 0) {
            newMsgIcon.setVisibility(View.VISIBLE);
        } else {
            newMsgIcon.setVisibility(View.GONE);
        }
    }

    private void bindPointViews() {
        final PointVisibilityManager manager = PointVisibilityManager.getInstance(activity);

        // Each dot is looked up by a fixed key string; the sign button goes through its own
        // refresh method instead of a key.
        manager.updatePointVisibility(newMsgIcon, "pMessageCentre");
        manager.updatePointVisibility(payButton, "pDhPay");
        manager.refreshSignPoint(signButton);
        manager.updatePointVisibility(creditButton, "pCreditStore");
        manager.updatePointVisibility(taskButton, "pTask");
        manager.updatePointVisibility(activityButton, "pActivityCentre");
    }

    private void loadUserInfo() {
        // The background does not depend on the account, so it is loaded even when no one is
        // logged in.
        loadBackground();

        userAccount = AccountManager.getInstance().getCurrentAccount();
        if (userAccount != null) {
            // The cache is per account id, so avatar and nickname entries of different accounts
            // never mix; it must be assigned before loadAvatar and loadNickname, which both read
            // it.
            userCache = AvatarCache.getInstance(activity, userAccount.accountId + "");

            // 显示账号，UID
            showName(AppUtils.maskAccount(userAccount.accountName));
            showUserId(userAccount.accountId);

            // 加载头像和昵称
            loadAvatar();
            loadNickname();
        } else {
            showDefaultUser();
        }
    }

    private void loadBackground() {
        File file = null;
        try {
            // If creating the file throws, file stays null and the layout keeps its default
            // background.
            file = FileBitmapUtils.createExternalFile(BACKGROUND_PATH);
        } catch (IOException e) {
            e.printStackTrace();
        }

        if (file != null && file.exists()) {
            // decodeFile returns null for an unreadable or non-image file, in which case nothing
            // is applied.
            final Bitmap bmp = BitmapFactory.decodeFile(file.getPath());
            if (bmp != null)
                setBackgroundBitmap(bmp);
        }
    }

    private AvatarCache userCache;

    /**
     * Callback for both the avatar info request and the avatar file download; the same instance is
     * passed to downloadAvatar, so its onFileReceived shows the downloaded file.
     */
    private class AvatarLoadListener extends AvatarCallback {

        @Override
        public void onSuccess(Avatar pointInfo) {
            super.onSuccess(pointInfo);
            final String remoteUrl = pointInfo.getAvatorUrl();
            // The old URL is read before the put below overwrites it, so the comparison sees the
            // previous value.
            final String cacheUrl = userCache.getExpirableValue("avatar");

            // 缓存头像url地址
            userCache.putString("avatar", remoteUrl, 86400);

            // 不相同则下载头像
            if (TextUtils.isEmpty(remoteUrl))
                return;
            // Same URL as before: loadAvatar now finds a fresh cache entry, shows the local head
            // file and downloads only if that file is missing or undecodable.
            if (remoteUrl.equals(cacheUrl)) {
                loadAvatar();
                return;
            }

            // A changed URL downloads into the head image file, replacing the old avatar.
            downloadAvatar(remoteUrl, this);
        }

        @Override
        public void onFailure(int errorNo, String strMsg) {
            super.onFailure(errorNo, strMsg);
            Log.d("errorNo:" + errorNo + ", strMsg:" + strMsg);
        }

        @Override
        public void onFileReceived(File file) {
            super.onFileReceived(file);
            loadAvatarFile(file);
        }
    }

    private void setBackgroundBitmap(Bitmap bitmap) {
        // Every background, whether loaded from disk or freshly cropped, goes through the blur.
        applyBlurBackground(bitmap, backgroundView);
    }

    private void applyBlurBackground(Bitmap bkg, View view) {
        final float radius = 5f;
        // The overlay is always 640x320 and the source is drawn unscaled at its top left, shifted
        // by the view's position; a 1280x640 source in a view at 0,0 shows only its top-left
        // quarter, and a smaller source leaves the rest transparent.
        final Bitmap overlay = Bitmap.createBitmap(BANNER_WIDTH, BANNER_HEIGHT, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(overlay);
        canvas.translate(-view.getLeft(), -view.getTop());
        canvas.drawBitmap(bkg, 0, 0, null);

        // 绘制模糊特效
        RenderScript rs = RenderScript.create(activity);
        Allocation overlayAllocation = Allocation.createFromBitmap(rs, overlay);
        // The blur uses one allocation as both input and output, so it runs in place with radius
        // 5.
        ScriptIntrinsicBlur blur = ScriptIntrinsicBlur.create(rs, overlayAllocation.getElement());
        blur.setInput(overlayAllocation);
        blur.setRadius(radius);
        blur.forEach(overlayAllocation);
        // Copies the blurred result back into overlay before it is wrapped in the drawable.
        overlayAllocation.copyTo(overlay);

        view.setBackgroundDrawable(new BitmapDrawable(getResources(), overlay));
        rs.destroy();
    }

    // 没有获取到用户信息的时候，显示默认信息
    private void showDefaultUser() {
        showName(null);
        showUserId(0);
        showNickname(null);
        showAvatar(null);
    }

    private void showUserId(int accountId) {
        // Zero or negative ids show empty text; showDefaultUser passes 0 for this.
        String uid = "";
        if (accountId > 0) {
            uid = accountId + "";
        }
        idText.setText(uid);
    }

    private void showName(String name) {
        // Null or empty names fall back to the login_null string.
        name = TextUtils.isEmpty(name) ? activity.getString(R.string.login_null) : name;
        nameText.setText(name);
    }

    private void showAvatar(Bitmap avatar) {
        avatarImage.setImageBitmap(avatar);

        // Resource 0 clears the background, so the default header never shows behind a real
        // avatar.
        int resource = 0;
        if (avatar == null) {
            resource = R.drawable.center_default_header;
        }
        avatarImage.setBackgroundResource(resource);
    }

    private void showNickname(String nickname) {
        nickname = TextUtils.isEmpty(nickname) ? activity.getString(R.string.default_nickname) : nickname;
        nicknameText.setText(nickname);
    }

    private void loadNickname() {
        // The default is shown first, so the field is never blank while the friend service is
        // working.
        showNickname(null);
        final String nickname = userCache.getString("nickname");
        if (!TextUtils.isEmpty(nickname)) showNickname(nickname);
        else {
            // With no cached nickname, it arrives later through FriendInfoListener.OnFriendsInfo.
            FriendService.startFriendService(activity, userAccount.accountId, userAccount.accountName, AccountManager.getInstance().getSeed(), new FriendInfoListener());
            // StopFriendTask is posted to run after 5000 ms on a Handler of the calling thread's
            // looper, which is the main thread when called from onStart.
            new Handler().postDelayed(new StopFriendTask(this), 5 * 1000);
        }
    }

    private void loadAvatar() {
        // The default header is shown first and replaced only when a real bitmap is available.
        showAvatar(null);

        // A freshly clipped avatar takes precedence over both the cache and the network.
        if (null == cachedBackground) {
            final String value = userCache.getExpirableValue("avatar");
            // An expired or empty URL entry triggers the server request; AvatarLoadListener then
            // decides whether to download.
            if (userCache.isExpired("avatar") || TextUtils.isEmpty(value)) {
                CenterRequests.fetchPoints(activity, String.valueOf(userAccount.accountId), new String(ServerApi.encodeAccount(userAccount)), new AvatarLoadListener());
                return;
            }

            // Shows the local head file when it decodes; otherwise downloads it again from the
            // cached URL.
            if (!loadAvatarFile(FileBitmapUtils.getHeadImageFile(userAccount.accountId + "")))
                downloadAvatar(value, new AvatarLoadListener());

            return;
        }

        // Shown once and then cleared, so the next start reads from the cache again.
        showAvatar(cachedBackground);
        cachedBackground = null;
    }

    /**
     * Builds a URL without the "_0" marker but with the original extension, e.g. "pic_0.jpg" gives
     * "pic.jpg"; it returns null for empty input, no dot or no "_0".
     */
    private String stripThumbnailSuffix(String remoteUrl) {
        String thumbUrl = null;

        if (TextUtils.isEmpty(remoteUrl)) {
            return thumbUrl;
        }

        final int idxSuffix = remoteUrl.lastIndexOf(".");
        if (idxSuffix >= 0) {
            String suffix = remoteUrl.substring(idxSuffix);
            int idxThumbSuffix = remoteUrl.lastIndexOf("_0");
            if (idxThumbSuffix >= 0) {
                thumbUrl = remoteUrl.substring(0, idxThumbSuffix) + suffix;
            }
        }

        return thumbUrl;
    }

    /**
     * Returns true only when the file decoded and was shown; callers treat false as a reason to
     * download.
     */
    private boolean loadAvatarFile(File file) {
        if (file != null && file.exists() && file.isFile()) {
            final Bitmap bmp = BitmapFactory.decodeFile(file.getPath());
            if (bmp != null) {
                showAvatar(bmp);
                return true;
            }
        }
        return false;
    }

    private void downloadAvatar(final String url, final AvatarCallback callback) {
        // Downloads into the same head image file that loadAvatar reads; nothing happens when that
        // path is null or the URL is empty.
        final File destFile = FileBitmapUtils.getHeadImageFile(userAccount.accountId + "");
        if (destFile != null && !TextUtils.isEmpty(url)) {
            CenterRequests.downloadFile(url, destFile.getPath(), callback);
        }
    }

    /**
     * Only OnFriendsInfo changes the screen; the other callbacks just log.
     */
    private class FriendInfoListener implements IFriendListener {

        @Override
        public void OnGroupsInfo(List<DhPlatformMessenger.GroupInitStruct> list) {
            Log.i("分组 ：" + list.size() + " size");
        }

        @Override
        public void OnFriendsInfo(List<DhPlatformMessenger.FriendInitStruct> list) {
            Log.i("好友 ：" + list.size() + " size");
            Log.i("MyId : " + list.get(0).getFriendId() + ", MyNickName:" + list.get(0).getFriendName());
            // The first friend entry is treated as the own account, as the MyId log label shows;
            // caching its name lets the next start skip the friend service.
            final String nickname = list.get(0).getFriendName();
            showNickname(nickname);
            userCache.putString("nickname", nickname, 86400);
        }

        @Override
        public void OnFriendDetailInfo(DhPlatformMessenger.FriendDetailStruct friendDetailStruct) {
            Log.i("好友Id : " + friendDetailStruct.getFriendId());
        }

        @Override
        public void OnFriendChangeLineState(DhPlatformMessenger.FriendChangeOnlineState friendChangeOnlineState) {
            Log.i(" 好友状态改变： " + friendChangeOnlineState.getFriendId() + "  " + friendChangeOnlineState.getOnlineState());
        }

        @Override
        public void OnFriendAdd(DhPlatformMessenger.FriendInitStruct friendInitStruct) {
            Log.i(friendInitStruct.getFriendId() + "  name: " + friendInitStruct.getFriendName());
        }

        @Override
        public void OnFriendDelete(int i) {
            Log.i("delete id : " + i);
        }

        @Override
        public void OnFriendMessage(List<DhPlatformMessenger.MessageStruct> list) {
            Log.i(list.get(0).getFriendId() + " : " + list.get(0).getMsgContent());
        }
    }

    private void bindViews(View view) {
        // One listener instance serves every button; onClick tells them apart by view id.
        clickListener = new ClickListener();

        final ImageButton msgCenter = (ImageButton) view.findViewById(R.id.msg_center_btn);
        msgCenter.setOnClickListener(clickListener);
        newMsgIcon = (ImageView) view.findViewById(R.id.notify_new_msg_icon);
        nicknameText = (TextView) view.findViewById(R.id.nickname_txtv);

        final ImageButton moreBtn = (ImageButton) view.findViewById(R.id.more_btn);
        moreBtn.setOnClickListener(clickListener);

        backgroundView = view.findViewById(R.id.custom_bg);
        backgroundView.setOnClickListener(clickListener);

        avatarImage = (CircularImageView) view.findViewById(R.id.avatar_imv);
        avatarImage.setOnClickListener(clickListener);
        nameText = (TextView) view.findViewById(R.id.name_txtv);
        idText = (TextView) view.findViewById(R.id.id_txtv);

        payButton = (ImageTextButton) view.findViewById(R.id.pay_btn);
        payButton.setOnClickListener(clickListener);
        signButton = (ImageTextButton) view.findViewById(R.id.sign_btn);
        signButton.setOnClickListener(clickListener);
        creditButton = (ImageTextButton) view.findViewById(R.id.credit_btn);
        creditButton.setOnClickListener(clickListener);

        taskButton = (ImageSettingButton) view.findViewById(R.id.task_btn);
        taskButton.setOnClickListener(clickListener);
        activityButton = (ImageSettingButton) view.findViewById(R.id.activity_btn);
        activityButton.setOnClickListener(clickListener);

        feedbackButton = (ImageSettingButton) view.findViewById(R.id.feedback_btn);
        feedbackButton.setOnClickListener(clickListener);

        serviceButton = (RelativeLayout) view.findViewById(R.id.service_btn);
        serviceButton.setOnClickListener(clickListener);
        settingButton = (ImageSettingButton) view.findViewById(R.id.setting_btn);
        settingButton.setOnClickListener(clickListener);
    }

    /**
     * Opens the in-app web view, passing the chat URL and the page title as extras.
     */
    private void openSmartService() {
        final Intent intent = new Intent(activity, WebDHclient.class);
        intent.putExtra("IntentKeyUrl",
                "http://www.sobot.com/chat/h5/index.html?sysNum=YOUR_SOBOT_SYS_NUM");
        intent.putExtra("IntentKeyTitle", getString(R.string.smart_service));

        startActivity(intent);
    }

    private void openTaskCenter() {
        // The launcher gets the task button's dot view along with the stats event name.
        ActivityLauncher.startTaskWithStats(activity, "Event_Enter_Task_Center", taskButton.getPointImv());
    }

    private class ClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Each case id must match a view wired up in bindViews.
            switch (v.getId()) {
                case R.id.msg_center_btn:
                    openMessageCentre();
                    break;
                case R.id.more_btn:
                    openAccountManage();
                    break;
                case R.id.custom_bg:
                    chooseBackground();
                    break;
                case R.id.avatar_imv:
                    chooseAvatar();
                    break;
                case R.id.pay_btn:
                    openDhPay();
                    break;
                case R.id.sign_btn:
                    signEveryday();
                    break;
                case R.id.credit_btn:
                    openCreditStore();
                    break;
                case R.id.feedback_btn:
                    openFeedback();
                    break;
                case R.id.task_btn:
                    openTaskCenter();
                    break;
                case R.id.activity_btn:
                    openActivityCentre();
                    break;
                case R.id.service_btn:
                    openSmartService();
                    break;
                case R.id.setting_btn:
                    openSettings();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Returns null when camera permission is missing, an empty string when no camera file could be
     * created, and otherwise the camera output path; the chooser offers gallery pick plus camera
     * capture.
     */
    private String pickImage(String title, int requestCode) {
        String photoPath;
        if (!PermissionUtils.hasPermission(getActivity(), Manifest.permission.CAMERA)) {
            // Request code 3 is handled in onRequestPermissionsResult; the picker is not opened in
            // this call, so the user has to tap again.
            PermissionUtils.requestFragmentPermissions(this, new String[]{
                    Manifest.permission.CAMERA
            }, 3);
            photoPath = null;
        } else {
            photoPath = "";
            final Intent intent = new Intent();
            // 选择图片：拍照获取，相册获取
            intent.setType("image/*");
            intent.setAction(Intent.ACTION_PICK);

            // 调用相册、相机
            final Intent getImage = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            final File cameraFile = FileBitmapUtils.createCameraImageFile();
            if (cameraFile != null) {
                photoPath = cameraFile.getPath();
                // The camera writes to this file, so its result has no data URI; the result
                // handlers use the saved path in that case.
                getImage.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile));
            }

            final Intent chooser = Intent.createChooser(intent, title);
            chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{
                    getImage
            });

            startActivityForResult(chooser, requestCode);
        }
        return photoPath;
    }

    private void chooseBackground() {
        // The returned path is kept for startBackgroundCrop's camera branch.
        backgroundPath = pickImage(activity.getString(R.string.choose_bg), REQUEST_PICK_BACKGROUND);
    }

    private void chooseAvatar() {
        AnalyticsManager.getInstance(activity).trackEvent(activity, "Event_Enter_Avatar");

        // Guests only see the default header image and never reach the picker.
        if (ServerApi.isGuest(activity)) {
            avatarImage.setImageBitmap(BitmapFactory.decodeResource(activity.getResources(), R.drawable.center_default_header));
            return;
        }

        photoPath = pickImage(activity.getString(R.string.choose_photo), REQUEST_PICK_PHOTO);
    }

    private void openAccountManage() {
        AnalyticsManager.getInstance(activity).trackEvent(activity, "Event_Enter_Account_Manage");

        final Intent intent = new Intent(activity, AccountManageActivity.class);
        startActivity(intent);
    }

    private void openMessageCentre() {
        ActivityLauncher.startMessageCentreWithStats(activity, "Event_Enter_Message_Centre", newMsgIcon);
    }

    private void openDhPay() {
        ActivityLauncher.startPay(activity, "Event_Enter_Dh_Pay", payButton.getPointImage(), new PayListener(this));
    }

    private void signEveryday() {
        ActivityLauncher.startSignInActivity(activity, "Event_Enter_Sign_Everyday");
    }

    private void openCreditStore() {
        ActivityLauncher.startCreditStoreWithStats(activity, "Event_Enter_Credit_Store", creditButton.getPointImage());
    }

    private void openActivityCentre() {
        ActivityLauncher.startActivityCentreWithStats(activity, "Event_Enter_Activity_Centre", activityButton.getPointImv());
    }

    private void openFeedback() {
        AnalyticsManager.getInstance(activity).trackEvent(activity, "Event_Enter_Feedback");

        FeedbackAgent agent = new FeedbackAgent(activity);
        // The account id goes under key "id" and the agent is handed to FeedbackTask on a new
        // thread; the final agent call below runs whether or not an account is loaded.
        if (userAccount != null) {
            m info = agent.d();
            if (info == null)
                info = new m();

            Map<String, String> contact = info.e();
            if (contact == null)
                contact = new HashMap<String, String>();

            contact.put("id", userAccount.accountId + "");
            info.a(contact);
            agent.a(info);

            new Thread(new FeedbackTask(this, agent)).start();
        }

        agent.g();
    }

    private void openSettings() {
        AnalyticsManager.getInstance(activity).trackEvent(activity, "Event_Enter_Setting");

        final Intent intent = new Intent(activity, SettingActivity.class);
        startActivity(intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result array, as after an interrupted request, is ignored.
        if (grantResults.length == 0) {
            return;
        }

        switch (requestCode) {
            case 3:
                // Code 3 matches pickImage's request; both outcomes only show a toast, and the
                // picker is not reopened.
                if (!PermissionUtils.isGranted(grantResults[0])) {
                    // Permission request was denied.
                    UiUtils.showToast(getActivity(), getActivity().getString(R.string.permission_camera_null));
                } else {
                    UiUtils.showToast(getActivity(), getActivity().getString(R.string.permission_granted_retry));
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed results are ignored, leaving the saved camera paths set until the
        // next pick.
        if (resultCode != FragmentActivity.RESULT_OK)
            return;

        switch (requestCode) {
            case REQUEST_PICK_PHOTO:
                startAvatarClip(data);
                break;
            case REQUEST_CLIP_IMAGE:
                onClipResult(data);
                break;
            case REQUEST_PICK_BACKGROUND:
                startBackgroundCrop(data);
                break;
            case REQUEST_CROP_BACKGROUND:
                onCropResult(data);
                break;
            default:
                break;
        }
    }

    private void onCropResult(Intent data) {
        // A null bitmap, from a missing or undecodable crop file, leaves the current background
        // unchanged.
        final Bitmap bmp = loadCroppedBitmap(data);
        if (bmp != null) {
            setBackgroundBitmap(bmp);
        }
    }

    /**
     * The intent argument is not read; the crop screen wrote its output to cropOutputUri, which
     * must have been set by startBackgroundCrop first.
     */
    private Bitmap loadCroppedBitmap(Intent data) {
        Bitmap bitmap = null;
        InputStream in = null;
        try {
            in = activity.getContentResolver().openInputStream(cropOutputUri);
            bitmap = BitmapFactory.decodeStream(in);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return bitmap;
    }

    private void startBackgroundCrop(Intent data) {
        // A gallery result carrying a URI is only logged here and then cropped by the code after
        // this if-else; the else branch handles a camera result and always returns.
        if (data != null && data.getData() != null) {
            Log.d(data.getData().getPath());
        } else {
            if (null != backgroundPath) {
                final Intent intent = new Intent();
                intent.setAction("com.android.camera.action.CROP");
                intent.setDataAndType(Uri.fromFile(new File(backgroundPath)), "image/*");
                intent.putExtra("crop", "true");
                intent.putExtra("aspectX", 2);
                intent.putExtra("aspectY", 1);
                intent.putExtra("outputX", BANNER_WIDTH);
                intent.putExtra("outputY", BANNER_HEIGHT);
                intent.putExtra("scale", true);
                // The crop output is the same file loadBackground reads, so the chosen background
                // persists across starts.
                cropOutputUri = Uri.parse("file:///" + Environment
                        .getExternalStorageDirectory().getPath() + "/" + BACKGROUND_PATH);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, cropOutputUri);
                intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());

                startActivityForResult(intent, REQUEST_CROP_BACKGROUND);
                // Cleared so a later result without a URI cannot reuse an old camera file.
                backgroundPath = null;
            } else
                UiUtils.showToast(activity, R.string.invalid_img);
            return;
        }

        // 如果能获取到图片，则跳转到裁切界面，否则提示信息
        final Intent intent = new Intent();
        intent.setAction("com.android.camera.action.CROP");
        intent.setDataAndType(data.getData(), "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 2);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", BANNER_WIDTH);
        intent.putExtra("outputY", BANNER_HEIGHT);
        intent.putExtra("scale", true);
        cropOutputUri = Uri.parse("file:///" + Environment
                .getExternalStorageDirectory().getPath() + "/" + BACKGROUND_PATH);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cropOutputUri);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());

        startActivityForResult(intent, REQUEST_CROP_BACKGROUND);
    }


    /**
     * The clip screen returns its bitmap under "target_data"; it stays in the field until
     * loadAvatar displays it.
     */
    private void onClipResult(Intent data) {
        if (data != null) {
            cachedBackground = (Bitmap) data.getParcelableExtra("target_data");
        }
    }

    private void startAvatarClip(Intent data) {
        // A gallery pick passes its URI to the clip screen; a camera capture passes the saved file
        // path in the "data" extra instead, and photoPath is then cleared.
        if (data != null && data.getData() != null) {
            Log.d(data.getData().getPath());

            // 如果能获取到图片，则跳转到裁切界面，否则提示信息
            final Intent intent = new Intent(activity, ClipImageActivity.class);
            intent.setAction("clip_image");
            intent.setDataAndType(data.getData(), "image/*");
            startActivityForResult(intent, REQUEST_CLIP_IMAGE);
        } else {
            if (null != photoPath) {
                final Intent intent = new Intent(activity, ClipImageActivity.class);
                intent.setAction("clip_image");
                intent.putExtra("data", photoPath);
                startActivityForResult(intent, REQUEST_CLIP_IMAGE);
                photoPath = null;
            } else
                UiUtils.showToast(activity, R.string.invalid_img);
        }
    }

}
