/*
 * Shows the account safety screen: a self-scrolling banner carousel and eight buttons that lead to
 * safety features. onCreateView binds the views, and onActivityCreated sets up the adapter and
 * bitmap loader and requests the banners. The current account is reloaded on every onResume. All
 * buttons share one click listener, which calls a method for each button. That method logs an
 * analytics event and asks ServerApi whether the account is blocked. Only if it is not blocked
 * does it start the matching activity. The QR button checks the camera permission first.
 */
package com.es.tjl.main.safe;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.trinea.android.view.autoscrollviewpager.AutoScrollViewPager;

import com.app.core.AnalyticsManager;
import com.es.app.R;
import com.es.tjl.account.AccountExceptionActivity;
import com.es.tjl.account.AccountLockActivity;
import com.es.tjl.account.AccountProtectActivity;
import com.es.tjl.account.ChagePasswdActivity;
import com.es.tjl.account2.AccountInfo;
import com.es.tjl.main.AccountManager;
import com.es.tjl.main.PointVisibilityManager;
import com.es.tjl.main.safe.net.request.SafeBannerLoader;
import com.es.tjl.main.safe.listener.BannerListener;
import com.es.tjl.main.safe.entity.SafeBannerInfo;
import com.es.tjl.modifyphone.AskModifyBindPhoneActivity;
import com.es.tjl.onekeylogin.activity.OneKeyLoginActivity;
import com.es.tjl.secret.LoginLogActivity;
import com.es.appstore.util.PermissionUtils;
import com.es.appstore.util.ServerApi;
import com.es.appstore.util.UiUtils;
import com.viewpagerindicator.CirclePageIndicator;
import com.zbar.lib.CaptureActivity;

import java.util.ArrayList;

import net.tsz.afinal.FinalBitmap;

public class SafeFragment extends Fragment {

    private String title;
    /**
     * Package-visible so the adapter and BannerPageClickListener can reach it; null until
     * onActivityCreated runs.
     */
    FragmentActivity activity;

    private AutoScrollPageAdapter bannerAdapter;
    /**
     * Created in onActivityCreated; setBanners checks it for null before loading each image.
     */
    private FinalBitmap bitmapLoader;
    private SafeBannerCallback bannerCallback;
    private SafeFragmentClickListener clickListener;

    // views
    private AutoScrollViewPager bannerPager;
    private CirclePageIndicator bannerIndicator;
    private TextView onekeyButton;
    private TextView qrButton;
    private TextView exceptionButton;
    private TextView protectButton;
    private TextView lockButton;
    private TextView logButton;
    private TextView changePhoneButton;
    private TextView changePwdButton;

    // Account
    private AccountInfo account = null;
    /**
     * These account values are refreshed by loadAccount on each onResume; before the first resume
     * userId is 0 and shortSession is null.
     */
    private int userId;
    private String phone = "";
    private byte[] shortSession = null;
    private String accountName = "";

    /**
     * The title is set on the instance directly, so fragments should be made through this method
     * rather than the constructor.
     */
    public static SafeFragment newInstance(String title) {
        SafeFragment fragment = new SafeFragment();
        fragment.title = title;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so the inflater does not apply the root's layout parameters;
        // the container attaches the view.
        View layoutRoot = inflater.inflate(R.layout.safe, null);
        bindViews(layoutRoot);
        return layoutRoot;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // activity is assigned only here, so the adapter, the banner pages and every button
        // handler depend on this having run.
        activity = this.getActivity();
        bannerAdapter = new AutoScrollPageAdapter();
        bannerPager.setAdapter(bannerAdapter);
        bannerPager.setSlideBorderMode(1);
        // Pages advance every 3000 ms, that is, every 3 seconds.
        bannerPager.setInterval(3000);
        bannerPager.setBorderAnimation(false);
        bannerPager.setAutoScrollDurationFactor(2.0);
        bannerPager.setSwipeScrollDurationFactor(2.0);
        // The indicator is bound after the pager gets its adapter, because it reads the pages from
        // that adapter.
        bannerIndicator.setViewPager(bannerPager);

        // The callback and the bitmap loader are created before loadBanner, so a response can
        // display images at once.
        bannerCallback = new SafeBannerCallback();
        bitmapLoader = FinalBitmap.create(activity);

        loadBanner();
    }

    private void loadBanner() {
        // The results arrive in SafeBannerCallback, which refills the adapter.
        SafeBannerLoader.loadBanners(activity, bannerCallback);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume picks up an account that changed while another screen was in
        // front.
        loadAccount();
    }

    private void loadAccount() {
        account = AccountManager.getInstance().getCurrentAccount();
        // With no current account the values reset: userId 0, phone and accountName "" and a null
        // session.
        if (account != null) {
            userId = account.accountId;
            phone = account.telephone;
            shortSession = account.session;
            accountName = account.accountName;
        } else {
            userId = 0;
            phone = "";
            shortSession = null;
            accountName = "";
        }
    }

    private void bindViews(View layoutRoot) {
        // The listener must exist before any button is bound, since every setOnClickListener call
        // below passes it.
        clickListener = new SafeFragmentClickListener();
        // findViewById returns null for an id that is missing from the layout, and the
        // setOnClickListener call on that button would then throw.
        bannerPager = (AutoScrollViewPager) layoutRoot.findViewById(R.id.safe_banner);
        bannerIndicator = (CirclePageIndicator) layoutRoot.findViewById(R.id.safe_banner_indicator);
        onekeyButton = (TextView) layoutRoot.findViewById(R.id.login_onekey_btn);
        onekeyButton.setOnClickListener(clickListener);

        qrButton = (TextView) layoutRoot.findViewById(R.id.login_qr_btn);
        qrButton.setOnClickListener(clickListener);
        protectButton = (TextView) layoutRoot.findViewById(R.id.login_protect_btn);
        protectButton.setOnClickListener(clickListener);
        lockButton = (TextView) layoutRoot.findViewById(R.id.login_lock_btn);
        lockButton.setOnClickListener(clickListener);
        logButton = (TextView) layoutRoot.findViewById(R.id.login_log_btn);
        logButton.setOnClickListener(clickListener);
        exceptionButton = (TextView) layoutRoot.findViewById(R.id.login_exception_btn);
        exceptionButton.setOnClickListener(clickListener);
        changePhoneButton = (TextView) layoutRoot.findViewById(R.id.change_phone_btn);
        changePhoneButton.setOnClickListener(clickListener);
        changePwdButton = (TextView) layoutRoot.findViewById(R.id.change_pwd_btn);
        changePwdButton.setOnClickListener(clickListener);

    }

    /**
     * The analytics event is recorded even when the account turns out to be blocked; the activity
     * opens only when ServerApi reports not blocked. With no account, userId 0 is passed.
     */
    private void openChangePassword() {
        // 打点统计
        AnalyticsManager.getInstance(activity).trackNetType(activity, "Event_Enter_Account_Change_PassWord");

        if (!ServerApi.isAccountBlocked(activity, userId)) {
            Intent intent = new Intent(activity, ChagePasswdActivity.class);
            // The extra keys differ in case between screens: "ID" here and "Id" in
            // openChangePhone. Each key must match what its activity reads.
            intent.putExtra("ID", userId);
            startActivity(intent);
        }
    }

    /**
     * Unlike the other screens, this one receives the whole account snapshot from loadAccount: id,
     * name, phone and session. With no account these are 0, empty strings and null.
     */
    private void openChangePhone() {
        // 打点统计
        AnalyticsManager.getInstance(activity).trackNetType(activity, "Event_Enter_Account_Change_Phone");

        if (ServerApi.isAccountBlocked(activity, userId)) {
            return;
        }

        Intent intent = new Intent(activity, AskModifyBindPhoneActivity.class);
        intent.putExtra("Id", userId);
        intent.putExtra("Account", accountName);
        intent.putExtra("Telephone", phone);
        intent.putExtra("ShortSession", shortSession);
        startActivity(intent);
    }

    private void openLoginException() {
        // 打点统计
        AnalyticsManager.getInstance(activity).trackNetType(activity, "Event_Enter_Login_Exception");
        if (!ServerApi.isAccountBlocked(activity, userId)) {
            Intent intent = new Intent(activity, AccountExceptionActivity.class);
            intent.putExtra("ID", userId);
            startActivity(intent);
        }
    }

    /**
     * LoginLogActivity gets no extras; userId is used only for the blocked check.
     */
    private void openLoginLog() {
        // 打点统计
        AnalyticsManager.getInstance(activity).trackNetType(activity, "Event_Enter_Login_Log");
        if (!ServerApi.isAccountBlocked(activity, userId)) {
            Intent intent = new Intent(activity, LoginLogActivity.class);
            startActivity(intent);
        }
    }

    private void openAccountLock() {
        // 打点统计
        AnalyticsManager.getInstance(activity).trackNetType(activity, "Event_Enter_Account_Lock");
        if (!ServerApi.isAccountBlocked(activity, userId)) {
            Intent intent = new Intent(activity, AccountLockActivity.class);
            intent.putExtra("ID", userId);
            startActivity(intent);
        }
    }

    /**
     * Uses getActivity() for analytics but the cached activity field for the check and the intent;
     * once the fragment is attached, both are the same host.
     */
    private void openAccountProtect() {
        // 打点统计
        AnalyticsManager.getInstance(getActivity()).trackNetType(getActivity(), "Event_Enter_Login_Protect");
        if (!ServerApi.isAccountBlocked(activity, userId)) {
            Intent intent = new Intent(activity, AccountProtectActivity.class);
            intent.putExtra("ID", userId);
            startActivity(intent);
        }
    }

    /**
     * Request code 3 must match the case in onRequestPermissionsResult. If the permission is
     * already held, the scanner opens at once. If it is only granted later, a toast asks the user
     * to try again, and the scanner does not open by itself.
     */
    private void checkCameraPermission() {
        if (!PermissionUtils.hasPermission(getActivity(), Manifest.permission.CAMERA)) {
            PermissionUtils.requestFragmentPermissions(SafeFragment.this, new String[] { Manifest.permission.CAMERA },
                    3);
        } else {
            openQrScanner();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty results array means the request was interrupted, so there is no entry at index
        // 0 to read.
        if (grantResults.length == 0) {
            return;
        }
        switch (requestCode) {
            case 3:
                if (PermissionUtils.isGranted(grantResults[0])) {
                    UiUtils.showToast(getActivity(), getActivity().getString(R.string.permission_granted_retry));
                } else {
                    UiUtils.showToast(getActivity(), getActivity().getString(R.string.permission_camera_null));
                }
                break;
            default:
                break;
        }
    }

    /**
     * Reached only through checkCameraPermission, when the camera permission is held.
     */
    private void openQrScanner() {
        AnalyticsManager.getInstance(getActivity()).trackNetType(getActivity(), "Event_Enter_Login_QR");
        if (ServerApi.isAccountBlocked(activity, userId)) {
            return;
        }

        // The "pZbar" point is marked read only when the account is not blocked, just before the
        // scanner starts.
        PointVisibilityManager.getInstance(getActivity()).markPointRead((View) null, "pZbar");

        Intent intent = new Intent(getActivity(), CaptureActivity.class);
        startActivity(intent);
    }

    private void openOneKeyLogin() {
        // 打点统计
        AnalyticsManager.getInstance(activity).trackNetType(activity, "Event_Enter_One_Key_Login");
        if (!ServerApi.isAccountBlocked(activity, userId)) {
            // The "pOneKeyLogin" point is marked read only for an account that is not blocked.
            PointVisibilityManager.getInstance(activity).markPointRead((View) null, "pOneKeyLogin");
            Intent intent = new Intent(activity, OneKeyLoginActivity.class);
            intent.putExtra("ID", userId);
            startActivity(intent);
        }
    }

    /**
     * A single instance serves all eight buttons; the view id chooses the action, and any other id
     * is ignored.
     */
    class SafeFragmentClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.login_onekey_btn:
                    openOneKeyLogin();
                    break;

                case R.id.login_qr_btn:
                    checkCameraPermission();
                    break;

                case R.id.login_exception_btn:
                    openLoginException();
                    break;

                case R.id.login_protect_btn:
                    openAccountProtect();
                    break;

                case R.id.login_lock_btn:
                    openAccountLock();
                    break;

                case R.id.login_log_btn:
                    openLoginLog();
                    break;

                case R.id.change_phone_btn:
                    openChangePhone();
                    break;
                case R.id.change_pwd_btn:
                    openChangePassword();
                    break;

                default:
                    break;
            }
        }

    }

    /**
     * Keeps one ImageView per banner, built in setBanners, and gives the pager those same views on
     * every instantiateItem, so each position maps to one banner.
     */
    class AutoScrollPageAdapter extends PagerAdapter {

        // 外部 Fragment 引用，供独立的点击监听类使用
        final SafeFragment fragment = SafeFragment.this;

        /**
         * banners and views stay parallel: the view at index i shows the banner at index i.
         */
        private ArrayList<SafeBannerInfo> banners = new ArrayList<SafeBannerInfo>();
        private ArrayList<View> views = new ArrayList<View>();

        /**
         * Replaces every page: it clears both lists, copies the new items and builds a fresh view
         * for each banner. A null list throws at addAll. The caller must then call
         * notifyDataSetChanged, as SafeBannerCallback does. For example, 3 banners give 3
         * ImageViews, each showing the placeholder until its image loads.
         */
        public void setBanners(ArrayList<SafeBannerInfo> banners) {
            this.banners.clear();
            this.views.clear();
            this.banners.addAll(banners);
            int bannerCount = banners.size();
            for (int i = 0; i < bannerCount; i++) {
                SafeBannerInfo banner = this.banners.get(i);
                // Built with the fragment's activity field, so this must run after
                // onActivityCreated.
                ImageView iv = new ImageView(activity);
                iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                iv.setBackgroundResource(R.drawable.pre_loading_2);
                iv.setOnClickListener(new BannerPageClickListener(this));
                views.add(iv);
                // With no loader, the page keeps only the placeholder background.
                if (bitmapLoader != null) {
                    bitmapLoader.display(iv, this.banners.get(i).getBanner());
                }
            }
        }

        @Override
        public int getCount() {
            // Gives 0 when there are no banners; otherwise it gives the view count, which
            // setBanners keeps equal to the banner count.
            return banners.size() > 0 ? views.size() : 0;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the view itself, so an identity check is enough.
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Detaches the cached view but keeps it in the list, so instantiateItem can add it
            // again later.
            container.removeView(views.get(position));
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(views.get(position));
            return views.get(position);
        }

    }

    /**
     * Runs when SafeBannerLoader finishes. A failure goes only to the parent handler, and the
     * current pages stay as they are.
     */
    private class SafeBannerCallback extends BannerListener {

        @Override
        public void onLoaded(ArrayList<SafeBannerInfo> list) {
            super.onLoaded(list);
            // New pages show only after notifyDataSetChanged, so the two calls must stay together
            // and in this order.
            if (bannerAdapter != null) {
                bannerAdapter.setBanners(list);
                bannerAdapter.notifyDataSetChanged();
            }
        }

        @Override
        public void onFailure(int errno, String errmsg) {
            super.onFailure(errno, errmsg);
        }

    }

}
