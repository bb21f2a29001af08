/*
 * Builds one square, screen-wide page for each image URL the caller passes, loads each image into
 * it, and opens the pager at the requested index. The pager adapter only adds and removes these
 * prebuilt views.
 */
package com.es.tjl.store;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dh.logsdk.log.Log;
import com.es.app.R;
import com.es.appstore.util.AppUtils;
import com.es.tjl.widget.BaseActivity;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalBitmap;

/**
 * Full-screen pager over the image URLs in "preview_datas", opened at the index in "position".
 * Tapping a page is handled by ContentPreviewCloseListener, which closes the screen.
 */
public class ContentPreviewActivity extends BaseActivity {
    private List<View> pageViews;
    private PreviewAdapter previewAdapter;
    private ViewPager viewPager;
    /**
     * Used for both the width and the height of every image.
     */
    private int screenWidth;
    private ArrayList<String> imageUrls;
    private FinalBitmap bitmapLoader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.preview_layout);

        int position = getIntent().getIntExtra("position", 0);// 获取图片下标
        // This may be null when the extra is absent, in which case loadPreviews builds no pages.
        imageUrls = getIntent().getStringArrayListExtra("preview_datas");
        Log.d("position: " + position);

        pageViews = new ArrayList<>();
        viewPager = (ViewPager) findViewById(R.id.detail_viewpager);
        previewAdapter = new PreviewAdapter();
        viewPager.setAdapter(previewAdapter);
        CirclePageIndicator indicator = (CirclePageIndicator) findViewById(R.id.detail_indicator);
        indicator.setViewPager(viewPager);

        // Runs after the adapter and indicator are attached, so each page that is added shows up
        // at once.
        loadPreviews(position);
    }


    private void loadPreviews(int curPosition) {
        if (imageUrls != null && imageUrls.size() > 0) {
            int size = imageUrls.size();
            bitmapLoader = FinalBitmap.create(this);
            screenWidth = getResources().getDisplayMetrics().widthPixels;
            for (int i = 0; i < size; i++) {
                View view = View.inflate(ContentPreviewActivity.this, R.layout.news_game_big_item, null);
                ImageView bigImageView = (ImageView) view.findViewById(R.id.game_big_img);
                ViewGroup.LayoutParams layoutParams = bigImageView.getLayoutParams();
                // Width and height both take the screen width, e.g. 1080 x 1080 px on a display
                // 1080 px wide.
                layoutParams.width = screenWidth;
                layoutParams.height = screenWidth;
                bigImageView.setLayoutParams(layoutParams);
                // Each page gets its own listener, so a tap anywhere on it closes the screen.
                view.setOnClickListener(new ContentPreviewCloseListener(ContentPreviewActivity.this));
                pageViews.add(view);
                previewAdapter.notifyDataSetChanged();

                // Only URLs that AppUtils recognises as images are loaded; others keep the
                // placeholder drawable.
                if (AppUtils.isImageUrl(imageUrls.get(i)) && bitmapLoader != null) {
                    bitmapLoader.display(bigImageView, imageUrls.get(i));
                } else {
                    bigImageView.setImageResource(R.drawable.pre_loading_1);
                }
            }
            // Set once every page exists, so an index inside the list lands on that page.
            viewPager.setCurrentItem(curPosition, false);
        }
    }


    private class PreviewAdapter extends PagerAdapter {

        /**
         * Removes the view by position. pageViews only grows during loadPreviews, so the position
         * and the given object refer to the same view.
         */
        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView(pageViews.get(position));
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
            return null;
        }

        @Override
        public void startUpdate(View container) {
        }
    }
}
