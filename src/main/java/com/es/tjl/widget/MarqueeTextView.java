/*
 * Scrolls a TextView's text from right to left by moving its scroll offset 5 px every 150 ms from
 * a Runnable that reposts itself, and can cycle through a list of strings. onDraw measures the
 * text on the first draw after scrolling starts or a string changes, and starts it at the right
 * edge. run switches to the next string once the offset passes the text width.
 */
package com.es.tjl.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.List;

public class MarqueeTextView extends TextView implements Runnable
{

	private int textWidth = 0;
	private int scrollX = 0;
	private boolean running = false;
	private boolean measured = false;
	private boolean firstDraw = true;

	private int textIndex = 0;
	private List<String> texts;

	public MarqueeTextView(Context context)
	{
		super(context);
	}

	public MarqueeTextView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		// run sets firstDraw on each step, so the text is drawn only on the first draw after each
		// step.
		if (firstDraw)
			super.onDraw(canvas);
		if (!measured && running)
		{
			textWidth = (int) getPaint().measureText(getText().toString());
			measured = true;
			scrollX = -getWidth();
		}
		firstDraw = false;
	}

	@Override
	public void run()
	{
		if (running)
		{
			if (measured && scrollX >= textWidth)
			{
				scrollX = -getWidth();
				if (texts != null && !texts.isEmpty())
				{
					textIndex++;
					if (textIndex >= texts.size())
					{
						textIndex = 0;
					}
					setText(texts.get(textIndex));
					measured = false;
				}
			}
			scrollTo(scrollX, 0);
			scrollX += 5;
			firstDraw = true;
			postDelayed(this, 150);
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

	public void setTextData(List<String> list)
	{
		this.texts = list;
		if (this.texts != null && !this.texts.isEmpty())
		{
			textIndex = 0;
			setText(texts.get(textIndex));
		}
	}

	public List<String> getTextData()
	{
		return texts;
	}
}
