/*
 * ImageView that can recycle its drawing-cache bitmap, tries this again when finalised, and offers
 * a shortcut to centre-crop scaling.
 */
package com.es.tjl.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.dh.logsdk.log.Log;


public class AutoImageView extends ImageView{
	
	
	public AutoImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	public AutoImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public AutoImageView(Context context) {
		super(context);
	}

	@Override
	protected void finalize() throws Throwable {
		super.finalize();
		recycleBitmap();
		Log.e(" ----recycle---- ");
	}
	
	/**
	 * Only the drawing-cache bitmap is touched, not the drawable being shown. getDrawingCache can
	 * return null, and a bitmap already recycled is skipped.
	 */
	public void recycleBitmap() {   
		Bitmap bm = getDrawingCache();
		if(bm != null) {
			if (!bm.isRecycled()) {
				bm.recycle();
			}
		}
	}
	
	public void applyCenterCrop() {
		setScaleType(ScaleType.CENTER_CROP);
	}
	
}
