/*
 * Holds the views of one app or game row and updates them from download data. Tags are rebuilt
 * from a comma-separated string. Progress is shown as a percentage plus a size pair. The download
 * state picks the button label and whether the tag strip or the progress block is visible. The
 * caller must fill the public view fields before any method runs, because every method uses them
 * directly.
 */
package com.es.tjl.store;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.es.app.R;
import com.es.tjl.store.filedown.DownInfo;
import com.es.tjl.store.format.FormatUtil;

/**
 * 应用/游戏 item列表
 */
public class AppItemHolder {

	public ImageView iconView;// 应用图标
	public TextView titleView;// 应用标题
	public TextView subtitleView;// 应用二级标签
	public TextView expandView;
	public ImageView arrowView;
	public ProgressBar progressBar; // 可视化进度条
	public TextView progressText; // 进度文件描述n/m
	public TextView speedText; // 下载速度
	public Button actionButton;// 下载按钮
	public LinearLayout tagContainer; // 分类标签放置容器
	public RelativeLayout progressContainer;
	public View itemView; // item根布局页面

	// 设置展开按钮
	public void setExpanded(boolean expanded) {
		// The arrow and the expand label are shown or hidden together, and the rotation is applied
		// only when they are shown.
		arrowView.setVisibility(expanded ? View.VISIBLE : View.GONE);
		expandView.setVisibility(expanded ? View.VISIBLE : View.GONE);
		if (expanded) {
			// 给View添加一个从-45度旋转的动画
			if (Build.VERSION.SDK_INT >= 11) {
				expandView.setRotation(-45.0f);
			} else {
				final float mTo = -45.0f;

				// Below API 11 there is no setRotation, so a rotation from -45 to -45 around the
				// view centre, with fill-after, holds the view at that angle.
				Animation an = new RotateAnimation(mTo, mTo, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
				an.setDuration(5);
				an.setFillAfter(true);
				expandView.startAnimation(an);
			}

		}

	}

	public void addTags(Context context, String tags) {
		// 清空原有数据
		tagContainer.removeAllViews();
		if (!TextUtils.isEmpty(tags)) {
			// The whole string is trimmed once and then split on commas, so "a, b" yields "a" and
			// " b" with the inner space kept; a null or empty string leaves the container empty.
			String[] tagArray = tags.trim().split(",");
			if (context != null && tagArray != null && tagArray.length > 0) {
				int length = tagArray.length;
				// 然后添加标签，并且每个标签右侧有间隔
				for (String tag : tagArray) {
					TextView tv = new TextView(context);
					tv.setBackgroundResource(R.drawable.store_category);
					tv.setText(tag);
					tv.setTextSize(12);
					tv.setTextColor(context.getResources().getColor(R.color.redff3b36));
					tv.setGravity(Gravity.CENTER);
					tv.setPadding(10, 0, 10, 0);
					tagContainer.addView(tv);
					// The margin is set after addView because the params are copied from the ones
					// the container assigned, and this adds a 10px gap on the right.
					LinearLayout.LayoutParams newLayoutParams = new LinearLayout.LayoutParams(tv.getLayoutParams());
					newLayoutParams.setMargins(0, 0, 10, 0);
					tv.setLayoutParams(newLayoutParams);
				}
			}

		}
	}

	/**
	 * Arguments are (size, current), the reverse order of updateProgressText. For example, current
	 * 30 and size 120 give 25, and size 0 gives 0 instead of a division by zero.
	 */
	public void updateProgress(long size, long current) {
		progressBar.setProgress(size > 0 ? (int) (current * 100 / size) : 0);
	}

	public void updateProgressText(long current, long size) {
		progressBar.setProgress(size > 0 ? (int) (current * 100 / size) : 0);
		progressText.setText(FormatUtil.formatSizeLong(current) + "/" + FormatUtil.formatSizeLong(size));
	}

	public void setDownState(DownInfo.DownState state) {
		switch (state) {
		case DOWNING:
			actionButton.setText(R.string.pause);
			setActionsVisible(true);
			break;
		case PAUSED:
			speedText.setText("--");
			actionButton.setText(R.string.resume);
			setActionsVisible(true);
			break;
		case INSTALLED:
			actionButton.setText(R.string.open);
			setActionsVisible(false);
			break;

		case SUCCESS:
			actionButton.setText(R.string.install);
			setActionsVisible(false);
			break;
		default:
			actionButton.setText(R.string.down);
			setActionsVisible(false);
			break;
		}

	}

	/**
	 * Tags and the progress block are never shown together: true shows progress and hides tags,
	 * false does the opposite.
	 */
	private void setActionsVisible(boolean visible) {
		tagContainer.setVisibility(visible ? View.GONE : View.VISIBLE);
		progressContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
	}
}
