/*
 * Draws a circular progress indicator: a full ring in cricleColor, then an arc or pie wedge in
 * cricleProgressColor sweeping clockwise from the 3 o'clock position in proportion to
 * progress/max, with optional centred text showing either a percentage or the remaining amount.
 * Layout attributes set colours, sizes, max, style and text mode once in the constructor.
 * setProgress clamps the value, schedules a redraw with postInvalidate and notifies the listener
 * when progress reaches max. Only the max and progress accessors are synchronized.
 */
package com.es.tjl.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.es.app.R;

/**
 * RoundProgressBar 是一个自定义圆形进度条.
 */
public class RoundProgressBar extends View {

    /**
     * One Paint is reused for ring, text and arc, so onDraw resets stroke width, colour and style
     * before each shape.
     */
    private Paint paint = new Paint();

    private int cricleColor;
    private int cricleProgressColor;
    private int textColor;
    private float textSize;
    private float roundWidth;
    private int max;
    private int progress;
    private boolean textVisible;
    public static final int STYLE_STROKE = 0;
    public static final int STYLE_FILL = 1;
    private int style;
    public static final int TEXT_MODE_PERCENT = 0;
    public static final int TEXT_MODE_NUMBER = 1;
    private int textMode;
    private OnProgressCompleteListener progressListener;

    public RoundProgressBar(Context context){
        this(context, null);
    }

    public RoundProgressBar(Context context, AttributeSet attrs){
        this(context, attrs, 0);
    }

    public RoundProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Indexes address positions in R.styleable.RoundProgressBar, not the field order: 2 is the
        // ring width, 3 and 4 the text colour and size, 7 the text mode and 8 the style.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundProgressBar);
        cricleColor = a.getColor(0, 0xFFFF0000);
        cricleProgressColor = a.getColor(1, 0xFF00FF00);
        textColor = a.getColor(3, 0xFF00FF00);
        // The defaults 15 and 5 are used as raw pixels, since getDimension returns its default
        // value unconverted.
        textSize = a.getDimension(4, 15);
        roundWidth = a.getDimension(2, 5);
        max = a.getInteger(5, 100);
        textVisible = a.getBoolean(6, true);
        style = a.getInt(8, STYLE_STROKE);
        textMode = a.getInt(7, TEXT_MODE_PERCENT);
        a.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Only the width is read and the centre is (center, center). With width 200 and roundWidth
        // 10, center is 100 and radius 95, so the stroke's outer edge lands exactly at 100.
        int center = getWidth()/2;
        int radius = (int) (center - roundWidth/2);
        //画出进度条
        paint.setColor(cricleColor);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(roundWidth);
        paint.setAntiAlias(true);  //消除锯齿
        canvas.drawCircle(center, center, radius, paint);
        //设置文字画笔
        paint.setStrokeWidth(0);
        paint.setColor(textColor);
        paint.setTextSize(textSize);
        paint.setTypeface(Typeface.DEFAULT_BOLD);  //加粗
        int percent = 0;
        String text = null;
        switch (textMode){
            case TEXT_MODE_PERCENT:
                //显示百分比
                percent = (int)(((float)progress / (float)max) * 100);
                text = percent + "%";
                break;
            case TEXT_MODE_NUMBER:
                //显示剩余数值
                text = String.valueOf(Math.abs(max-progress));
                break;
        }
        //打开文字开关并且文字不能为空并且为空心模式，显示百分比或者数值
        if (textVisible && !TextUtils.isEmpty(text) && style == STYLE_STROKE){
            float textWidth = paint.measureText(text); //文字长度
            // x centres the measured width; adding half the text size to the baseline roughly
            // centres the glyphs vertically.
            canvas.drawText(text, center-textWidth/2, center+textSize/2, paint);
        }
        //画出进度
        //设置画笔宽度
        paint.setStrokeWidth(roundWidth);
        paint.setColor(cricleProgressColor);
        RectF oval = new RectF(center-radius, center-radius, center+radius, center+radius);   //用于定义的圆弧的形状和大小的界限
        switch (style){
            case STYLE_STROKE:{
                paint.setStyle(Paint.Style.STROKE);
                // The sweep uses integer arithmetic: progress 1 of max 3 gives 120 degrees. A max
                // of 0 gives no sweep instead of dividing by zero.
                canvas.drawArc(oval, 0, max == 0 ? 0 : 360*progress/max, false, paint);
                break;}
            case STYLE_FILL:{
                paint.setStyle(Paint.Style.FILL_AND_STROKE);
                if (progress != 0 && max != 0){
                    // useCenter true draws a pie wedge from the centre; a zero sweep or max 0
                    // draws nothing.
                    canvas.drawArc(oval, 0, 360*progress/max, true, paint);
                }
                break;}
        }
    }

    public synchronized int getMax(){
        return max;
    }

    /**
     * The current progress is not clamped here, so it can exceed a lowered max until the next
     * setProgress.
     */
    public synchronized void setMax(int max){
        if (max < 0){
            throw new IllegalArgumentException("max not less than 0");
        }
        this.max = max;
    }

    public synchronized int getProgress(){
        return progress;
    }

    /**
     * Values above max are clamped to max. postInvalidate allows calls from any thread. The
     * listener runs on the caller's thread on every call that lands on max, including repeated
     * calls at max and progress 0 with max 0.
     */
    public synchronized void setProgress(int progress){
        if (progress < 0){
            throw new IllegalArgumentException("progress not less than 0");
        }
        if (progress > max){
            progress = max;
        }
        if (progress <= max){
            this.progress = progress;
            postInvalidate();
            if (max == progress){
                if (progressListener != null){
                    progressListener.onComplete();
                }
            }
        }
    }

    public int getCricleColor(){
        return cricleColor;
    }

    /**
     * This and the other appearance setters do not request a redraw; the change shows on the next
     * invalidate.
     */
    public void setCricleColor(int cricleColor){
        this.cricleColor = cricleColor;
    }

    public int getCricleProgressColor(){
        return cricleProgressColor;
    }

    public void setCricleProgressColor(int cricleProgressColor){
        this.cricleProgressColor = cricleProgressColor;
    }

    public int getTextColor(){
        return textColor;
    }

    public void setTextColor(int textColor){
        this.textColor = textColor;
    }

    public float getTextSize(){
        return textSize;
    }

    public void setTextSize(float textSize){
        this.textSize = textSize;
    }

    public float getRoundWidth(){
        return roundWidth;
    }

    public void setRoundWidth(float roundWidth){
        this.roundWidth = roundWidth;
    }

    public OnProgressCompleteListener getOnProgressListener(){
        return this.progressListener;
    }

    public void setOnProgressListener(OnProgressCompleteListener listener){
        this.progressListener = listener;
    }

    /**
     * Called from setProgress whenever progress equals max.
     */
    public static interface OnProgressCompleteListener{
        public void onComplete();
    }
}
