/*
 * An EditText that shows a clear icon in its right compound slot only while it is focused and
 * holds non-blank text; a release near the right end empties it. The setCompoundDrawables override
 * keeps the first non-null right drawable as that icon and remembers the left one. updateClearIcon
 * can then swap the right slot on focus changes and, through the text watcher, on edits.
 */
package com.es.tjl.widget;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

public class EdittextCanClear extends EditText {

	private Drawable clearDrawable;
	private Rect bounds;
	private Drawable leftDrawable;

	public EdittextCanClear(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initListeners();
	}

	public EdittextCanClear(Context context, AttributeSet attrs) {
		super(context, attrs);
		initListeners();

	}

	public EdittextCanClear(Context context) {
		super(context);
		initListeners();
	}

	private void initListeners() {
		// In the layout editor no listeners are attached and the icon state is left as inflated.
		if (isInEditMode())
			return;
		updateClearIcon();
		this.setOnFocusChangeListener(new FocusListener());
		this.addTextChangedListener(new EdittextCanClearTextWatcher(this));
	}

	final void updateClearIcon() {
		// Because of trim(), text of only spaces counts as empty and hides the icon.
		if (getText().toString().trim().length() != 0 && isFocused())
			setCompoundDrawables(leftDrawable, null, clearDrawable, null);
		else
			setCompoundDrawables(leftDrawable, null, null, null);
	}

	public void setRightVisibility(boolean isVisibility) {

		if (isVisibility) {
			setCompoundDrawables(leftDrawable, null, clearDrawable, null);
		} else {
			setCompoundDrawables(leftDrawable, null, null, null);
		}
	}

	@Override
	public void setCompoundDrawables(Drawable left, Drawable top,
			Drawable right, Drawable bottom) {
		// Only the first non-null right drawable is kept; later ones are shown but do not replace
		// clearDrawable.
		if (right != null && clearDrawable == null)
			clearDrawable = right;
		leftDrawable = left;
		super.setCompoundDrawables(left, top, right, bottom);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (clearDrawable != null && event.getAction() == MotionEvent.ACTION_UP
				&& isFocused() && isEnabled()) {
			bounds = clearDrawable.getBounds();
			int x = (int) event.getX();
			// The hit zone is any x beyond getRight() minus three icon widths. Example: getRight()
			// 600 and a 40 px icon clear on x > 480.
			if (x > this.getRight() - bounds.width() * 3) {
				this.setText("");
				// The release is passed on as a cancel, so the superclass does not handle it as a
				// normal tap after the text is cleared.
				event.setAction(MotionEvent.ACTION_CANCEL);
			}
		}
		return super.onTouchEvent(event);
	}

	class FocusListener implements OnFocusChangeListener {
		@Override
		public void onFocusChange(View v, boolean hasFocus) {
			updateClearIcon();
		}
	}

	@Override
	protected void finalize() throws Throwable {
		super.finalize();
		clearDrawable = null;
		bounds = null;
		leftDrawable = null;
	}
}
