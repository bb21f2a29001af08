/*
 * A FrameLayout that stores the platform's scaled touch slop in a field when constructed. Every
 * constructor chains to the three-argument one, and the class adds no other behaviour.
 */
package com.es.tjl.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class CollpasingLayout extends FrameLayout {
	private float touchSlop;

	public CollpasingLayout(Context context) {
		this(context, null);
	}

	public CollpasingLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public CollpasingLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
	}
}
