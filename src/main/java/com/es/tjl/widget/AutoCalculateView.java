/*
 * Stepper widget made of a minus button, a count text and a plus button, inflated from a layout.
 * It holds an integer that moves by stepCount between minCount and maxCount. Clicks go through
 * CountClickListener to increaseCount or decreaseCount. Each either changes the count, refreshes
 * the text and reports onCountChanged, or leaves the count alone and reports onCountLimit.
 */
package com.es.tjl.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.es.app.R;

public class AutoCalculateView extends RelativeLayout{
	
	private Button decreaseButton, addButton; 
	private AutoCalculateListener autoCalculateListener; 
	private TextView countText;
	private int minCount = 0; 
	private int maxCount = Integer.MAX_VALUE; 
	private int curCount = 0; 
	private int stepCount = 1; 
	
	/**
	 * Tells the listener which bound blocked the click.
	 */
	public enum CountLimitError {
		canNotDecreaseCount, canNotAddCount 
	}
	
	public interface AutoCalculateListener {
		public void onCountLimit(CountLimitError error);
		public void onCountChanged(int curCount);
	}
	
	
	public AutoCalculateView(Context context) {
		super(context);
		init(context);
	}
	
	public AutoCalculateView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Attributes are read before init so that the starting count from XML is the one shown
		// when init refreshes the text.
		readAttributes(context, attrs);
		init(context);
	}
	
	public AutoCalculateView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		readAttributes(context, attrs);
		init(context);
	}
	
	public AutoCalculateListener getAutoCalculateListener() {
		return autoCalculateListener;
	}

	public void setAutoCalculateListener(AutoCalculateListener l) {
		this.autoCalculateListener = l;
	}
	
	/**
	 * These setters neither validate nor clamp curCount; setDefCount refreshes the text but does
	 * not notify the listener.
	 */
	public void setMaxCount(int maxCount) {
		this.maxCount = maxCount;
	}

	public void setDefCount(int defCount) {
		this.curCount = defCount;
		updateCountText();
	}
	
	public int getCurCount() {
		return curCount;
	}
	
	public void setMinCount(int minCount) {
		this.minCount = minCount;
	}
	
	private void init(Context context) {
		
		// Inflating with attachToRoot false and then calling addView applies this layout's params
		// and attaches the view explicitly.
		View view = LayoutInflater.from(context).inflate(R.layout.widget_auto_calculate_layout, this, false);
		addView(view);
		
		decreaseButton = (Button) findViewById(R.id.decrease_count_btn);
		addButton = (Button) findViewById(R.id.add_count_btn);
		countText = (TextView)findViewById(R.id.count_tv);
		
		decreaseButton.setOnClickListener(new CountClickListener());
		addButton.setOnClickListener(new CountClickListener());
		
		updateCountText();
	}
	
	private void readAttributes(Context context, AttributeSet attrs) {
		TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.AutoCalculateView);
		// Indices are positions in the R.styleable.AutoCalculateView array, read here as default
		// count, minimum, maximum and step.
		curCount = array.getInt(0, 0);
		minCount = array.getInt(1, 0);
		int max = array.getInt(2, 0);
		// A maximum of zero or below keeps Integer.MAX_VALUE, and a step of zero or below keeps 1.
		if (max > 0) {
			maxCount = max;
		}
		int stepInt = array.getInt(3, 1);
		if (stepInt > 0) {
			stepCount = stepInt;
		}
		
		// For example, min 2 with a default of 1 throws, so an invalid XML setup fails while the
		// view is being built.
		if(maxCount < minCount || curCount < minCount || curCount > maxCount)  {
			throw new RuntimeException(" defCount must <= maxCount and >= minCount !");
		}
		array.recycle();
	}
	 
	private void updateCountText() {
		if(countText != null) {
			countText.setText(String.valueOf(curCount));
		}
	}
	
	private void increaseCount() {
		// The whole step must fit. With cur 8, step 3 and max 10, 11 exceeds 10, so the limit is
		// reported and the count stays at 8 instead of being clamped to 10.
		if((curCount + stepCount) <= maxCount) {
			curCount += stepCount; 
			updateCountText();
			notifyCountChanged();
		} else {
			if(autoCalculateListener != null) {
				autoCalculateListener.onCountLimit(CountLimitError.canNotAddCount);
			}
		}
	}
	
	private void decreaseCount() {
		if((curCount - stepCount) >= minCount) {
			curCount -= stepCount; 
			updateCountText();
			notifyCountChanged();
		} else {
			if(autoCalculateListener != null) {
				autoCalculateListener.onCountLimit(CountLimitError.canNotDecreaseCount);
			}
		}
	}
	
	private void notifyCountChanged(){
		if(autoCalculateListener != null) {
			autoCalculateListener.onCountChanged(curCount);
		}
	}
	
	class CountClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			// Both buttons share this listener type, so the clicked view's id selects the
			// direction.
			switch (v.getId()) {
			case R.id.decrease_count_btn:
				decreaseCount();
				break;
			case R.id.add_count_btn:
				increaseCount();
				break;
			default:
				break;
			}
		}
	}
}
