/*
 * Shows a looping banner of ImageViews in a ViewPager, with a row of dot views along the bottom,
 * advancing on a timer and reporting taps. The adapter exposes two extra pages, so with n images
 * it has n+2 positions: position 0 shows the last image and position n+1 the first. Once scrolling
 * settles, the page listener jumps from these padding pages to the matching real page. addBanner
 * fills imageViews and dotViews in step, so dot i belongs to image i. A single-thread scheduler
 * advances currentIndex every AUTO_PLAY_INTERVAL seconds and signals handler; dragging stops that
 * scheduler and the idle state restarts it.
 */
package com.es.tjl.widget;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.es.app.R;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * 自动播放widget
 * 例: 横幅无限自动播放图片
 */
public class ImagePlay extends FrameLayout {
    private static final int DOT_BOTTOM_MARGIN = 10;
    private static final boolean autoPlayEnabled = true;
    /**
     * Used as both the first delay and the period of the auto-play schedule.
     */
    private static final int AUTO_PLAY_INTERVAL = 5;//second

    private Context context;
    List<ImageView> imageViews;
    private List<View> dotViews;
    private int dotSize;
    private int dotInterval;

    ViewPager viewPager;
    private PagerAdapter adapter;

    private ScheduledExecutorService scheduler;
    /**
     * Index of the current real image, 0 to n-1. AutoPlayTask advances it, and page selection and
     * clearBanners reset it.
     */
    int currentIndex = 0;

    private OnBannerClickListener bannerClickListener = null;

    public interface OnBannerClickListener {
        public void onBannerClick(String data);
    }

    /**
     * Receives the messages AutoPlayTask sends from the scheduler thread.
     */
    private Handler handler = new ImagePlayHandler(this);

    public ImagePlay(Context context) {
        this(context, null);
    }

    public ImagePlay(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImagePlay(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setBackgroundResource(R.drawable.pre_loading_2);
        imageViews = new ArrayList<>();
        this.context = context;
        this.dotViews = new ArrayList<>();
        Resources res = context.getResources();
        this.dotSize = (int) res.getDimension(R.dimen.banner_dot_size);
        this.dotInterval = (int) res.getDimension(R.dimen.banner_dot_interval);
        initView(context);
        if (autoPlayEnabled) {
            // Auto-play starts in the constructor, before any banner exists; AutoPlayTask skips
            // its step while imageViews is empty.
            startAutoPlay();
        }
    }

    /**
     * 设置banner点击事件
     * @param l
     */
    public void setBannerClickListener(OnBannerClickListener l) {
        bannerClickListener = l;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right,
            int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Centres the dot row horizontally. For example, width 300, dotSize 10, dotInterval 6 and
        // three dots give sums of 30 and 12, so left is 150-15-6 = 129 and the dots start at 129,
        // 145 and 161.
        int radiusSum = dotSize * dotViews.size();
        int intervalSum = dotInterval * (dotViews.size() - 1);
        int left_f = getWidth() / 2 - radiusSum / 2 - intervalSum / 2;
        // Each dot spans from DOT_BOTTOM_MARGIN plus dotSize above the bottom edge down to
        // DOT_BOTTOM_MARGIN above it, so it is dotSize tall.
        int top_f = getHeight() - DOT_BOTTOM_MARGIN - dotSize;
        int bottom_f = getHeight();
        for (int i = 0; i < dotViews.size(); i++) {
            View v = dotViews.get(i);
            int l = left_f + i * dotInterval + i * dotSize;
            int r = l + dotSize;
            int t = top_f;
            int b = bottom_f - DOT_BOTTOM_MARGIN;
            v.layout(l, t, r, b);
        }
    }

    private void startAutoPlay() {
        // The old scheduler is shut down first so only one timer advances the banner.
        stopAutoPlay();
        scheduler = Executors.newSingleThreadScheduledExecutor();
        scheduler.scheduleAtFixedRate(new AutoPlayTask(), AUTO_PLAY_INTERVAL,
                AUTO_PLAY_INTERVAL, TimeUnit.SECONDS);
    }

    private void stopAutoPlay() {
        if (autoPlayEnabled && scheduler != null) {
            scheduler.shutdown();
        }
    }

    private class AutoPlayTask implements Runnable {
        @Override
        public void run() {
            // Locks on viewPager while reading imageViews and updating currentIndex. The pager
            // itself is not moved here; only a message goes to handler.
            synchronized (viewPager) {
                if (!imageViews.isEmpty()) {
                    // Wraps around: with 3 images, index 2 goes back to 0.
                    currentIndex = (currentIndex + 1) % imageViews.size();
                    handler.obtainMessage().sendToTarget();
                }
            }
        }
    }

    class BannerClickHandler implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            Object tag = v.getTag();
            // Only String tags are forwarded, so a banner image needs a String tag for its clicks
            // to be reported.
            if (tag instanceof String) {
                if (bannerClickListener != null) {
                    bannerClickListener.onBannerClick((String) tag);
                }
            }
        }
    }

    public void addBanner(ImageView pImg, ImageView pTag, boolean tag) {
        pImg.setOnClickListener(new BannerClickHandler());
        // Passing true attaches the adapter and page listener. The pager then starts at position
        // 2, which maps to image index 1 once images are added.
        if (tag){
            viewPager.setAdapter(adapter);
            viewPager.setCurrentItem(2);
            viewPager.setOnPageChangeListener(new MyPageChangeListener());
        }
        imageViews.add(pImg);
        dotViews.add(pTag);
        // Dots are children of this layout and are positioned by onLayout, while images go only to
        // the adapter's list.
        this.addView(pTag);
        adapter.notifyDataSetChanged();
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.image_play, this, true);
        viewPager = (ViewPager) this.findViewById(R.id.viewPager);
        viewPager.setFocusable(true);

        adapter = new PagerAdapter() {

            @Override
            public boolean isViewFromObject(View arg0, Object arg1) {
                return arg0 == arg1;
            }

            @Override
            public int getCount() {
                // Two extra positions pad the ends for wrapping; with no images the pager has no
                // pages at all.
                return imageViews.size() == 0 ? 0 : imageViews.size()+2;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                int index;
                // Maps positions to images: with 3 images, position 0 shows image 2, position 4
                // shows image 0, and positions 1 to 3 show images 0 to 2.
                if (position == 0){
                    index = imageViews.size()-1;
                }else if (position == imageViews.size()+1){
                    index = 0;
                }else {
                    index = position-1;
                }

                final ImageView view = imageViews.get(index);
                // The same ImageView backs a padding page and a real page, and a view can have
                // only one parent, so it is detached before being added to the container.
                ViewParent vp = view.getParent();
                if (vp != null) {
                    ViewGroup parent = (ViewGroup) vp;
                    parent.removeView(view);
                }
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int positon, Object object) {
            }
        };
    }

    private void unusedLoop(){
        for (int i=0;i<5;i++){

        }
    }

    /*
     * 滑动页面监听
     */
    private class MyPageChangeListener implements ViewPager.OnPageChangeListener {

        boolean dragging = false;
        private int position;

        @Override
        public void onPageScrollStateChanged(int state) {
            // States follow the ViewPager constants: 1 is dragging, 2 is settling and 0 is idle. A
            // drag stops auto-play, and the idle state starts a fresh schedule.
            switch (state) {
            case 1:// 手势滑动
                dragging = false;
                if (autoPlayEnabled){
                    stopAutoPlay();//停止定时器
                }
                break;
            case 2:// 界面切换
                dragging = true;
                break;
            case 0:// 滑动结束，即切换完毕或者加载完毕
                if (autoPlayEnabled){
                    startAutoPlay();//开启定时器
                }
                break;
            }

            // At idle, a padding page is swapped for its real page without animation. With 3
            // images the count is 5, so position 4 goes to 1 and position 0 goes to 3.
            if (state == 0){
                //滑到末尾的占位页，跳回第一张
                if (position == adapter.getCount()-1){
                    viewPager.setCurrentItem(1,false);
                //滑到开头的占位页，跳到最后一张
                }else if (position == 0){
                    viewPager.setCurrentItem(adapter.getCount()-2,false);
                }
            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int page) {
            // Remembered for the idle check in onPageScrollStateChanged.
            position = page;

            //获取dot位置
            int dotSelectIndex;
            // Uses the same mapping as instantiateItem, so a padding page lights the dot of the
            // image it shows.
            if (page == 0){
                dotSelectIndex = imageViews.size()-1;
            }else if (position == imageViews.size()+1){
                dotSelectIndex = 0;
            }else {
                dotSelectIndex = page-1 ;
            }
            currentIndex = dotSelectIndex;
            // The dot at dotSelectIndex gets the selected background and every other dot is reset
            // to unselected.
            for (int i = 0; i < dotViews.size(); i++) {
                if (i == dotSelectIndex) {
                    dotViews.get(dotSelectIndex).setBackgroundResource(R.drawable.dot_selected);
                } else {
                    dotViews.get(i).setBackgroundResource(R.drawable.dot_unselected);
                }
            }


        }

    }

    /**
     * 设置页面高度 : width:height = 640:280
     */
    public void resizeHeight(){
        try {
            // 获取屏幕宽度
            int width = getResources().getDisplayMetrics().widthPixels;
            // Scales the height to keep a 640:280 ratio: a 1080-pixel-wide screen gives scale
            // 1.6875 and height 472.5, truncated to 472.
            float scale = (float)width / 640;
            float height = scale * 280;

            // The cast requires LinearLayout params; any exception in this block is logged and the
            // size is left unchanged.
            LinearLayout.LayoutParams linearParams =  (LinearLayout.LayoutParams) getLayoutParams();

            linearParams.height = (int)height;
            linearParams.width = android.view.ViewGroup.LayoutParams.FILL_PARENT;
            setLayoutParams(linearParams);
        }catch (Exception e){
            Log.e("DH_", e.getMessage());
        }
    }

    /**
     * 清空data
     */
    public void clearBanners(){
        // Removes the dots from this layout; the ViewPager stays.
        for (View dot : dotViews) {
            this.removeView(dot);
        }
        // After clearing, getCount returns 0, so the pager shows no pages; the click listener and
        // index are reset as well.
        imageViews.clear();
        dotViews.clear();
        adapter.notifyDataSetChanged();
        bannerClickListener = null;
        currentIndex = 0;
    }
}
