/*
 * Shows a banner that pages through ImageViews in a ViewPager, draws a row of indicator dots along
 * its bottom edge, and advances on a fixed timer. Callers add items with addItem, and the first
 * call attaches the adapter and the page listener. The adapter adds one wrap-around page at each
 * end, and when scrolling stops on one of them the listener jumps to the matching real page. A
 * single-thread scheduler steps currentIndex every PERIOD_SECONDS and posts a message to handler;
 * a user drag stops the scheduler and going idle starts a new one.
 */
package com.dh.recommendsdk.image;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dh.recommendsdk.R;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class ImagePlay extends FrameLayout {

    private static final int PERIOD_SECONDS = 5;
    private static final boolean AUTO_PLAY = true;

    private PagerAdapter adapter;
    /**
     * Shared by the adapter, the timer task and the page listener, so adding items changes what
     * all three see.
     */
    List<ImageView> imageViews;
    private List<View> dotViews;

    ViewPager viewPager;
    /**
     * Written both from the scheduler thread and, on the UI thread, from onPageSelected.
     */
    int currentIndex = 0;

    private Context context;
    private ScheduledExecutorService scheduler;

    private BannerClickListener bannerClickListener = null;

    public interface BannerClickListener {
        void onBannerClick(int index);
    }

    public void setBannerClickListener(BannerClickListener listener) {
        this.bannerClickListener = listener;
    }

    private int dotSize;    //指示小点的大小
    private int dotInterval;    //指示小点之间的间隔

    /**
     * Created during field initialization, so it exists before the constructor calls
     * startAutoScroll.
     */
    private Handler handler = new PlayHandler(this);

    public ImagePlay(Context context) {
        this(context, null);
    }

    public ImagePlay(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImagePlay(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        //默认背景图
        this.setBackgroundResource(R.drawable.banner_default);

        imageViews = new ArrayList<>();

        this.context = context;
        dotViews = new ArrayList<>();

        Resources r = context.getResources();
        dotSize = (int) r.getDimension(R.dimen.banner_dot_size);
        dotInterval = (int) r.getDimension(R.dimen.banner_dot_interval);

        // initView must run before startAutoScroll, because the timer task locks on viewPager.
        initView(context);

        startAutoScroll();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        int dotNum = dotViews.size();
        int leftDotNumWidth = dotSize * dotNum;
        int leftDotIntervalWidth = dotInterval * (dotNum - 1);
        // Centres the dot row. Example: 3 dots, dotSize 10, dotInterval 6, width 200: leftX = 100
        // - (15 + 6) = 79, so the dots sit at 79, 95 and 111 and the last ends at 121. With no
        // dots the loop below does nothing.
        int leftX = getWidth() / 2 - (leftDotNumWidth / 2 + leftDotIntervalWidth / 2);
        // Dots are square, dotSize tall, and pinned to the bottom edge.
        int top = getHeight() - dotSize;
        int bottom = getHeight();

        for (int i = 0; i < dotViews.size(); i++) {
            View view = dotViews.get(i);
            int left = leftX + dotInterval * i + dotSize * i;
            int right = left + dotSize;
            view.layout(left, top, right, bottom);
        }
    }


    /**
     * 开始自动播放
     */
    private void startAutoScroll() {
        if (AUTO_PLAY) {
            // Shuts down any earlier scheduler first, so repeated starts on each idle state don't
            // leave several timers running.
            stopAutoScroll();
            scheduler = Executors.newSingleThreadScheduledExecutor();
            // 每隔PERIOD_SECONDS秒切换一次图片显示
            scheduler.scheduleAtFixedRate(new ViewPageTask(), PERIOD_SECONDS, PERIOD_SECONDS, TimeUnit.SECONDS);
        }
    }

    /**
     * 停止自动轮播
     * 会使自动轮播失效
     */
    private void stopAutoScroll() {
        if (scheduler != null) {
            // Stops further periodic runs; the field keeps pointing at the shut-down executor
            // until the next start replaces it.
            scheduler.shutdown();
        }
    }


    /**
     * 向轮播图加入条目
     *
     * @param first 是否是第一次添加条目，只在第一次添加条目时设置界面适配器和轮播初始位置。
     */
    public void addItem(ImageView imageView, ImageView dotView, boolean first) {
        ImageView temp = imageView;
        // The click handler reads the view's tag as an Integer, so each item needs an Integer tag.
        temp.setOnClickListener(new ItemClickListener());
        if (first) {
            // The adapter is attached only once, while imageViews is still empty. Later items
            // reach the pager through notifyDataSetChanged below. Position 2 is the second real
            // page, because position 0 is the wrap-around copy.
            viewPager.setAdapter(adapter);
            viewPager.setCurrentItem(2);
            viewPager.setOnPageChangeListener(new MyPageChangeListener());
        }
        imageViews.add(imageView);

        // 将可视化界面的小圆点添加进列表
        dotViews.add(dotView);

        // 将小圆点显示在可视化界面中
        addView(dotView);
        adapter.notifyDataSetChanged();
    }

    /**
     * 初始化对应视图，包括viewPager等
     */
    private void initView(Context context) {
        // With attachToRoot true the returned view is this layout, so the lookup searches the
        // inflated children.
        View imagePlay = LayoutInflater.from(context).inflate(R.layout.image_play, this, true);
        viewPager = (ViewPager) imagePlay.findViewById(R.id.viewPager);
        viewPager.setFocusable(true);  // 使ViewPager可获取焦点

        adapter = new PagerAdapter() {

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public int getCount() {
                // 如果具体条目还为0，则返回0，否则在首尾各加一个过渡页
                return imageViews.size() == 0 ? 0 : imageViews.size() + 2;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                int index = 0;
                if (position == 0) {
                    index = imageViews.size() - 1;
                } else if (position == imageViews.size() + 1) {
                    index = 0;
                } else {
                    index = position - 1;
                }
                ImageView imageView = imageViews.get(index);
                ViewParent parent = imageView.getParent();
                // One ImageView can back both a real page and its end copy, such as image 0 at
                // positions 1 and 4. A view can have only one parent, so it is detached before
                // being added again.
                if (parent != null) {
                    ((ViewGroup) parent).removeView(imageView);
                }
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
            }


        };
    }


    /**
     * 切换任务
     */
    private class ViewPageTask implements Runnable {

        @Override
        public void run() {
            synchronized (viewPager) {
                if (!imageViews.isEmpty()) {
                    // Wraps around: with 3 images, index 2 steps to 0. The message carries no data
                    // of its own.
                    currentIndex = (currentIndex + 1) % imageViews.size();
                    handler.obtainMessage().sendToTarget();
                }
            }
        }

    }

    private class MyPageChangeListener implements ViewPager.OnPageChangeListener {

        private int position;
        boolean dragging = false;

        /**
         * ViewPager的状态改变时触发
         */
        @Override
        public void onPageScrollStateChanged(int state) {
            // Idle restarts the timer and dragging stops it, so the pager never advances by itself
            // under the user's finger.
            switch (state) {
                case ViewPager.SCROLL_STATE_IDLE:  // 空闲
                    startAutoScroll();
                    break;

                case ViewPager.SCROLL_STATE_DRAGGING:  // 拖动
                    dragging = false;
                    stopAutoScroll();
                    break;

                case ViewPager.SCROLL_STATE_SETTLING:  // 松手后滑向最终位置
                    dragging = true;
                    break;
            }

            if (state == ViewPager.SCROLL_STATE_IDLE) {  // 停在首尾过渡页时跳到对应的真实页
                // With count 5, settling on 4 jumps to 1 and settling on 0 jumps to 3. Passing
                // false skips the animation, so the jump is not seen.
                if (position == adapter.getCount() - 1) {
                    viewPager.setCurrentItem(1, false);
                } else if (position == 0) {
                    viewPager.setCurrentItem(adapter.getCount() - 2, false);
                }
            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        /**
         * 当前viewPager处于的那一个界面
         */
        @Override
        public void onPageSelected(int position) {
            this.position = position;
            // Stores the raw pager position, while the timer task steps currentIndex modulo the
            // item count.
            currentIndex = position;
            int index = 0;
            // Same position-to-index mapping as instantiateItem.
            if (position == 0) {
                index = imageViews.size() - 1;
            } else if (position == imageViews.size() + 1) {
                index = 0;
            } else {
                index = position - 1;
            }
            // Exactly one dot, the one for the current image, gets the selected background.
            for (int i = 0; i < dotViews.size(); i++) {
                if (i == index) {
                    (dotViews.get(index)).setBackgroundResource(R.drawable.dot_selected);
                } else {
                    (dotViews.get(i)).setBackgroundResource(R.drawable.dot_unselected);
                }
            }
        }


    }


    class ItemClickListener implements OnClickListener {

        @Override
        public void onClick(View view) {
            int position = (Integer) view.getTag();
            // Requires setBannerClickListener to have been called before any item is clicked.
            bannerClickListener.onBannerClick(position);
        }
    }


    private void warmUpLoop() {
        for (int i = 0; i < 5; i++) {

        }
    }

    /**
     * 按屏幕宽度以640:280的比例调整高度
     */
    public void adjustHeight() {
        try {
            Resources r = context.getResources();
            DisplayMetrics dm = r.getDisplayMetrics();
            int width = dm.widthPixels;

            // 高度计算
            float height = (float) width / 640 * 280;
            // Works only when the parent is a LinearLayout. Otherwise the cast throws, and the
            // catch block only logs the message.
            LinearLayout.LayoutParams vp = (LinearLayout.LayoutParams) this.getLayoutParams();
            vp.height = (int) height;
            vp.width = LinearLayout.LayoutParams.MATCH_PARENT;
            this.setLayoutParams(vp);
        } catch (Exception ex) {
            Log.e("DH_", ex.getMessage());
        }
    }
}
