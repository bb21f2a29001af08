/*
 * Draws a square 3×3 gesture-lock grid, records the circles a finger passes over, and on lift
 * turns that path into a digit string. It signs the string with SignUtil.sign and either checks it
 * against key or, in setting mode, stores or clears it. onLayout must build the nine circles
 * before onDraw or onTouchEvent run, since both walk cycles. Touch events fill linedCycles and
 * mark circles enabled, and onDraw reads those plus canContinue, correct, settingKey and key to
 * pick normal, touched or error colours. After a lift input stays blocked, a GestureResetTask is
 * scheduled 1000 ms later, and results go out through OnGestureFinishListener.
 */
package com.es.tjl.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.es.appstore.util.CircleHitArea;
import com.es.appstore.util.SignUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

/**
 * 类说明:手势密码关联的 view 控件
 */
public class GestureLockView extends View {
	private Paint touchedPaint;
	private Paint normalPaint;
	private Paint linePaint;
	private Paint dotPaint;
	private Paint thinPaint;
	private Paint centerPaint;

	/**
	 * Result of the last comparison between key and the signed gesture, set on each lift or
	 * through setResult; onDraw reads it to decide on error colours.
	 */
	private boolean correct;
	/**
	 * In verify mode this is the signature to match. In setting mode it stays empty until the
	 * first long-enough gesture is stored, and the next such gesture empties it again.
	 */
	private String key = "";
	/**
	 * The nine hit circles, indexed by tag 0 to 8 row by row; null until the first layout with a
	 * positive width.
	 */
	CircleHitArea[] cycles;
	private boolean settingKey = false;

	/**
	 * Minimum number of circles in a gesture; each tag is one digit, so the string length equals
	 * the circle count.
	 */
	private int minLength = 4;
	/**
	 * False from finger lift until reset. While false, touches are ignored and the connecting line
	 * stops at the last circle instead of following the finger.
	 */
	boolean canContinue = true;

	/**
	 * Last touch position in view pixels, used as the loose end of the line while the gesture is
	 * live.
	 */
	int touchX;
	int touchY;
	Path path = new Path();
	/**
	 * Tags of the touched circles in touch order, each at most once; this order is what gets
	 * signed.
	 */
	List<Integer> linedCycles = new ArrayList<Integer>();
	private OnGestureFinishListener finishListener;
	private Timer resetTimer;
	/**
	 * errCode passed to onResult when a gesture in setting mode has fewer than minLength circles.
	 */
	public static final int ERROR_TOO_SHORT = -1000;

	public GestureLockView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initPaints();
	}

	public GestureLockView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initPaints();
	}

	public GestureLockView(Context context) {
		super(context);
		initPaints();
	}

	/**
	 * 设置监听器
	 * @param _finishListener
	 */
	public void setOnGestureFinishListener(OnGestureFinishListener _finishListener) {
		this.finishListener = _finishListener;
	}

	/**
	 * 设置手势密码
	 * @param key
	 */
	public void setKey(String key) {
		this.key = key;
	}

	/**
	 * 是否是设置手势密码
	 * @param checkSetting
	 */
	public void setIsSettingKey(boolean checkSetting) {
		this.settingKey = checkSetting;
		// Clearing key makes the next valid gesture in setting mode be stored as the first entry.
		key = "";
	}

	/**
	 * 是否是设置手势密码
	 * @return
	 */
	public boolean isSettingKey() {
		return this.settingKey;
	}

	/**
	 * 设置连接线
	 * @param linedCycles
	 */
	public void setLinedCycles(List<Integer> linedCycles) {
		// Keeps the given list itself, so later touches append to it; it takes the same list that
		// onStateChanged reports.
		this.linedCycles = linedCycles;
	}

	/**
	 * 设置手势密码验证结果
	 * @param result
	 */
	public void setResult(boolean result) {
		this.correct = result;
	}

	/**
	 * 设置是否可以继续操作
	 * @param canContinue
	 */
	public void setCanContinue(boolean canContinue) {
		this.canContinue = canContinue;
	}

	/**
	 * 设置点击过的圈圈
	 * @param xCycles
	 */
	public void setTouchedCycles(CircleHitArea[] xCycles) {
		// Copies only the enabled flags by index, so xCycles needs at least as many entries as
		// cycles, and cycles must already be built.
		for (int i = 0; i < cycles.length; i++) {
			cycles[i].setEnabled(xCycles[i].isEnabled());
		}
	}

	/**
	 * 设置连接线的线宽
	 * @param width
	 */
	public void setPaintLineWidth(float width) {
		if (linePaint != null) {
			linePaint.setStrokeWidth(width);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Passing the width spec for both dimensions makes the view square, which the grid built
		// in onLayout relies on.
		super.onMeasure(widthMeasureSpec, widthMeasureSpec); // 宽高相等
	}

	// 九个圆圈的位置在首次布局时根据控件宽度初始化
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		if (cycles == null) {
			// The width is split into six radius units so three circles fit per row. For example,
			// width 600 gives a unit of 100, centres at 100, 300 and 500 on each axis, and a
			// circle radius of 50.
			int cycleRadius = getWidth() / 6;
			if (cycleRadius > 0) {
				cycles = new CircleHitArea[9];
				for (int i = 0; i < 3; i++) {
					for (int j = 0; j < 3; j++) {
						CircleHitArea cycle = new CircleHitArea();
						// Tag i*3+j numbers the circles 0 to 8 row by row. It doubles as the
						// circle's index in cycles and as the digit used in the signed string.
						cycle.setTag(i * 3 + j);
						cycle.setCenterX((2 * j + 1) * cycleRadius);
						cycle.setCenterY((2 * i + 1) * cycleRadius);
						cycle.setRadius(cycleRadius * 0.5f);
						cycles[i * 3 + j] = cycle;
					}
				}
			}
		}
	}

	/**
	 * 画笔颜色
	 */
	private final int normalColor = Color.rgb(162, 161, 161);
	private final int touchedColor = Color.rgb(39, 162, 255);
	private final int touchedRingColor = Color.argb(127, 2, 210, 255);
	private final int untouchedRingColor = Color.rgb(239, 239, 239);
	private final int lineColor = Color.argb(127, 39, 162, 255);
	private final int errorLineColor = Color.argb(127, 254, 54, 54);
	private final int errorColor = Color.rgb(254, 54, 54);
	private final int errorRingColor = Color.argb(127, 255, 0, 0);
	private final int centerColor = Color.rgb(246, 246, 246);

	/**
	 * 初始化画笔工具
	 */
	private void initPaints() {
		normalPaint = new Paint();
		normalPaint.setAntiAlias(true);
		normalPaint.setStrokeWidth(5);
		normalPaint.setStyle(Style.STROKE);

		touchedPaint = new Paint();
		touchedPaint.setAntiAlias(true);
		touchedPaint.setStrokeWidth(10);
		touchedPaint.setStyle(Style.STROKE);

		dotPaint = new Paint();
		dotPaint.setAntiAlias(true);
		dotPaint.setStyle(Style.STROKE);

		linePaint = new Paint();
		linePaint.setAntiAlias(true);
		linePaint.setStyle(Style.STROKE);
		linePaint.setStrokeWidth(25);

		thinPaint = new Paint();
		thinPaint.setAntiAlias(true);
		thinPaint.setStyle(Style.STROKE);
		thinPaint.setStrokeWidth(3);

		centerPaint = new Paint();
		centerPaint.setAntiAlias(true);
		centerPaint.setColor(centerColor);
		centerPaint.setStyle(Style.FILL);
	}

	/*
	 * 刷新View
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		for (CircleHitArea cycle : cycles) {
			// Error colours apply to every circle once input is blocked after a wrong result,
			// either in verify mode or in setting mode with no stored key. A failed verify
			// therefore turns the whole grid and the line to error colours until reset.
			if (!canContinue && !correct && (!settingKey || (settingKey && "".equals(key)))) { // 验证失败
				touchedPaint.setColor(errorColor);
				dotPaint.setColor(errorRingColor);
				linePaint.setColor(errorLineColor);
			} else if (cycle.isEnabled()) {
				touchedPaint.setColor(touchedColor);
				dotPaint.setColor(touchedRingColor);
				linePaint.setColor(lineColor);
			} else {
				normalPaint.setColor(normalColor);
				dotPaint.setColor(touchedRingColor);
				linePaint.setColor(lineColor);
			}

			if (cycle.isEnabled()) {
				// The ring colour is chosen again per circle, because the branch above can leave
				// dotPaint at the touched colour.
				if (!canContinue && !correct && (!settingKey || "".equals(key))) {
					dotPaint.setColor(errorRingColor);
				} else {
					dotPaint.setColor(touchedRingColor);
				}
				canvas.drawCircle(cycle.getCenterX(), cycle.getCenterY(), cycle.getRadius(), touchedPaint);
				drawCycleRing(cycle, canvas);
			} else {
				dotPaint.setColor(untouchedRingColor);
				canvas.drawCircle(cycle.getCenterX(), cycle.getCenterY(), cycle.getRadius(), normalPaint);
				drawCycleRing(cycle, canvas);
			}
		}

		// The line is drawn after the circles and before the centre dots, so the dots cover it at
		// each joint.
		drawLinePath(canvas); // 画连接线

		for (CircleHitArea cycle : cycles) {
			canvas.drawCircle(cycle.getCenterX(), cycle.getCenterY(), cycle.getRadius() * 0.5f, centerPaint); // 绘制圆圈中心点
		}
	}

	/**
	 * 画连接线
	 * @param canvas
	 */
	private void drawLinePath(Canvas canvas) {
		// path is a reused field, so it is reset before each rebuild.
		path.reset();
		if (linedCycles.size() > 0) {
			for (int i = 0; i < linedCycles.size(); i++) {
				// linedCycles holds tags, which index straight into cycles.
				float x = cycles[linedCycles.get(i)].getCenterX();
				float y = cycles[linedCycles.get(i)].getCenterY();
				if (i == 0)
					path.moveTo(x, y);
				else {
					path.lineTo(x, y);
				}
			}

			// While input is live the path ends at the finger. After a lift it ends on the last
			// circle's centre, so the loose end disappears.
			if (canContinue) {
				path.lineTo(touchX, touchY);
			} else {
				path.lineTo(cycles[linedCycles.get(linedCycles.size() - 1)].getCenterX(), cycles[linedCycles.get(linedCycles.size() - 1)].getCenterY());
			}
			canvas.drawPath(path, linePaint);
		}
	}

	/**
	 * 绘制圈圈
	 * @param c
	 * @param canvas
	 */
	private void drawCycleRing(CircleHitArea c, Canvas canvas) {
		// A stroke half the radius wide, drawn at 0.7 of the radius, makes a ring from 0.45r to
		// 0.95r; with r = 50 that is 22.5 to 47.5 pixels.
		dotPaint.setStrokeWidth(c.getRadius() * 0.5f);
		canvas.drawCircle(c.getCenterX(), c.getCenterY(), c.getRadius() * 0.7f, dotPaint);
	}

	/*
	 * (non-Javadoc)
	 * @see android.view.View#onTouchEvent(android.view.MotionEvent)
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Events during the blocked period after a lift are consumed and ignored.
		if (!canContinue) {
			return true;
		}

		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
			case MotionEvent.ACTION_MOVE:
				// Down and move are handled alike. Every circle whose containsPoint accepts the
				// point is marked enabled and its tag is appended once, so crossing a circle twice
				// adds nothing.
				touchX = (int) event.getX();
				touchY = (int) event.getY();
				for (CircleHitArea cycle : cycles) {
					if (cycle.containsPoint(touchX, touchY)) {
						cycle.setEnabled(true);
						if (!linedCycles.contains(cycle.getTag())) {
							linedCycles.add(cycle.getTag());
						}
					}
				}
				break;
			case MotionEvent.ACTION_UP:
				canContinue = false; // 当抬起手后，不能继续操作
				// Tags are single digits, so the list 0, 1, 2, 5 becomes "0125" with length 4, one
				// character per circle.
				StringBuffer linedPointsString = new StringBuffer();
				for (int i = 0; i < linedCycles.size(); i++) {
					linedPointsString.append(linedCycles.get(i));
				}
				int linePoints = linedPointsString.toString().length();
				String transStr = linedPointsString.toString();
				// Only the signed string is compared with key or stored, never the raw digits.
				String str = SignUtil.sign(transStr);
				correct = key.equals(str);
				if (finishListener != null) {
					// With a listener, setting mode accepts gestures of at least minLength
					// circles: the first stores its signature in key and the next empties key.
					// Shorter ones report ERROR_TOO_SHORT and leave key alone. Without a listener,
					// key is not changed at all.
					if (settingKey) {
						if (linePoints >= minLength) {
							if ("".equals(key)) {
								key = str;
							}else{
								key = "";
							}
							finishListener.onResult(true, str, 0, minLength);
						} else {
							finishListener.onResult(false, str, ERROR_TOO_SHORT, minLength);
						}
					} else {
						// Verify mode reports the comparison result with errCode 0.
						finishListener.onResult(correct, str, 0, minLength);
					}

					// Reports the cycles array and the linedCycles list themselves, along with the
					// state after this lift, where canContinue is false.
					finishListener.onStateChanged(cycles, linedCycles, settingKey, key, correct, canContinue);
				}

				// One Timer is created on the first lift and reused, and its task runs 1000 ms later.
				if (resetTimer == null) {
					resetTimer = new Timer();
				}
				resetTimer.schedule(new GestureResetTask(this), 1000); // 手指抬起后等待若干毫秒继续操作

				break;

		}
		// Redraws after every handled event so the line follows the finger and the colours update.
		invalidate();
		return true;
	}

	/**
	 * 手势密码界面交互接口
	 * 
	 */
	public interface OnGestureFinishListener {
		/**
		 * 返回状态
		 * @param isSettingKey        			 
		 * @param key        			 
		 * @param correct        			 
		 * @param canContinue        			 
		 */
		public void onStateChanged(CircleHitArea[] cycles, List<Integer> linedCycles, boolean isSettingKey, String key, boolean correct, boolean canContinue);

		/**
		 * 返回手势密码结果
		 * @param result 是否正确
		 * @param length 手势密码签名后的字符串
		 * @param errCode 错误代码
		 * @param postfixMsg 手势密码的最小长度
		 */
		public void onResult(Boolean result, String length, int errCode, int postfixMsg);
	}
}
