/*
 * GridView that measures itself at its full content height instead of scrolling, so every row
 * shows when its parent leaves the height open.
 */
package com.es.tjl.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;


public class AutoGridView extends GridView{
	
	  public AutoGridView(Context context) {
	        super(context);
	  }
	
	  public  AutoGridView(Context context, AttributeSet attrs) {
	        super(context, attrs);
	  }
	    
	  public  AutoGridView(Context context, AttributeSet attrs, int defStyle) {
	        super(context, attrs, defStyle);
	  }
	    
	   // Measure with the largest height so all rows are shown (e.g. inside a ScrollView)
	   @Override
	   protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
	        // Integer.MAX_VALUE >> 2 is the largest size that fits the 30 size bits of a
	        // MeasureSpec, since the top two bits hold the mode.
	        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
	   }
	    
}
