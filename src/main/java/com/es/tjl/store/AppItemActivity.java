/*
 * Shows the details of one store app, looked up by the package name in the "memo" extra, and lets
 * the user download it. onCreate builds the views behind a loading mask and asks StoreApi for the
 * app record. AppInfoHandler then fills the header, tag chips, gift list and screenshot
 * thumbnails, reads any existing task from AppManager to set the button and progress bar, and
 * reveals the content. The pending intent action decides whether a download starts by itself once
 * the record is known, and DownloadStateListener keeps the button and bar in step with the task.
 * Thumbnail taps open a full-size pager inside this screen, which the back key closes before it
 * leaves the activity.
 */
package com.es.tjl.store;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.dh.logsdk.log.Log;
import com.es.app.R;
import com.es.tjl.main.HomeActivity;
import com.es.tjl.store.api.StoreApi;
import com.es.tjl.store.callback2.AppInfoCallback;
import com.es.tjl.store.callback2.NotificationDownloadListener;
import com.es.tjl.store.entities.AppInfo;
import com.es.tjl.store.entities.GiftInfo;
import com.es.tjl.store.entities.Pics;
import com.es.tjl.store.filedown.DownInfo;
import com.es.tjl.store.format.UrlUtils;
import com.es.tjl.store.manager.AppManager;
import com.es.tjl.store.recyclerview.ImageListAdapter;
import com.es.tjl.store.recyclerview.MyRecyclerView;
import com.es.tjl.store.recyclerview.PreloadAdapter;
import com.es.appstore.util.DeviceNetwork;
import com.es.appstore.util.UiUtils;
import com.es.tjl.widget.BaseActivity;
import com.es.tjl.widget.ImageSettingButton;
import com.viewpagerindicator.CirclePageIndicator;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalBitmap;

public class AppItemActivity extends BaseActivity {
    private static final String TAG = "DH_AppItemActicity";

    private Context appContext;

    private ArrayList<GiftInfo> gifts;
    private View giftTitle;
    private ListView giftListView;
    private GiftAdapter giftAdapter;

    private View detailHead;
    private ImageView iconView;
    private TextView nameText;
    private LinearLayout categoryLayout;
    private TextView downloadCountText;
    private TextView sizeText;
    private ScrollView scrollView;

    private TextView headerTitle;
    private TextView versionText;
    private TextView updateTimeText;
    private MyRecyclerView recyclerView;
    private ImageListAdapter thumbnailAdapter;
    private FinalBitmap bitmapLoader;

    private ImageView showMoreImage;
    private TextView contentText;

    private AppInfo appInfo;
    private AppInfoHandler appInfoHandler;
    private Button downloadButton;

    private View viewPageLayout;
    private ViewPager viewPager;
    private MyPagerAdapter pagerAdapter;
    private List<View> pageViews;

    private View appDetailContent;
    private FrameLayout loadingMask;
    private AppManager downloadManager;
    private View downProgressLayout;
    private ProgressBar progressBar;
    private View detailTitleHead;

    /**
     * Server id of the loaded app. It keys the task in AppManager and is returned to the caller on
     * leaving. It stays 0 until the first successful load.
     */
    private int appId;
    private String apkName;
    /**
     * Pending intent action. It is reset to empty as soon as the download it asks for is started,
     * and it is saved across recreation so a request that is still pending survives.
     */
    private String action = "";
    /**
     * Passed to AppManager.startDownload when the download action triggers the start; a tap on the
     * button passes 0 instead.
     */
    private int count;

    /**
     * Both lists are filled in step from the same Pics entries, so index i in one matches index i
     * in the other and page i of the preview pager.
     */
    private ArrayList<String> smallPicUrls;
    private ArrayList<String> bigPicUrls;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.store_list_item_detail);

        Intent i = getIntent();
        // A recreated instance takes the saved action rather than the intent's, because the saved
        // value is empty once the requested download has already been started.
        action = savedInstanceState != null ? savedInstanceState.getString("action") : i.getAction();
        count = i.getIntExtra("count", 0);
        // Package name used for the lookup; onNewIntent compares it with the loaded record to
        // decide whether a reload is needed.
        apkName = i.getStringExtra("memo");
        appContext = getApplicationContext();

        // initViews must run before the load, because the handler writes into views, lists and
        // adapters created there.
        initViews();

        appInfoHandler = new AppInfoHandler();
        StoreApi.loadAppInfo(this, apkName, appInfoHandler);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("action", action);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        action = intent.getAction();
        count = intent.getIntExtra("count", 0);
        apkName = intent.getStringExtra("memo");

        // With no record yet, or a record for another app, the app is loaded afresh and onSuccess
        // handles the action. For the same app, the action is handled here against the existing
        // task.
        if (appInfo == null || !appInfo.getApkname().equals(apkName)) {
            StoreApi.loadAppInfo(this, apkName, appInfoHandler);
        } else {
            if ("dianhun.action.down_app".equals(action)) {
                // Cleared first so the request is handled only once.
                action = "";
                DownInfo info = downloadManager.getTask(appId);
                if (info == null) {
                    startDownload(count);
                } else {
                    switch (info.getState()) {
                        // A running task is only reattached: the button and bar show its current
                        // state, and the new listener receives its further events.
                        case DOWNING:
                            updateDownButton(info.getState());
                            updateProgress(info.getCurrent(), info.getTotal());
                            downloadManager.setTaskCallback(appId, new DownloadStateListener(this));
                            break;
                        // The other listed states all go through startDownload, which passes the
                        // count on to AppManager.
                        case PAUSED:
                        case DEFAULT:
                        case SUCCESS:
                        case INSTALLED:
                            startDownload(count);
                            break;
                        default:
                            break;
                    }
                }
            }
        }
    }

    /**
     * Receives the result of StoreApi.loadAppInfo. On success every view reflects the new record,
     * even when it replaces an earlier one. On failure a toast is shown and the screen closes,
     * since there is nothing to display without the record.
     */
    private class AppInfoHandler extends AppInfoCallback {

        @Override
        public void onSuccess(AppInfo info) {
            super.onSuccess(info);
            appInfo = info;

            // Images load only for values that UrlUtils accepts as URLs; otherwise the layout's
            // defaults stay.
            if (UrlUtils.isUrl(appInfo.getIconUrl()) && bitmapLoader != null) {
                bitmapLoader.display(iconView, appInfo.getIconUrl());
            }

            if (UrlUtils.isUrl(appInfo.getBannerUrl()) && bitmapLoader != null) {
                bitmapLoader.display(detailHead, appInfo.getBannerUrl());
            }
            headerTitle.setText(appInfo.getGamename());
            nameText.setText(appInfo.getGamename());
            String tag = appInfo.getTag();
            if (!TextUtils.isEmpty(tag)) {
                // Tags are comma-separated, so "rpg,online" becomes two chips. The old chips are
                // removed first so that a reload does not append to them.
                String[] tags = tag.trim().split(",");
                if (tags.length > 0) {
                    categoryLayout.removeAllViews();
                    for (String ta : tags) {
                        TextView textView = new TextView(AppItemActivity.this);
                        textView.setBackgroundResource(R.drawable.store_category);
                        textView.setText(ta);
                        textView.setTextSize(12);
                        textView.setTextColor(getResources().getColor(R.color.redff3b36));
                        textView.setGravity(Gravity.CENTER);
                        textView.setPadding(10, 0, 10, 0);
                        categoryLayout.addView(textView);
                        // A new TextView has no layout params until addView assigns them, so they
                        // are copied only after the chip is added. The 10 px right margin spaces
                        // the chips apart.
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(textView.getLayoutParams());
                        params.setMargins(0, 0, 10, 0);
                        textView.setLayoutParams(params);
                    }
                }
            }

            downloadCountText.setText(String.format(getString(R.string.down_count), appInfo.getInitnum()));
            sizeText.setText(appInfo.getFilesize());
            versionText.setText(appInfo.getVer());
            updateTimeText.setText(info.getUptime());

            // The list is replaced in place because GiftAdapter reads this same field. Resizing
            // after the notify gives the list the full height of the new rows.
            gifts.clear();
            gifts.addAll(appInfo.getGiftlist());
            giftAdapter.notifyDataSetChanged();
            resizeListView(giftListView);

            ArrayList<Pics> picses = info.getPics();
            String imageAddr = info.getImgaddr();
            smallPicUrls.clear();
            bigPicUrls.clear();
            // Old preview pages are discarded so the next thumbnail tap rebuilds them from the new
            // URLs. The notify makes the pager drop the pages it is holding.
            pageViews.clear();
            pagerAdapter.notifyDataSetChanged();
            for (Pics pic : picses) {
                // Each URL is the record's image base address followed by the picture's path.
                smallPicUrls.add(imageAddr + pic.getSmall());
                bigPicUrls.add(imageAddr + pic.getBig());
            }
            contentText.setText(appInfo.getDesp());
            // Refreshed only after both URL lists are complete.
            thumbnailAdapter.refreshItems();
            // appId must be set before the task lookup and before any startDownload from the
            // action check below.
            appId = info.getAppid();
            DownInfo dinfo = downloadManager.getTask(appId);
            // With no task, the plain download button is shown. An existing task restores its
            // state and progress and gets a fresh listener attached.
            if (dinfo == null) {
                updateDownButton(DownInfo.DownState.DEFAULT);
            } else {
                updateDownButton(dinfo.getState());
                updateProgress(dinfo.getCurrent(), dinfo.getTotal());
                downloadManager.setTaskCallback(appId, new DownloadStateListener(AppItemActivity.this));
            }
            showContent(true);
            // The automatic download starts only after the content is visible and appId is known.
            if ("dianhun.action.down_app".equals(action)) {
                action = "";
                startDownload(count);
            }
        }

        @Override
        public void onFailure(int statusCode, String reason) {
            super.onFailure(statusCode, reason);
            UiUtils.showToast(AppItemActivity.this, "网络不可用");
            finish();
        }
    }

    // Gives the list view the full height of all its items
    private void resizeListView(ListView listView) {
        GiftAdapter giftAdapter = (GiftAdapter) listView.getAdapter();
        if (giftAdapter == null) {
            return;
        }
        int totalHeight = 0;
        for (int i = 0; i < giftAdapter.getCount(); i++) {
            View listitem = giftAdapter.getView(i, null, listView);
            // measure(0, 0) passes an UNSPECIFIED spec on both axes, so each row reports its
            // natural height. For example, three 80 px rows with a 2 px divider give 240 + 2 * 2 =
            // 244 px.
            listitem.measure(0, 0);
            totalHeight += listitem.getMeasuredHeight();
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        int dividerHeight = listView.getDividerHeight();
        params.height = totalHeight + dividerHeight * (giftAdapter.getCount() - 1);
        listView.setLayoutParams(params);
    }

    /**
     * Every download start goes through here with a fresh listener, and appInfo must already be
     * loaded.
     */
    private void startDownload(int count) {
        downloadManager.startDownload(appInfo, new DownloadStateListener(this), count);
    }

    /**
     * Maps a task state to the button's label and background: download, pause, resume, install or
     * open. Running and paused tasks get a transparent background. The default branch covers
     * DEFAULT and any state not listed.
     */
    private void updateDownButton(DownInfo.DownState state) {
        switch (state) {
            default:
                downloadButton.setText(R.string.down);
                downloadButton.setBackgroundResource(R.drawable.down_button_selector);
                break;
            case DOWNING:
                downloadButton.setText(R.string.pause);
                downloadButton.setBackgroundResource(R.color.transparent);
                break;
            case PAUSED:
                downloadButton.setText(R.string.resume);
                downloadButton.setBackgroundResource(R.color.transparent);
                break;
            case SUCCESS:
                downloadButton.setText(R.string.install);
                downloadButton.setBackgroundResource(R.drawable.down_button_selector);
                break;
            case INSTALLED:
                downloadButton.setText(R.string.open);
                downloadButton.setBackgroundResource(R.drawable.down_button_selector);
                break;
        }
    }

    private void updateProgress(long progress, long total) {
        // Multiplying before dividing keeps whole-number precision: 512 of 2048 bytes gives 51200
        // / 2048 = 25. A total of zero or less leaves the bar at 0.
        long percentage = 0;
        if (total > 0) {
            percentage = progress * 100 / total;
        }
        progressBar.setProgress((int) percentage);
    }

    /**
     * Hands each task event to the notification base class first, then mirrors it on this screen's
     * button and progress bar.
     */
    private class DownloadStateListener extends NotificationDownloadListener {

        public DownloadStateListener(Context context) {
            super(context);
        }

        @Override
        public void onStart(DownInfo info) {
            super.onStart(info);
            updateDownButton(DownInfo.DownState.DOWNING);
        }

        @Override
        public void onProgress(long total, long progress, DownInfo info) {
            super.onProgress(total, progress, info);
            updateProgress(progress, total);
        }

        @Override
        public void onComplete(DownInfo info, File file) {
            super.onComplete(info, file);

            updateDownButton(DownInfo.DownState.SUCCESS);
        }

        @Override
        public void onError(Throwable error, int errorNo, String strMsg, DownInfo info) {
            super.onError(error, errorNo, strMsg, info);
            // An error is shown the same way as a pause, with the resume label.
            updateDownButton(DownInfo.DownState.PAUSED);
        }

        @Override
        public void onPause(DownInfo info) {
            super.onPause(info);
            // A pause takes the state and progress from the task itself rather than assuming
            // PAUSED.
            updateDownButton(info.getState());
            updateProgress(info.getCurrent(), info.getTotal());

            // The count text is rewritten from the loaded record, so appInfo has to be set by the
            // time a pause arrives.
            downloadCountText.setText(String.format(getString(R.string.down_count), appInfo.getInitnum()));
        }
    }

    /**
     * Only acts when offline. It shows a toast and replaces the thumbnail strip with a
     * PreloadAdapter, whose taps open the placeholder preview.
     */
    private void getRecords() {
        if (!DeviceNetwork.getInstance(this).isNetworkConnected()) {
            Toast.makeText(appContext, R.string.netNotConnect,
                    Toast.LENGTH_LONG).show();

            PreloadAdapter preloadAdapter = new PreloadAdapter(appContext);
            recyclerView.setAdapter(preloadAdapter);
            preloadAdapter.setOnItemClickListener(new PreviewOpenListener());
        }
    }

    private void initViews() {
        // One listener serves the back button, the expand arrow and the download button, telling
        // them apart by view id.
        ToolbarClickListener listener = new ToolbarClickListener();
        bitmapLoader = FinalBitmap.create(this);
        detailTitleHead = findViewById(R.id.detail_title_head);

        Button btnBack = (Button) findViewById(R.id.header_back_btn);
        btnBack.setOnClickListener(listener);
        headerTitle = (TextView) findViewById(R.id.header_context_tv);
        headerTitle.setText(R.string.app_detail);

        appDetailContent = findViewById(R.id.app_detail_content);
        loadingMask = (FrameLayout) findViewById(R.id.loading_mask);

        detailHead = findViewById(R.id.detail_head);
        iconView = (ImageView) findViewById(R.id.item_detail_icon);
        nameText = (TextView) findViewById(R.id.item_detail_name);
        categoryLayout = (LinearLayout) findViewById(R.id.item_detail_category);
        downloadCountText = (TextView) findViewById(R.id.item_detail_download_count);
        sizeText = (TextView) findViewById(R.id.item_detail_size);
        scrollView = (ScrollView) findViewById(R.id.item_detail_scrollview);

        recyclerView = (MyRecyclerView) findViewById(R.id.item_detail_recyclerview);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(manager);

        downloadManager = AppManager.getInstance(this);
        // Bound here and unbound in onDestroy.
        downloadManager.bindDownService(this);

        smallPicUrls = new ArrayList<>();
        bigPicUrls = new ArrayList<>();

        pageViews = new ArrayList<>();
        viewPageLayout = findViewById(R.id.viewPage_layout);
        viewPager = (ViewPager) findViewById(R.id.detailViewPager);
        viewPager.setFocusable(true);
        // The pager shows pageViews, which start empty. Its pages are built on the first thumbnail
        // tap.
        pagerAdapter = new MyPagerAdapter();
        viewPager.setAdapter(pagerAdapter);
        CirclePageIndicator indicator = (CirclePageIndicator) findViewById(R.id.detail_indicator);
        indicator.setViewPager(viewPager);

        // The thumbnail adapter is built over smallPicUrls, which onSuccess fills later.
        thumbnailAdapter = new ImageListAdapter(this, smallPicUrls);
        thumbnailAdapter.setItemClickListener(new ThumbnailClickListener());
        recyclerView.setAdapter(thumbnailAdapter);

        gifts = new ArrayList<>();
        giftTitle = findViewById(R.id.giftlist_title);
        giftListView = (ListView) findViewById(R.id.gift_list);
        giftAdapter = new GiftAdapter();
        giftListView.setAdapter(giftAdapter);

        contentText = (TextView) findViewById(R.id.item_detail_content);
        showMoreImage = (ImageView) findViewById(R.id.show_more_imv);
        showMoreImage.setOnClickListener(listener);

        versionText = (TextView) findViewById(R.id.version_tv);
        updateTimeText = (TextView) findViewById(R.id.update_time_tv);

        downProgressLayout = findViewById(R.id.item_detail_downProgress);
        progressBar = (ProgressBar) findViewById(R.id.item_detail_progressBar);

        downloadButton = (Button) findViewById(R.id.item_detail_download);
        downloadButton.setOnClickListener(listener);
        // Content stays hidden behind the loading mask until onSuccess.
        showContent(false);
    }

    private void showContent(boolean show) {
        // The loading mask and the content are always shown opposite to each other.
        loadingMask.setVisibility(show ? View.GONE : View.VISIBLE);
        appDetailContent.setVisibility(show ? View.VISIBLE : View.GONE);
        downProgressLayout.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    private class ToolbarClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.header_back_btn:
                    // Returns appId to the caller in the result before closing, as the back key
                    // path also does.
                    Intent intent = new Intent();
                    intent.putExtra("appId", appId);
                    setResult(RESULT_OK, intent);
                    finish();
                    break;
                case R.id.show_more_imv:
                    showMoreImage.setVisibility(View.GONE);
                    // Expanding removes the line limit and the ellipsis, and the arrow is hidden
                    // because it has no further use.
                    contentText.setMaxLines(Integer.MAX_VALUE);
                    contentText.setEllipsize(null);
                    break;
                case R.id.item_detail_download:
                    // A button press always passes 0 as the count, whatever state the task is in.
                    startDownload(0);
                    break;
            }
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When the preview is open, back only hides it and returns false without calling super.
        // Otherwise back sets RESULT_OK with appId and finishes, and every key then reaches the
        // default handling.
        boolean onKeyDown = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (viewPageLayout != null && viewPageLayout.getVisibility() == View.VISIBLE) {
                setPreviewVisible(false);
                return onKeyDown;
            }
            Intent intent2 = new Intent(this, HomeActivity.class);
            intent2.putExtra("appId", appId);
            setResult(RESULT_OK, intent2);
            finish();
        }
        onKeyDown = super.onKeyDown(keyCode, event);
        return onKeyDown;
    }

    /**
     * The preview and the detail parts are swapped as a pair: showing the pager hides the title
     * bar, the details and the progress strip.
     */
    private void setPreviewVisible(boolean visible) {
        viewPageLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        detailTitleHead.setVisibility(visible ? View.GONE : View.VISIBLE);
        appDetailContent.setVisibility(visible ? View.GONE : View.VISIBLE);
        downProgressLayout.setVisibility(visible ? View.GONE : View.VISIBLE);
    }


    public class PreviewOpenListener implements PreloadAdapter.PreloadItemListener {
        @Override
        public void onItemClick(View v, int index) {
            // Pages are built only when the list is empty, so they persist until onSuccess clears
            // them. This path makes four placeholder pages that carry no real image.
            if (pageViews.isEmpty()) {
                for (int i = 0; i < 4; i++) {
                    ImageView view = new ImageView(appContext);
                    view.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    view.setImageResource(R.drawable.pre_loading_1);
                    view.setOnClickListener(new PreviewCloseListener());
                    pageViews.add(view);
                    pagerAdapter.notifyDataSetChanged();
                }
            }
            // Scrolls to the page with animation, unlike the thumbnail path.
            viewPager.setCurrentItem(index, true);

            setPreviewVisible(true);
        }
    }

    private class ThumbnailClickListener implements ImageListAdapter.ImageAdapterListener {
        @Override
        public void onItemClick(View v, int index) {
            // Builds one page per thumbnail URL, each loading the large image at the same index. A
            // URL that UrlUtils rejects keeps the placeholder. Later taps find the list filled and
            // only jump to the index.
            if (pageViews.isEmpty()) {
                for (int i = 0; i < smallPicUrls.size(); i++) {
                    ImageView view = new ImageView(appContext);
                    view.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    view.setBackgroundResource(R.drawable.pre_loading_1);
                    view.setOnClickListener(new PreviewCloseListener());
                    pageViews.add(view);
                    pagerAdapter.notifyDataSetChanged();

                    if (UrlUtils.isUrl(bigPicUrls.get(i)) && bitmapLoader != null) {
                        bitmapLoader.display(view, bigPicUrls.get(i));
                    } else {
                        view.setImageResource(R.drawable.pre_loading_1);
                    }
                }
            }
            // Jumps to the tapped index without animation.
            viewPager.setCurrentItem(index, false);

            setPreviewVisible(true);
        }
    }

    /**
     * Tapping any preview page closes the preview.
     */
    private class PreviewCloseListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            setPreviewVisible(false);
        }
    }

    class GiftAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            int size = gifts.size();
            // getCount also shows or hides the gift section title, so the heading disappears
            // whenever the list asks for the count and finds it empty.
            giftTitle.setVisibility(size == 0 ? View.GONE : View.VISIBLE);
            return size;
        }

        @Override
        public Object getItem(int position) {
            return gifts.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            GiftViewHolder holder;
            // A new row is inflated only when there is no recycled view. Recycled rows reuse the
            // holder stored in their tag.
            if (convertView == null) {
                convertView = View.inflate(AppItemActivity.this, R.layout.gift_item, null);
                holder = new GiftViewHolder();
                holder.settingButton = (ImageSettingButton) convertView.findViewById(R.id.gift_content);
                holder.nameView = (TextView) holder.settingButton.findViewById(R.id.widget_setting_name);
                holder.tipView = (TextView) holder.settingButton.findViewById(R.id.widget_setting_tip);
                convertView.setTag(holder);
            } else {
                holder = (GiftViewHolder) convertView.getTag();
            }

            GiftInfo giftInfo = gifts.get(position);
            if (giftInfo != null) {
                holder.nameView.setText(giftInfo.getGiftname());
                String giftinfo = giftInfo.getGiftinfo();
                String contentTip = null;
                // Line breaks in the gift text become ideographic commas so it fits one tip line.
                // A null text throws here, the exception is logged, and the tip falls back to the
                // raw value.
                try {
                    contentTip = giftinfo.replace("\n", "、 ");
                } catch (Exception e) {
                    Log.d(e.getLocalizedMessage());
                }
                // An empty result also falls back to the original text.
                if (TextUtils.isEmpty(contentTip)) {
                    contentTip = giftinfo;
                }
                holder.tipView.setText(contentTip);
                // A new listener is set on each bind so that a recycled row acts on its current
                // gift.
                holder.settingButton.setOnClickListener(new GiftItemClickListener(AppItemActivity.this, giftInfo));
            }
            return convertView;
        }
    }

    private class GiftViewHolder {
        ImageSettingButton settingButton;
        TextView nameView;
        TextView tipView;
    }

    private class MyPagerAdapter extends PagerAdapter {

        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes ViewPager drop and re-create every page on notifyDataSetChanged,
            // which is what lets onSuccess clear pageViews and the thumbnail path rebuild it.
            return POSITION_NONE;
        }

        @Override
        public void finishUpdate(View container) {
        }

        @Override
        public int getCount() {
            return pageViews.size();
        }

        @Override
        public Object instantiateItem(View container, int position) {
            ((ViewPager) container).addView(pageViews.get(position));
            // The same View is added and returned, so isViewFromObject can compare the two by
            // identity.
            return pageViews.get(position);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == (object);
        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {
        }

        @Override
        public Parcelable saveState() {
            // No pager state is saved; the pages are rebuilt from pageViews.
            return null;
        }

        @Override
        public void startUpdate(View container) {
        }
    }

    @Override
    public void onDestroy() {
        // Releases the service bound in initViews before the activity is torn down.
        if (downloadManager != null) {
            downloadManager.unbindDownService(this);
        }
        super.onDestroy();
    }
}
