/*
 * Builds the home screen: a dynamic code shown above a colored progress bar, a grid of module
 * buttons, an auto-scrolling banner carousel, and a two-tab pager that holds a news list and a
 * mini-game list as child fragments. onCreateView binds the views through initViews.
 * onActivityCreated then configures the banner pager and starts the module and banner loads, whose
 * listeners fill the two adapters. While the fragment is resumed, updateCodeTimer posts a
 * HomeRefreshTask one second ahead, and onPause ends that cycle by clearing resumed. The static
 * currentPage, written by the tab listener, decides which child's swipe-refresh follows the app
 * bar offset.
 */
package com.es.tjl.main.home;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import cn.trinea.android.view.autoscrollviewpager.AutoScrollViewPager;

import com.app.core.AnalyticsManager;
import com.dh.logsdk.log.Log;
import com.es.app.R;
import com.es.tjl.account2.AccountInfo;
import com.es.tjl.main.AccountManager;
import com.es.tjl.main.PointVisibilityManager;
import com.es.tjl.main.home.loader.HomeDataLoader;
import com.es.tjl.main.home.fragment.NewsListFragment;
import com.es.tjl.main.safe.listener.ModuleListener;
import com.es.tjl.main.safe.net.request.SafeBannerLoader;
import com.es.tjl.main.safe.entity.SafeModuleInfo;
import com.es.tjl.smallgamestore.GameListFragment;
import com.es.tjl.store.callback2.BannerListCallback;
import com.es.tjl.store.entities.BannerInfo;
import com.es.appstore.util.AppUtils;
import com.es.appstore.util.PermissionUtils;
import com.es.appstore.util.ServerApi;
import com.es.appstore.util.UiUtils;
import com.es.appstore.util.Util;
import com.es.tjl.widget.ImageTextButton;
import com.es.tjl.widget.SlidingTabLayout;
import com.viewpagerindicator.CirclePageIndicator;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import net.tsz.afinal.FinalBitmap;

public class HomeFragment extends Fragment implements AppBarLayout.OnOffsetChangedListener {
    public static final int TAB_NEWS = 0;
    public static final int TAB_GAME = 1;
    public static final int TAB_OTHER = 2;
    public static final String NEWS_TITLE = "资讯";
    public static final String GAME_TITLE = "小游戏";
    /**
     * Color stops for the code bar, blended linearly by angleToColor from the first to the last as
     * progressAngle grows.
     */
    private static final int[] gradientColors = new int[]{0xFF84F75B, 0xFFFF9800, 0xFFFF0000};
    /**
     * Static, so the selected tab index outlives this instance and is shared by every
     * HomeFragment. onPageSelected writes it and onOffsetChanged reads it.
     */
    private static int currentPage = 0;
    ViewPager homeViewPager;
    private HomeFragmentPageAdapter pageAdapter;
    private NewsListFragment newsFragment;
    private GameListFragment gameFragment;
    private ImageButton qrScanButton;
    private ImageButton adjustTimeButton;
    private TextView codeText;
    private ProgressBar codeProgressBar;
    private String type;
    private GridView moduleGrid;
    /**
     * Cleared in onPause; updateCodeTimer posts its next tick only while this is true.
     */
    private boolean resumed = true;
    private Handler handler = new Handler();
    /**
     * Ranges from 0 to 6.0, set by updateCodeTimer from the second of the corrected time and
     * passed to angleToColor.
     */
    private float progressAngle = 0;
    /**
     * Uses the same rounded shape as the bar background. It is recolored on every tick and wrapped
     * in a new ClipDrawable to become the bar's progress layer.
     */
    private ShapeDrawable progressShape;
    private ModuleAdapter moduleAdapter;

    /**
     * 轮播相关
     */
    private AutoScrollViewPager bannerPager;
    private AutoScrollPageAdapter bannerAdapter;
    private BannerListener bannerListener = null;
    private SafeModuleListener moduleListener;
    private CirclePageIndicator bannerIndicator;

    private FinalBitmap bitmapLoader;
    /**
     * Fallback bitmap for module icons. ModuleAdapter.getView decodes it on demand and onDestroy
     * recycles it.
     */
    private Bitmap defaultIcon;
    /**
     * Scales the 35 dp module icons to pixels; stays 1 until onActivityCreated reads the display
     * metrics.
     */
    private float density = 1;

    private SlidingTabLayout tabLayout;

    private AppBarLayout appBarLayout;

    /**
     * Assigned in onActivityCreated; adjustTime, the adapters and the analytics calls all read it
     * after that point.
     */
    FragmentActivity activity;

    public HomeFragment() {
    }

    /**
     * Stores the type directly in the field rather than in an arguments Bundle.
     */
    public static HomeFragment newInstance(String type) {
        HomeFragment fragment = new HomeFragment();
        fragment.type = type;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.home, container, false);
        // Must run here, because onActivityCreated configures bannerPager and bannerIndicator,
        // which initViews finds.
        initViews(view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        activity = getActivity();
        // Created once the activity is known. Both adapters skip image loading while this is still
        // null.
        bitmapLoader = FinalBitmap.create(activity);
        density = getResources().getDisplayMetrics().density;

        // The adapter is set on the pager before the indicator binds to it, because the
        // indicator's setViewPager needs a pager that already has an adapter.
        bannerAdapter = new AutoScrollPageAdapter(activity);
        bannerPager.setAdapter(bannerAdapter);
        bannerPager.setSlideBorderMode(1);
        // Banners advance every 3000 ms, and both duration factors of 2.0 stretch each page
        // animation to twice its normal length.
        bannerPager.setInterval(3000);
        bannerPager.setBorderAnimation(false);
        bannerPager.setAutoScrollDurationFactor(2.0);
        bannerPager.setSwipeScrollDurationFactor(2.0);
        bannerIndicator.setViewPager(bannerPager);
        moduleListener = new SafeModuleListener();
        bannerListener = new BannerListener();

        // Both listeners are created before the loads start, so each load is handed a ready
        // callback.
        registerListeners();
    }

    private void registerListeners() {
        // Module results arrive in SafeModuleListener.onLoaded and banner results in
        // BannerListener.onSuccess.
        SafeBannerLoader.loadModules(activity, moduleListener);
        HomeDataLoader.loadBanners(activity, bannerListener);
        homeViewPager.getCurrentItem();
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
        // Only the current tab's refresh control follows the bar. It is enabled when the offset i
        // is 0 (bar fully expanded) and disabled at any other offset. The null checks cover a
        // child whose view does not exist yet.
        if (currentPage == 0) {
            if (newsFragment.refreshLayout != null) {
                newsFragment.refreshLayout.setEnabled(i == 0);
            }
        } else if (currentPage == 1) {
            if (gameFragment.swipeRefresh != null)
                gameFragment.swipeRefresh.setEnabled(i == 0);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with the removal in onPause, so offset callbacks arrive only while the fragment
        // is resumed.
        appBarLayout.addOnOffsetChangedListener(this);
        // Rebinds the module buttons, which re-runs the point-visibility updates in getView.
        moduleAdapter.notifyDataSetChanged();
        resumed = true;
        // hasAccount also zeroes the code display when there is no valid account, so the timer
        // starts only when one exists.
        if (hasAccount()) {
            updateCodeTimer(true);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Auto scroll is toggled only once banners exist. The bannerPager null check covers calls
        // made before initViews has run.
        if (isVisibleToUser) {
            moduleAdapter.notifyDataSetChanged();
            if (bannerPager != null && bannerAdapter.getCount() > 0) bannerPager.startAutoScroll();
        } else {
            if (bannerPager != null && bannerAdapter.getCount() > 0) bannerPager.stopAutoScroll();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops updateCodeTimer from posting another task; a task already posted to the handler is
        // not removed.
        resumed = false;
        appBarLayout.removeOnOffsetChangedListener(this);
    }

    /**
     * Returns false, shows 000000 and empties the bar when ServerApi does not accept the current
     * account.
     */
    private boolean hasAccount() {
        boolean has = true;
        AccountInfo account = AccountManager.getInstance().getCurrentAccount();

        if (!ServerApi.hasValidAccount(account)) {
            codeText.setText("000000");
            codeProgressBar.setProgress(0);
            has = false;
        }
        return has;
    }

    /**
     * Server time is estimated as the stored server date plus the time elapsed since the stored
     * local date. Example: stored local 10:00:00, stored server 10:00:05 and now 10:01:00 give 60
     * s elapsed, so the corrected time is 10:01:05. That time then drives both the code and the
     * bar.
     */
    void updateCodeTimer(boolean isForceUpdate) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",
                Locale.CHINA);
        String serverTime = AccountManager.getInstance().getServerDate();
        String localTime = AccountManager.getInstance().getLocalDate();
        // With no server date the display is zeroed and no next tick is posted, so the cycle stops
        // until updateCodeTimer is called again.
        if ("".equals(serverTime)) {
            codeText.setText("000000");
            codeProgressBar.setProgress(0);
            progressAngle = 0;
        } else {
            Date date = new Date();
            Date localDate;
            Date serverDate;
            // If either stored date does not match the pattern, a toast asks the user to adjust
            // the server time, and the tick cycle ends here too.
            try {
                localDate = format.parse(localTime);
                serverDate = format.parse(serverTime);
            } catch (ParseException e) {
                e.printStackTrace();
                Toast.makeText(activity, activity.getString(R.string.please_adjust_server_time), Toast.LENGTH_SHORT).show();
                return;
            }
            long delTime = date.getTime() - localDate.getTime();
            long serverLong = serverDate.getTime();
            date.setTime(delTime + serverLong);
            int sec = date.getSeconds();
            @SuppressLint("SimpleDateFormat") SimpleDateFormat f = new SimpleDateFormat("HH:mm:ss",
                    Locale.CHINA);
            // The full yyyy-MM-dd HH:mm:ss string of the corrected time is passed with the account
            // seed to Util.CodeGenFromTime.
            String timeStr = format.format(date);
            String code = Util.CodeGenFromTime(AccountManager.getInstance().getSeed(),
                    timeStr);
            codeText.setText(code);
            // Maps the second to an angle between 0 and 6.0. The angle stays at 0 up to 15 s,
            // rises 0.6 per second to 3.0 at 20 s, holds until 35 s, rises to 6.0 at 40 s and
            // holds after that. Examples: second 18 gives 1.8, second 38 gives 4.8.
            if (sec <= 15) {
                progressAngle = 0;
            } else if (15 < sec && sec <= 20) {
                progressAngle = ((float) sec - 15) * 0.6f;
            } else if (sec > 20 && sec <= 35) {
                progressAngle = 3.0f;
            } else if (35 < sec && sec <= 40) {
                progressAngle = ((float) sec - 35) * 0.6f + 3.0f;
            } else {
                progressAngle = 6.0f;
            }
            int color = angleToColor(progressAngle);
            // The new ClipDrawable has bounds of its own, so the old drawable's bounds are copied
            // onto it. This keeps the progress layer the same size as the one it replaces.
            Rect bounds = codeProgressBar.getProgressDrawable().getBounds();
            progressShape.getPaint().setColor(color);
            // Left gravity with horizontal clipping makes the colored layer grow from the left as
            // progress rises.
            codeProgressBar.setProgressDrawable(new ClipDrawable(
                    progressShape, Gravity.LEFT, ClipDrawable.HORIZONTAL));
            codeProgressBar.getProgressDrawable().setBounds(bounds);
            // The bar level is the raw second, from 0 to 59.
            codeProgressBar.setProgress(sec);

            // 适配动态码
            if (resumed)
                handler.postDelayed(new HomeRefreshTask(this), 1000);
        }
    }

    /**
     * Divides the angle by 2π to get a fraction, then blends the two neighboring stops channel by
     * channel. For angle 6.0: 6.0 / 6.283 ≈ 0.955, times 2 gives ≈ 1.91, so j is 1 and the color
     * lies 91% of the way from the second stop to the third. Angle 3.0 gives ≈ 0.955 on the first
     * segment.
     */
    private int angleToColor(float angle) {
        float progress = (float) (angle / (2 * Math.PI));
        // A negative fraction is shifted up by one turn. Values still at or below 0, or at or
        // above 1, are clamped to the end stops.
        if (progress < 0)
            progress++;
        final int color;
        if (progress <= 0)
            color = gradientColors[0];
        else if (progress >= 1)
            color = gradientColors[gradientColors.length - 1];
        else {
            float d = progress * (float) (gradientColors.length - 1);
            // j is the segment index; j + 1 stays in range because progress is below 1 in this
            // branch.
            int j = (int) d;
            d -= j;
            int c1 = gradientColors[j];
            int c2 = gradientColors[j + 1];
            int a = interpolate(Color.alpha(c1), Color.alpha(c2), d);
            int r = interpolate(Color.red(c1), Color.red(c2), d);
            int g = interpolate(Color.green(c1), Color.green(c2), d);
            int b = interpolate(Color.blue(c1), Color.blue(c2), d);
            color = Color.argb(a, r, g, b);
        }
        return color;
    }

    /**
     * Blends one channel linearly and rounds the result; for example i 0, j 255 and p 0.5 give
     * 128.
     */
    private int interpolate(int i, int j, float p) {
        return Math.round(i + (j - i) * p);
    }


    private void initViews(View view) {
        homeViewPager = (ViewPager) view.findViewById(R.id.home_viewpager);
        appBarLayout = (AppBarLayout) view.findViewById(R.id.appbar);

        // Child fragments are looked up by tag, so instances this manager already holds are
        // reused. New ones are created only when the news fragment is missing, and both are added
        // straight into the pager's container.
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        pageAdapter = new HomeFragmentPageAdapter(fm);
        homeViewPager.setAdapter(pageAdapter);
        newsFragment = (NewsListFragment) fm.findFragmentByTag("news");
        gameFragment = (GameListFragment) fm.findFragmentByTag("small_game");
        if (newsFragment == null) {
            newsFragment = NewsListFragment.newInstance();
            gameFragment = GameListFragment.newInstance();
            ft.add(R.id.home_viewpager, newsFragment, "news");
            ft.add(R.id.home_viewpager, gameFragment, "small_game");
        }
        // Executed immediately, so both children are added before the tab layout binds the pager.
        ft.commitAllowingStateLoss();
        fm.executePendingTransactions();

        tabLayout = (SlidingTabLayout) view.findViewById(R.id.sliding_tabs);
        int selected_color = getResources().getColor(R.color.blue27a2ff);
        tabLayout.setSelectedIndicatorColors(selected_color);
        tabLayout.setOnPageChangeListener(new LOnPageChangeListener());
        tabLayout.setViewPager(homeViewPager);

        Button moreInfoButton = (Button) view.findViewById(R.id.more_info_btn);
        moreInfoButton.setOnClickListener(new MoreClickListener(this));

        qrScanButton = (ImageButton) view.findViewById(R.id.qr_scan_btn);
        qrScanButton.setOnClickListener(new ZbarClickListener(this));

        adjustTimeButton = (ImageButton) view.findViewById(R.id.adjust_time_btn);
        adjustTimeButton.setOnClickListener(new AdjustTimeClickListener(this));

        codeText = (TextView) view.findViewById(R.id.code_txtv);
        codeProgressBar = (ProgressBar) view.findViewById(R.id.code_pb);
        // Eight radii, an x and y pair for each of the four corners, all 5 px. With no inset the
        // shape is a filled rounded rectangle, used for both the grey background and the colored
        // progress layer.
        float outerR = 5f;
        float[] outerRadii = new float[]{outerR, outerR, outerR, outerR, outerR,
                outerR, outerR, outerR};
        float[] innerRadii = null;
        RectF inset = null;
        RoundRectShape shape = new RoundRectShape(outerRadii, inset, innerRadii);
        ShapeDrawable backgroundShape = new ShapeDrawable(shape);
        backgroundShape.getPaint().setColor(0xffefefef);
        codeProgressBar.setBackgroundDrawable(backgroundShape);
        progressShape = new ShapeDrawable(shape);
        moduleGrid = (GridView) view.findViewById(R.id.gv_main);
        moduleAdapter = new ModuleAdapter();
        moduleGrid.setAdapter(moduleAdapter);
        bannerPager = (AutoScrollViewPager) view.findViewById(R.id.home_banner);
        bannerIndicator = (CirclePageIndicator) view.findViewById(R.id.home_banner_indicator);
    }

    /**
     * Reports the caller's event name to analytics before the account check.
     */
    public void adjustTime(String eventname) {
        AnalyticsManager.getInstance(activity).trackNetType(activity, eventname);
        AccountInfo account = AccountManager.getInstance().getCurrentAccount();
        // A missing account is checked as account id 0. The session is resynced only when an
        // account exists and ServerApi reports it as not valid.
        if (!ServerApi.isAccountValid(activity,
                account == null ? 0 : account.accountId) && account != null) {
            Log.v("AdjustTimeActivity----AdjustTime()--account:"
                    + account.accountName);
            ServerApi.syncServerTime(activity, account.session);
        }
    }

    /**
     * Permission respond.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result array means the request was cancelled, so nothing is shown. Only request
        // code 3 is handled, and only its first result is checked.
        if (grantResults.length == 0) return;
        if (requestCode == 3) {
            if (PermissionUtils.isGranted(grantResults[0])) {
                UiUtils.showToast(getActivity(), getActivity().getString(R.string.permission_granted_retry));
            } else {
                UiUtils.showToast(getActivity(), getActivity().getString(R.string.permission_camera_null));
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // defaultIcon is shared by the module icon views; getView decodes a fresh one if it finds
        // this one recycled.
        if (defaultIcon != null && !defaultIcon.isRecycled()) {
            defaultIcon.recycle();
        }
    }

    /**
     * Fills the module grid and makes it visible only when the modules arrive.
     */
    private class SafeModuleListener extends ModuleListener {
        public SafeModuleListener() {
            super();
        }

        @Override
        public void onLoaded(ArrayList<SafeModuleInfo> modules) {
            super.onLoaded(modules);
            if (moduleAdapter != null) {
                moduleGrid.setVisibility(View.VISIBLE);
                moduleAdapter.updateModules(modules);
                moduleAdapter.notifyDataSetChanged();
            }
        }

        @Override
        public void onFailure(int status, String message) {
            super.onFailure(status, message);
        }
    }

    /**
     * Backs the module grid with its own list, so later changes to a list passed to updateModules
     * have no effect until the next update.
     */
    class ModuleAdapter extends BaseAdapter {
        final HomeFragment homeFragment = HomeFragment.this;
        private ArrayList<SafeModuleInfo> modules;

        public ModuleAdapter() {
            modules = new ArrayList<SafeModuleInfo>();
        }

        /**
         * Replaces the contents rather than appending; callers must follow with
         * notifyDataSetChanged, as onLoaded does.
         */
        public void updateModules(ArrayList<SafeModuleInfo> mds) {
            modules.clear();
            modules.addAll(mds);
        }

        @Override
        public int getCount() {
            return modules.size();
        }

        @Override
        public Object getItem(int i) {
            // Returns null for an empty list; any other out-of-range index throws from
            // ArrayList.get.
            return (modules.size() == 0) ? null : modules.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // Recycled views are cast back to ImageTextButton, since every view this grid receives
            // is created here.
            ImageTextButton infoItem = view == null ? new ImageTextButton(activity)
                    : (ImageTextButton) view;
            SafeModuleInfo module = modules.get(i);
            if (module != null) {
                ImageView iconImage = infoItem.getButtonImage();
                ViewGroup.LayoutParams imageParams = iconImage.getLayoutParams();
                // Converts 35 dp to pixels; a density of 2.0 gives 70 px.
                imageParams.height = (int) (35 * density);
                imageParams.width = (int) (35 * density);
                iconImage.setLayoutParams(imageParams);

                // Icons load only for image URLs, and defaultIcon is passed as both bitmap
                // arguments of display.
                if (AppUtils.isImageUrl(module.getIcon())) {
                    if (defaultIcon == null || defaultIcon.isRecycled()) {
                        defaultIcon = BitmapFactory.decodeResource(getResources(),
                                R.drawable.icon_default);
                    }
                    if (bitmapLoader != null)
                        bitmapLoader.display(infoItem.getButtonImage(),
                                module.getIcon(), defaultIcon, defaultIcon);
                }
                infoItem.setText(module.getModname());
                infoItem.setOnClickListener(new ModuleClickListener(this, module,
                        infoItem));

                PointVisibilityManager pvm = PointVisibilityManager.getInstance(activity);
                // Each entry id selects the key whose indicator point PointVisibilityManager
                // updates. Id 6 uses refreshSignPoint instead, and ids without a case get no
                // update.
                switch (module.getEnterid()) {
                    case 2:
                        pvm.updatePointVisibility(infoItem, "pMessageCentre");
                        break;
                    case 4:
                        pvm.updatePointVisibility(infoItem, "pChangePhone");
                        break;
                    case 5:
                        pvm.updatePointVisibility(infoItem, "pCreditStore");
                        break;
                    case 6:
                        pvm.refreshSignPoint(infoItem);
                        break;
                    case 7:
                        pvm.updatePointVisibility(infoItem, "pActivityCentre");
                        break;
                    case 8:
                        pvm.updatePointVisibility(infoItem, "pDhPay");
                        break;
                    case 9:
                        pvm.updatePointVisibility(infoItem, "pZbar");
                        break;
                    case 10:
                        pvm.updatePointVisibility(infoItem, "pTask");
                        break;
                    case 11:
                        pvm.updatePointVisibility(infoItem, "pH5SmallGame");
                        break;
                }
            }
            return infoItem;
        }
    }

    /**
     * Keeps one prebuilt ImageView per banner and adds or removes those same views as the pager
     * asks.
     */
    class AutoScrollPageAdapter extends PagerAdapter {
        private ArrayList<BannerInfo> banners;
        private ArrayList<View> bannerViews;
        Context context;
        final HomeFragment homeFragment = HomeFragment.this;

        public AutoScrollPageAdapter(Context cont) {
            context = cont;
            banners = new ArrayList<BannerInfo>();
            bannerViews = new ArrayList<View>();
        }

        public AutoScrollPageAdapter() {
            banners = new ArrayList<BannerInfo>();
            bannerViews = new ArrayList<View>();
        }

        /**
         * Rebuilds every view from scratch. Each view carries its banner's link as its tag for
         * BannerClickListener and shows the placeholder background until its image loads.
         */
        public void setBanners(ArrayList<BannerInfo> newBanners) {
            banners.clear();
            bannerViews.clear();
            banners.addAll(newBanners);
            int n = newBanners.size();
            for (int i = 0; i < n; i++) {
                BannerInfo banner = banners.get(i);
                ImageView img = new ImageView(context);
                img.setScaleType(ImageView.ScaleType.FIT_XY);
                img.setBackgroundResource(R.drawable.pre_loading_2);
                img.setTag(banner.getLink());
                img.setOnClickListener(new BannerClickListener(this));
                bannerViews.add(img);
                if (bitmapLoader != null)
                    bitmapLoader.display(img, banners.get(i).getBanner());
            }

        }

        @Override
        public int getCount() {
            // Zero while there are no banners; otherwise the number of built views, which
            // setBanners keeps equal to the banner count.
            return banners.size() > 0 ? bannerViews.size() : 0;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Page objects are the views themselves, so an identity comparison is enough.
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position,
                                Object object) {
            container.removeView(bannerViews.get(position));
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(bannerViews.get(position));
            return bannerViews.get(position);
        }
    }

    /**
     * Replaces the carousel content, then starts auto scroll if there is at least one banner and
     * scrolling is not already running.
     */
    private class BannerListener extends BannerListCallback {

        @Override
        public void onSuccess(ArrayList<BannerInfo> bannerInfos) {
            super.onSuccess(bannerInfos);
            bannerAdapter.setBanners(bannerInfos);
            bannerAdapter.notifyDataSetChanged();
            if (bannerAdapter.getCount() > 0 && !bannerPager.isAutoScroll())
                bannerPager.startAutoScroll();
        }

        @Override
        public void onFailure(int status, String message) {
            super.onFailure(status, message);
        }
    }

    /**
     * Keeps both tab fragments added at all times and switches pages by showing and hiding them
     * instead of detaching. instantiateItem and destroyItem queue their steps on one shared
     * transaction, which finishUpdate commits.
     */
    private class HomeFragmentPageAdapter extends FragmentPagerAdapter {
        private Fragment currentFragment;
        private final FragmentManager fragmentManager;
        private FragmentTransaction transaction = null;

        public HomeFragmentPageAdapter(FragmentManager fm) {
            super(fm);
            this.fragmentManager = fm;
        }

        /**
         * Returns the fragments set up in initViews and never creates new ones; any position other
         * than 0 or 1 gives null.
         */
        @Override
        public Fragment getItem(int i) {
            Fragment fragment;
            Log.d("position:" + i);
            switch (i) {
                case TAB_NEWS:
                    fragment = newsFragment;
                    break;
                case TAB_GAME:
                    fragment = gameFragment;
                    break;
                default:
                    fragment = null;
                    break;
            }
            return fragment;
        }

        @Override
        public int getCount() {
            return 2;
        }

        /**
         * Hides rather than removes, so the fragment and its view stay in the manager.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            if (transaction == null) {
                transaction = fragmentManager.beginTransaction();
            }
            transaction.hide((Fragment) object);
        }

        /**
         * Commits with state loss allowed and executes at once, so the queued show and hide steps
         * apply within the same pager update. It then clears the transaction for the next batch.
         */
        @Override
        public void finishUpdate(ViewGroup container) {
            if (transaction != null) {
                transaction.commitAllowingStateLoss();
                transaction = null;
                fragmentManager.executePendingTransactions();
            }
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return ((Fragment) object).getView() == view;
        }

        /**
         * Only the primary page carries a true user-visible hint; a switch turns the old page's
         * hint off and the new page's hint on.
         */
        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            Fragment fragment = (Fragment) object;
            if (currentFragment != fragment) {
                if (currentFragment != null) {
                    currentFragment.setUserVisibleHint(false);
                }
                if (fragment != null) {
                    fragment.setUserVisibleHint(true);
                }
                currentFragment = fragment;
            }
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            if (transaction == null) {
                transaction = fragmentManager.beginTransaction();
            }
            final Fragment fragment = getItem(position);
            transaction.show(fragment);
            // The hint starts true only if this fragment is already the primary one.
            fragment.setUserVisibleHint(fragment == currentFragment);
            return fragment;
        }

        @Override
        public int getItemPosition(Object object) {
            if (object == newsFragment) {
                return 0;
            } else if (object == gameFragment) {
                return 1;
            } else return POSITION_NONE;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles follow getItem's order; any other position gets an empty title.
            String title = "";
            if (position == 0) {
                title = NEWS_TITLE;
            } else if (position == 1) {
                title = GAME_TITLE;
            }
            return title;
        }
    }

    // 实现OnPageChangeListener接口
    class LOnPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int i, float v, int i2) {

        }

        @Override
        public void onPageSelected(int selectedItem) {
            Log.d("Page at pos:" + selectedItem);
            // Stores the index that onOffsetChanged reads, and logs an analytics event for the
            // news and mini-game tabs.
            currentPage = selectedItem;
            if (selectedItem == TAB_NEWS) {
                AnalyticsManager.getInstance(activity).trackNetType(activity, "Event_Enter_News_Via_Home_Bar");
            } else if (selectedItem == TAB_GAME) {
                AnalyticsManager.getInstance(activity).trackNetType(activity, "Event_Enter_Small_Game_Via_Home_Bar");
            }
        }

        @Override
        public void onPageScrollStateChanged(int i) {

        }
    }
}
