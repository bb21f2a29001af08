package com.es.tjl.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * 可拖动按钮，拖动不触发点击，并自动停靠到屏幕左边或者右边去
 * 
 *  <com.es.tjl.widget.DragImageView  android:id="@+id/floatbutton"  
 *   android:layout_width="50dp"  
 * android:layout_height="50dp"  
android:layout_marginLeft="340dp"  
android:layout_marginTop="300dp"  
android:background="@drawable/font_left"  
/>
 */
public class DragImageView extends ImageView {

	/** 屏幕宽 **/
	int screenWidth;
	
	/** 向下最大 **/
	int maxBottom;

	public static enum DockType {
		Dock_Left, Dock_Right, Dock_Auto_Left_Right, Dock_No
	}
	
	DockType dockType = DockType.Dock_Auto_Left_Right;

	public DragImageView(Context context) {
		super(context);
		initDragging();
	}

	public DragImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initDragging();
	}

	public DragImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initDragging();
	}

	protected void initDragging() {
		
		//获取移动的最大边界  
		DisplayMetrics dm = getResources().getDisplayMetrics();
		screenWidth = dm.widthPixels;
		// Lowest allowed bottom edge: 50 raw pixels above the screen bottom, not dp.
		maxBottom = dm.heightPixels - 50;
		
		// 动态注册onTouchListener来监听拖曳的动作
		this.setOnTouchListener(new DragImageViewTouchListener(this));
	}
	
	/**
	 * 停靠到左边、右边或者自动停靠
	 * @param dockType
	 */
	final void dock(DockType dockType) { 
		
		int left = getLeft();
		int top = getTop();
		int right = getRight();
		int bottom = getBottom();
		
		//吸靠到右边
		if (dockType == DockType.Dock_Right) { 
			if (right < screenWidth) {
				right = screenWidth;
				left = right - getWidth();
			}
			
		//吸靠到左边
		} else if (dockType == DockType.Dock_Left) {
			if (left > 0) {
				left = 0;
				right = left + getWidth();
			}
			
		//吸靠到左边或者右边
		} else if (dockType == DockType.Dock_Auto_Left_Right) {
			// The view goes left only when its right edge is left of screenWidth / 2. Example:
			// 1080 px screen, right edge 500 → left side; right edge 600 → right side.
			if (right < screenWidth / 2) {
				left = 0;
				right = left + getWidth();
			} else {
				right = screenWidth;
				left = right - getWidth();
			}
		}
		
		layout(left, top, right, bottom);
		// The result is also written into margins, so the next layout keeps it: leftMargin and
		// topMargin are set to the docked place and rightMargin is cleared. The cast needs
		// MarginLayoutParams from the parent; when there are no params, the margins stay.
		ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) this.getLayoutParams();  
		if(mlp != null){  
		    mlp.leftMargin = left;
		    mlp.rightMargin = 0;  
		    mlp.topMargin  = top;  
		    setLayoutParams(mlp);
		}  
	}

	public DockType getDockType() {
		return dockType;
	}

	public void setDockType(DockType dockType) {
		this.dockType = dockType;
	}
	
}
