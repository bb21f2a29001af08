/*
 * Repositions the screenshot pager when its first or last page is selected. onPageSelected builds
 * LinearLayout params sized to the pager's current width and height. After 200 ms it posts a
 * runnable that sets left or right gravity with the same margin on both sides. The scroll
 * callbacks do nothing.
 */
package com.es.tjl.appstore.activity;

import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.widget.LinearLayout;

import com.es.app.R;
import com.es.tjl.appstore.model.CategoryInfo;

public class AppScreenshotPageChangeListener implements OnPageChangeListener {
	ViewPager viewPager;
	private CategoryInfo detail;
public  AppScreenshotPageChangeListener(ViewPager viewPager,CategoryInfo detail) {
	this.viewPager = viewPager;
	this.detail = detail;
}

@Override
public void onPageScrollStateChanged(int arg0) {
	
}

@Override
public void onPageScrolled(int arg0, float arg1, int arg2) {
	
}

    private Handler handler = new Handler();
    /**
     * Delay in milliseconds before the layout change runs on the handler.
     */
    private int delayMillis = 200;
@Override
public void onPageSelected(int arg0) {  // 切换到首页或末页时调整位置， 延迟200 毫秒
	if (viewPager != null) {
		// The size is read at selection time, so the new params keep the pager's current
		// dimensions.
		int width = viewPager.getWidth();
		int height = viewPager.getHeight();
		// The margin10 dimension is used for both the left and the right margin.
		int halfMargin = viewPager.getResources().getDimensionPixelSize(R.dimen.margin10);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
		
		// Page 0 gets left gravity, and any page at or past the last index gets right gravity;
		// with 5 items, selecting page 4 meets 4 >= 4 and posts RightMarginRunnable. With one
		// item, page 0 matches the first branch. Middle pages leave the layout unchanged.
		if (arg0 == 0) {
			handler.postDelayed(new LeftMarginRunnable(this, params, halfMargin, halfMargin), delayMillis); 
		} else if (arg0 >= (detail.getItems().size() - 1)) {
			handler.postDelayed(new RightMarginRunnable(this, params, halfMargin, halfMargin), delayMillis); 
		}
    }

	
}

}
