/*
 * Draws a three-step horizontal progress bar for an order and colors each step from the current
 * CashGoodState: a ringed, filled circle with an icon and a label at x = 2, 8 and 14 units, with
 * dotted links between them. onMeasure calls updateMetrics, which derives unitSize from the screen
 * width and the view's on-screen x. The view is sized at 16 by 4 units unless a spec is EXACTLY.
 * setCashGoodState stores the state and invalidates, so onDraw repaints every step from it. Each
 * constructor runs initPaints before any measure pass, because updateMetrics writes into
 * ringPaint.
 */
package com.es.tjl.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import com.dh.logsdk.log.Log;
import com.es.app.R;
import com.es.appstore.util.UiUtils;

/**
 * 订单进度自定义进度条View
 */
public class CreditCashProgressView extends View{


    /** 画笔 **/
    private Paint ringPaint = null; // 画圆圈的画笔
    private Paint fillPaint = null; // 画填充圆的画笔
    private TextPaint textPaint = null; // 画文字的画笔

    private int strokeWidth = 1; // 线宽
    private int ringColor = Color.WHITE; // 环的颜色
    /**
     * These resource reads run in field initializers, which execute after the View super
     * constructor returns, so getResources() is already usable here.
     */
    private int blueColor = getResources().getColor(R.color.bule62CAFE); // 蓝色
    private int redColor = getResources().getColor(R.color.redF08080); // 红色
    private int grayColor = getResources().getColor(R.color.gray9C9FA5); // 灰色

    /** 自定义View状态 **/
    private CashGoodState cashGoodState = CashGoodState.Normal;

    /**
     * originX/originY hold the view's on-screen position. unitSize is one sixteenth of the screen
     * width left after removing originX from both sides.
     */
    private int originX, originY, unitSize,screenWidth;

    /**
     * Computed once while the object is built, before updateMetrics assigns originY, so later
     * changes to originY or the height do not reach it.
     */
    private int baseY = originY - getHeight();

    private Context context;

    public CreditCashProgressView(Context context) {
        super(context);
        this.context = context;

        initPaints();
    }

    public CreditCashProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        initPaints();
    }

    public CreditCashProgressView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;

        initPaints();
    }

    /**
     * 外部调用
     */
    public CashGoodState getCashGoodState() {
        return cashGoodState;
    }


    /**
     * invalidate() schedules a redraw, so the three steps pick up the new state on the next
     * onDraw.
     */
    public void setCashGoodState(CashGoodState wex) {
        this.cashGoodState = wex;
        invalidate();
    }

    /**
     * 状态
     */
    public enum CashGoodState {

        Normal,// 系统默认

        OrderSuc,// 生成订单成功

        Sending,// 道具发送中

        SendSuc,// 道具发送成功

        SendFail;// 道具发送失败
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Log.e("onMeasure -- >> ");
        // Runs on every measure pass, so unitSize and the stroke width follow the view's current
        // on-screen x before the size is reported.
        updateMetrics();
        setMeasuredDimension(measureWidth(widthMeasureSpec),
                measureHeight(heightMeasureSpec));
    }

    private int measureWidth(int measureSpec) {
        int result = 0;

        int model = MeasureSpec.getMode(measureSpec);
        int val = MeasureSpec.getSize(measureSpec);

        if (model == MeasureSpec.EXACTLY) {
            result = val;
        } else {
            // Unless the spec is EXACTLY, the width is 16 units, which fits circles at 2, 8 and 14
            // units of radius 1. For example, unitSize 62 gives 992 px.
            int width = 16*unitSize;
            result = width;
        }

        return result;
    }

    private int measureHeight(int measureSpec) {
        int result = 0;

        int model = MeasureSpec.getMode(measureSpec);
        int val = MeasureSpec.getSize(measureSpec);

        if (model == MeasureSpec.EXACTLY) {
            result = val;
        } else {
            // With unitSize 62 the height is 248 px, which leaves room for the circles around 1.5
            // units and the labels near 3 units.
            int height = 4*unitSize;
            result = height;
        }
        Log.d(" measureHeight : "+result);
        return result;
    }

    /**
     * 初始化变量
     */
    private void updateMetrics() {

        int[] location = new int[2] ;
        getLocationOnScreen(location);

        this.originX = location[0];
        this.originY = location[1];

        screenWidth = UiUtils.getDisplayMetrics(context).widthPixels;
        // Example: a 1080 px screen with originX 40 gives (1080 - 80) / 16 = 62 after integer
        // division, and strokeWidth = 62 / 13 = 4.
        unitSize = (screenWidth - 2 * originX) / 16;
        strokeWidth = unitSize / 13;
        ringPaint.setStrokeWidth(strokeWidth);

        Log.d("mR:"+unitSize);
        Log.d("originX:"+originX);
        Log.d("originY:"+originY);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        drawProgress(canvas);
    }

    private void drawProgress(Canvas canvas) {
        Log.e("H: "+getHeight()+" W: "+getWidth());
        // The centre sits 1.5 units below baseY. With baseY 0 and unitSize 62 that is y = 93.
        int centerY = baseY + 3 * unitSize / 2;

        /**  绘制圈  **/
        canvas.drawCircle(unitSize * 2, centerY, unitSize, ringPaint);
        canvas.drawCircle(unitSize * 8, centerY, unitSize, ringPaint);
        canvas.drawCircle(unitSize * 14, centerY, unitSize, ringPaint);

        /**  绘制内圈  **/
        int fillR = unitSize - strokeWidth;
        int styleColor = 0;//颜色
        int textColor = 0;//文字
        int iconRes = 0;//图标
        String stateText = "";//文字

        // 第一步
        styleColor = cashGoodState == CashGoodState.Normal ? grayColor : blueColor;
        // Step one is gray only in Normal and blue in every other state. The inner fill radius is
        // unitSize minus strokeWidth, so the fill sits inside the ring.
        fillPaint.setColor(styleColor);
        canvas.drawCircle(unitSize * 2, centerY, fillR, fillPaint);
        iconRes = R.drawable.order_generate;
        drawIcon(canvas, unitSize * 2, centerY, fillR, iconRes);
        textPaint.setColor(styleColor);
        drawLabel(canvas, unitSize * 2, "订单生成", textPaint);

        // 第二步
        styleColor = cashGoodState == CashGoodState.Normal
                || cashGoodState == CashGoodState.OrderSuc ? grayColor : blueColor;
        // Step two stays gray in Normal and OrderSuc and turns blue from Sending onward.
        fillPaint.setColor(styleColor);
        canvas.drawCircle(unitSize * 8, centerY, fillR, fillPaint);
        iconRes = R.drawable.order_doing;
        drawIcon(canvas, unitSize * 8, centerY, fillR, iconRes);
        textPaint.setColor(styleColor);
        drawLabel(canvas, unitSize * 8, "道具发送", textPaint);

        // 第三步
        textColor=grayColor;
        // Step three defaults to gray with the failure icon and "发送失败". That covers Normal,
        // OrderSuc and Sending. SendSuc switches to blue with the success icon, and SendFail to
        // red.
        stateText="发送失败";

        if(cashGoodState == CashGoodState.Normal
                || cashGoodState == CashGoodState.OrderSuc
                || cashGoodState == CashGoodState.Sending){
            iconRes = R.drawable.order_failure;
        }else if(cashGoodState == CashGoodState.SendSuc){
            textColor=blueColor;
            iconRes = R.drawable.order_success;
            stateText="发送成功";
        }else if(cashGoodState == CashGoodState.SendFail){
            textColor=redColor;
            iconRes = R.drawable.order_failure;
            stateText="发送失败";
        }else {
            // Every enum value is handled above, so this branch is reached only when cashGoodState
            // is null.
            iconRes = R.drawable.order_failure;
            stateText="发送失败";
        }
        fillPaint.setColor(textColor);
        canvas.drawCircle(unitSize * 14, centerY, fillR, fillPaint);
        drawIcon(canvas, unitSize * 14, centerY, fillR,iconRes);
        textPaint.setColor(textColor);
        drawLabel(canvas, unitSize * 14, stateText, textPaint);

        /**  点样式  **/
        fillPaint.setStrokeWidth(strokeWidth*3);
        // styleColor still holds step two's color here, so the dots between steps one and two
        // match step two. The second run uses step three's textColor.
        fillPaint.setColor(styleColor);
        // The dots run from the right edge of the first ring (3 units) to the left edge of the
        // second (7 units), with a radius of one stroke width.
        drawDots(canvas, unitSize * 3, unitSize * 7, centerY, strokeWidth * 1, fillPaint);

        fillPaint.setColor(textColor);
        drawDots(canvas, unitSize * 9, unitSize * 13, centerY, strokeWidth*1, fillPaint);
    }

    private Bitmap loadBitmap(Context context, int resId){
        Bitmap bitmap = null;
        Resources resources = context.getResources();
        bitmap = BitmapFactory.decodeResource(resources, resId);

        return bitmap;
    }

    /**
     * 绘制图片
     * @param canvas
     * @param centerX
     * @param centerY
     * @param r
     * @param resId
     */
    private void drawIcon(Canvas canvas, int centerX, int centerY, int r,int resId){
        // The resource is decoded again on each call, so every onDraw decodes three bitmaps.
        Bitmap bitmap = loadBitmap(context, resId);
        if(bitmap != null){
            Rect src = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());

            // 3 * r / 5 is integer division before widening to float. Example: r = 58 gives 174 /
            // 5 = 34, so the icon fills a 68 px square centred in the circle.
            float baseSize = 3 * r / 5;
            Rect dst = new Rect((int) (centerX - baseSize), (int) (centerY - baseSize), (int) (centerX + baseSize), (int) (centerY + baseSize));

            canvas.drawBitmap(bitmap, src, dst, null);
        }
    }

    /**
     * Splits [start, end] into 7 equal gaps and draws dots at i = 1..6 only, so six dots are drawn
     * and neither endpoint gets one. Nothing is drawn if either bound is negative or end <= start.
     * Example: start 186, end 434 gives a step of about 35.4, with dots from 221.4 to 398.6.
     */
    private void drawDots(Canvas canvas, float start, float end, int baseY, float r, Paint paint){
        // step1搞清，在start，end之间能顺利的放置几个转圈。
        float s = start + 0;
        float e = end - 0;
        if(s >= 0 && e >= 0 && e > s){
            int dotCount = 7;
            float amount = (float) ((e - s) / dotCount);
            float[] circleCenterX = new float[dotCount*2];
            for(int i = 1; i < circleCenterX.length / 2; i ++){
                circleCenterX[i*2] = i * amount + s;
                circleCenterX[i*2 + 1] = baseY;
                canvas.drawCircle(circleCenterX[i*2], circleCenterX[i*2 + 1], r, paint);
            }
        }

    }

    private void drawLabel(Canvas canvas, int i, String text,
                           TextPaint textPaint) {
        int mAscent = (int) textPaint.ascent(); // 获取baseline baseline以上的空格||空格的最上面～基准线
        int mDescent = (int) textPaint.descent();// 获取baseline baseline下面的空格||基准线～空格的最底部
        // ascent() is negative, so descent - ascent is the text height. Example: ascent -30 and
        // descent 8 give y = 3 * 62 + 19 = 205. The y value ignores baseY, and x is the text
        // centre because textPaint uses Align.CENTER.
        int y = 3 * unitSize + (mDescent - mAscent) / 2;
        canvas.drawText(text, (float) i, y, textPaint);
    }

    /**
     * 画状态文字
     * @param canvas
     */
    private void drawStatusText(Canvas canvas) {

        // Picks the message and the step x for the current state, red for SendFail and blue
        // otherwise. Normal keeps "查询订单中" under step one.
        int blueColor = this.blueColor;//蓝色
        // 颜色样式
        int color = cashGoodState == CashGoodState.SendFail ? redColor : blueColor;
        textPaint.setColor(color);

        // 文字
        String txt = "查询订单中";
        int i = 2 * unitSize;
        if (cashGoodState == CashGoodState.Sending) {
            txt = "道具发送中";
            i = 8 * unitSize;
        } else if (cashGoodState == CashGoodState.OrderSuc) {
            txt = "生成订单成功";
            i = 2 * unitSize;
        } else if (cashGoodState == CashGoodState.SendSuc) {
            txt = "道具发送成功";
            i = 14 * unitSize;
        }else if (cashGoodState == CashGoodState.SendFail) {
            txt = "道具发送失败";
            i = 14 * unitSize;
        }

        int mAscent = (int) textPaint.ascent(); // 获取baseline baseline以上的空格||空格的最上面～基准线
        int mDescent = (int) textPaint.descent();// 获取baseline baseline下面的空格||基准线～空格的最底部

        Log.d("mAscent:" + mAscent + "  mDescent:" + mDescent);

        int y = 3 * unitSize + (mDescent - mAscent) / 2;
        canvas.drawText(txt, (float) i, y, textPaint);
    }


    /**
     * 初始化画笔
     */
    private void initPaints() {
        // The ring stroke starts at 1 px and is replaced by unitSize / 13 in updateMetrics.
        ringPaint = new Paint();
        ringPaint.setAntiAlias(true);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(strokeWidth);
        ringPaint.setColor(ringColor);

        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(blueColor);
        fillPaint.setAlpha(150);// 透明度

        textPaint = new TextPaint();
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // getDimension returns the size already converted to pixels.
        float textSize = getResources().getDimension(R.dimen.pb_text_w);
        textPaint.setTextSize(textSize);
    }
}
