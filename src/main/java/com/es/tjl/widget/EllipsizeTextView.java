/*
 * A TextView whose isFocused always returns true, so TextView behavior gated on focus, such as
 * marquee scrolling, acts as if the view had focus.
 */
package com.es.tjl.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class EllipsizeTextView extends TextView {

	public EllipsizeTextView(Context context) {//在代码new时调用
		super(context);
	}

	public EllipsizeTextView(Context context, AttributeSet attrs) {//在XML布局文件中声明，对应inflate的生成，会自动调用
		super(context, attrs);
	}

	public EllipsizeTextView(Context context, AttributeSet attrs, int defStyle) {//在XML布局文件中声明，且带有style，style来自Style.xml(定义style)或Theme.xml(全局定义style)
		super(context, attrs, defStyle);
	}

	@Override
	public boolean isFocused() {// 始终视为已获得焦点
		return true;
	}

}
