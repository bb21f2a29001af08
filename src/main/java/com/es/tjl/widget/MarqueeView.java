/*
 * Draws one string from a list in a red, antialiased paint and slides it left 5 px every 150 ms,
 * driven by a Runnable that reposts itself while running. On the first draw after starting, or
 * after a string changes, onDraw measures the string and places it at the right edge. When the
 * string has fully left the view on the left, run moves to the next string, wrapping to the first.
 * onMeasure sizes the view to the current string and to the font's ascent plus descent, unless the
 * parent fixes the size.
 */
package com.es.tjl.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Layout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import com.es.app.R;

import java.util.List;

public class MarqueeView extends View implements Runnable
{
	private TextPaint paint = null;
	private List<String> texts;
	private int index = 0;
	private boolean running = false;
	private boolean measured = false;
	private int scrollX = 0;
	private int textWidth = 0;
	private int textHeight = 0;

	public MarqueeView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		initPaint();
	}

	public MarqueeView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		initPaint();
	}

	public MarqueeView(Context context)
	{
		super(context);
		initPaint();
	}

	private void initPaint()
	{
		paint = new TextPaint();
		paint.setAntiAlias(true);
		paint.setColor(Color.RED);
		paint.setTextAlign(Paint.Align.LEFT);
		
		float textSize = getResources().getDimension(R.dimen.marquee_text_w); 
		paint.setTextSize( textSize );
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		setMeasuredDimension(measureWidth(widthMeasureSpec),
				measureHeight(heightMeasureSpec));
	}

	private int measureWidth(int measureSpec)
	{
		int result = 0;
		int mode = MeasureSpec.getMode(measureSpec);
		int size = MeasureSpec.getSize(measureSpec);
		if (mode == MeasureSpec.EXACTLY)
		{
			result = size;
		} else
		{
			if ((texts != null) && (texts.size() > 0))
			{
				// Width follows the current string plus horizontal padding, capped by the parent
				// under AT_MOST.
				result = ((int) paint.measureText(texts.get(index))) + getPaddingLeft() + getPaddingRight();
			} else
			{
				result = getPaddingLeft() + getPaddingRight();
			}
			if (mode == MeasureSpec.AT_MOST)
			{
				result = Math.min(result, size);
			}
		}
		return result;
	}

	private int measureHeight(int measureSpec)
	{
		int mode = MeasureSpec.getMode(measureSpec);
		int size = MeasureSpec.getSize(measureSpec);
		int ascent = (int) paint.ascent();
		if (mode != MeasureSpec.EXACTLY)
		{
			// Ascent is negative, so an ascent of -30 and a descent of 8 give 38 px plus vertical
			// padding.
			int result = (int) (-ascent + paint.descent()) + getPaddingTop() + getPaddingBottom();
			if (mode == MeasureSpec.AT_MOST)
			{
				size = Math.min(result, size);
			} else
			{
				size = result;
			}
		}
		return size;
	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);
		if ((texts != null) && (texts.size() > 0))
		{
			if (!measured && running)
			{
				textWidth = (int) Layout.getDesiredWidth(texts.get(index), paint);
				Paint.FontMetrics fm = paint.getFontMetrics();
				textHeight = (int) -fm.ascent;
				measured = true;
				// Starting at the view width makes each string enter from the right edge.
				scrollX = getWidth();
			}
			// y is the baseline, so passing the ascent height keeps ascenders and descenders inside the view.
			canvas.drawText(texts.get(index), scrollX, textHeight, paint);
		}
	}

	@Override
	public void run()
	{
		if (running)
		{
			// The string is off screen once its start passes -textWidth, e.g. -200 for a 200 px
			// string.
			if (measured && scrollX <= -textWidth)
			{
				scrollX = getWidth();
				if (texts != null)
				{
					index++;
					if (index >= texts.size())
					{
						index = 0;
					}
					measured = false;
				}
			}
			scrollX -= 5;
			// Reposting happens only while running, so stopScroll ends the loop at the next run.
			postDelayed(this, 150);
			invalidate();
		}
	}

	public void startScroll()
	{
		running = true;
		scrollX = 0;
		post(this);
	}

	public void stopScroll()
	{
		running = false;
	}

	public void setTexts(List<String> list)
	{
		this.texts = list;
		if (this.texts != null)
		{
			// A null list leaves index as it was; onDraw then draws nothing, and measureWidth
			// measures padding only.
			index = 0;
		}
	}
}
