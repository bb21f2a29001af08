/*
 * Custom view that draws a countdown gauge: a background arc over 260 degrees, a progress arc over
 * it, end caps, a knob at the progress tip, a countdown value below the arc, and a large number
 * with a tip label in the centre, plus an optional inner ring with side lines. Size and position
 * are recomputed on every draw from the canvas, or from the height of an attached view, and all
 * Paints are rebuilt each pass. setProgress maps a time value onto the sweep through maxTime,
 * while addProgress adds degrees directly; both reset to empty once the sweep passes the full arc.
 * The other setters only store values, and the next draw uses them.
 */
package com.es.tjl.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.Layout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import com.es.app.R;
import com.es.appstore.util.UiUtils;


public class ArcProgressbar extends View {	
	
	private Context context; 
	/**
	 * Field initialisers run after the View constructor, so getResources is already usable here.
	 */
	private int bgStrokeWidth = getResources().getDimensionPixelSize(R.dimen.pb_w);
	private int moveCircleWidth = getResources().getDimensionPixelSize(R.dimen.pb_xiaoqiu_w);
	private int barStrokeWidth = getResources().getDimensionPixelSize(R.dimen.pb_w);
	private int bgColor = getResources().getColor(R.color.pb_bg);
	private int offsetX = 0;
	/**
	 * Moves the arc down by half the knob width, leaving room for the knob where the arc passes
	 * the top.
	 */
	private int offsetY = moveCircleWidth / 2;
	private int moveCircleBgColor = getResources().getColor(R.color.pb_move_huan_bg);
	private int barColor = Color.WHITE; 
	private int smallBgColor = Color.WHITE;
	/**
	 * Angles are in degrees and follow the Canvas convention: 0 is at three o'clock and angles
	 * grow clockwise. 140 + 260 = 400, which is 40, so the arc runs from lower left over the top
	 * to lower right and leaves a 100-degree gap at the bottom. moveAngle tracks startAngle +
	 * sweepAngle.
	 */
	private float sweepAngle = 0; 
	private float startAngle = 140;
	private float totalSweep = 260;
	private float moveAngle = startAngle;
	private Paint barPaint = null; 
	private Paint smallBgPaint = null;
	private Paint bgPaint = null; 
	private Paint circlePaint = null; 
	private TextPaint textPaint = null;
	private Paint ringPaint = null; 
	/**
	 * Time units per full sweep; at 60, one unit is 260/60, about 4.33 degrees.
	 */
	private int maxTime = 60;  
	private String countDownText = "0";
	private String numberText = "000000"; 
	private String tipText = "动态密码"; 
	private RectF bgRect = null; 
	private RectF innerRect = null;  
	private View dynamicView; 
	/**
	 * Alpha on the 0 to 255 scale, used for the background arc and its end cap.
	 */
	private int arcAlpha = 250; 
	private int diameter = getResources().getDimensionPixelSize(R.dimen.pb_r);
	private int innerDiameter = getResources().getDimensionPixelSize(R.dimen.pb_r) - getResources().getDimensionPixelSize(R.dimen.pb_small_r);
	private boolean showSmallBg = false; 
	private boolean showMoveCircle = true; 
	private boolean showSmallCircle = true;  
	
    public ArcProgressbar(Context context) {
        super(context);
        this.context = context; 
    }

    public ArcProgressbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    } 

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas); 
        drawProgress(canvas);
    }
    
    private void drawProgress(Canvas canvas) { 
    	int center_x = canvas.getWidth()/2; 
    	int center_y = 0;  
    	if(dynamicView != null) {
    		center_y = (int) (dynamicView.getHeight()/2); 
    	} 
    	// Fall back to the canvas, limited to 4/9 of the usable screen height
    	if(center_y == 0) {
    		center_y = canvas.getHeight()/2; 
    		if(center_y >= UiUtils.getDisplayMetrics(context).heightPixels/2){
    			center_y = (UiUtils.getDisplayMetrics(context).heightPixels - UiUtils.getStatusBarHeight(context)) * 4/9/2; 
    		} 
    	} 
    	
    	// Uses the smaller half-dimension, doubled, minus two stroke widths so the stroke stays on
    	// the canvas. For example, width 600, center_y 250 and pb_w 10 give min(300, 250) * 2 - 20
    	// = 480.
    	diameter = Math.min(center_x, center_y) * 2  - getResources().getDimensionPixelSize(R.dimen.pb_w) * 2; 
    	bgRect = new RectF(center_x - diameter/2 + offsetX, center_y - diameter/2 + offsetY, 
				center_x + diameter/2, center_y + diameter/2 + offsetY); 
    	int _center_x = (int) bgRect.centerX(); 
    	int _center_y = (int) bgRect.centerY();
    	// abs keeps the radius positive when a very small canvas makes the diameter negative.
    	int r = Math.abs(diameter/2); 
    	bgPaint = new Paint();
        bgPaint.setAntiAlias(true);
        bgPaint.setStyle(Paint.Style.STROKE);
        bgPaint.setStrokeWidth(bgStrokeWidth);
        bgPaint.setColor(bgColor);
        bgPaint.setAlpha(arcAlpha);  
        canvas.drawArc(bgRect, startAngle, totalSweep, false, bgPaint);  
        
        if(showSmallBg) {
        	smallBgPaint = new Paint();
        	smallBgPaint.setAntiAlias(true);
        	smallBgPaint.setStyle(Paint.Style.STROKE);
        	smallBgPaint.setStrokeWidth(barStrokeWidth);
        	smallBgPaint.setColor(smallBgColor);  
        	canvas.drawArc(bgRect, startAngle, totalSweep, false, smallBgPaint); 
        }
        
        barPaint = new Paint();
        barPaint.setAntiAlias(true);
        barPaint.setStyle(Paint.Style.STROKE);
        barPaint.setStrokeWidth(barStrokeWidth);
        barPaint.setColor(barColor); 
        // Progress arc from the same start point; with sweepAngle 0 nothing visible is drawn.
        canvas.drawArc(bgRect, startAngle, sweepAngle, false, barPaint);    
         
        circlePaint = new Paint(); 
        circlePaint.setAntiAlias(true);  
        circlePaint.setColor(barColor);
        // Round cap at the start of the arc in the bar colour. Degrees are converted to radians,
        // and the point is found as centre + r*(cos, sin).
        canvas.drawCircle((float)(_center_x + r * Math.cos(startAngle  * 3.14 / 180)), (float)(_center_y + r * Math.sin(startAngle * 3.14  / 180)), (float)(bgStrokeWidth/2),  circlePaint); 
        
        circlePaint.setColor(bgColor); 
        circlePaint.setAlpha(arcAlpha);
        // End cap placed at 180 - startAngle (40 degrees). This matches the arc's end, 140 + 260 =
        // 400, which is 40, only for these two values; changing startAngle or totalSweep moves
        // them apart.
        canvas.drawCircle((float)(_center_x + r * Math.cos((180-startAngle)  * 3.14 / 180)), (float)(_center_y + r * Math.sin((180-startAngle)  * 3.14  / 180)), (float)(bgStrokeWidth/2),  circlePaint);  
        
        // The knob is a translucent halo, larger by pb_xiaoqiu_huan_w, with a solid dot in the bar
        // colour drawn on top.
        if(showMoveCircle) {
        	circlePaint.setColor(moveCircleBgColor); 
        	circlePaint.setAlpha(150);
            canvas.drawCircle((float)(_center_x + r * Math.cos(moveAngle  * 3.14 / 180)), (float)(_center_y + r * Math.sin(moveAngle * 3.14  / 180)), (float)(moveCircleWidth/2 + getResources().getDimensionPixelSize(R.dimen.pb_xiaoqiu_huan_w)),  circlePaint);
            
            circlePaint.setColor(barColor); 
            canvas.drawCircle((float)(_center_x + r * Math.cos(moveAngle  * 3.14 / 180)), (float)(_center_y + r * Math.sin(moveAngle * 3.14  / 180)), (float)(moveCircleWidth/2),  circlePaint);
        } 
        
     
        
        textPaint = new TextPaint();	
        textPaint.setAntiAlias(true);
        textPaint.setColor(Color.WHITE); 
        textPaint.setTextAlign(Paint.Align.CENTER);
        float countTextWidth = getResources().getDimension(R.dimen.pb_text_w);
        textPaint.setTextSize(countTextWidth);
        // cos(|90 - 140|) equals sin(140), so _y is the height of the arc's two end points. With r
        // = 240, it lies about 154 px below the centre, and the countdown value is drawn one text
        // size lower.
        int _y = (int) (r * Math.cos(Math.abs(90 - startAngle) * 3.14  / 180)) + _center_y;
        canvas.drawText(countDownText, center_x, _y + countTextWidth,  textPaint);
        
        float textWidth = getResources().getDimensionPixelSize(R.dimen.pb_dyamic_num_text_w);  
        textPaint.setTextSize(textWidth);
        // A downward shift of a third of the text size sits the number roughly on the arc's centre
        // line.
        canvas.drawText(numberText, _center_x, _center_y + textWidth/3, textPaint);    
        // Measures the number text at its large size, not the tip text; this width decides below
        // whether the inner ring fits.
        float tipWidth = Layout.getDesiredWidth(numberText, textPaint);
        float tipTextSize = getResources().getDimensionPixelSize(R.dimen.pb_text_w); 
        textPaint.setTextSize(tipTextSize);
        canvas.drawText(tipText, _center_x, _center_y + textWidth  + tipTextSize/2, textPaint);
        
        if(showSmallCircle) {
        	ringPaint = new Paint(); 
            ringPaint.setAntiAlias(true); 
            ringPaint.setColor(Color.WHITE);
            ringPaint.setStyle(Paint.Style.STROKE);
            ringPaint.setStrokeWidth(5);
            // The ring spans twice the distance from the centre to the end-point level, less
            // margin5; with r = 240, that is about 308 - margin5.
            float dianmeterTmp = (_y - _center_y)* 2 - getResources().getDimensionPixelSize(R.dimen.margin5);
            innerDiameter = (int) (dianmeterTmp);
            // Inner ring and side lines only when the number text fits inside
            if(tipWidth < innerDiameter) {
            	innerRect = new RectF(center_x - innerDiameter/2 + offsetX, center_y - innerDiameter/2 + offsetY, 
            			center_x + innerDiameter/2, center_y + innerDiameter/2 + offsetY); 
                canvas.drawArc(innerRect, 0, 360, true, ringPaint);
                // Each side line runs from the inner ring toward the outer arc and stops margin15
                // short: 240 - 154 - 15 = 71 px in the example above.
                int detlaLineWidth = Math.abs(r - (_y - _center_y) - getResources().getDimensionPixelSize(R.dimen.margin15));
                canvas.drawLine(_center_x - dianmeterTmp/2 - detlaLineWidth, _center_y, _center_x - dianmeterTmp/2, _center_y, ringPaint);
                canvas.drawLine(_center_x + dianmeterTmp/2, _center_y, _center_x + dianmeterTmp/2  + detlaLineWidth, _center_y, ringPaint);
            }
        }  
        // Requesting a redraw at the end of every draw keeps the view redrawing continuously, so
        // stored setter values show up without another call.
        invalidate();  
    }
    
    /**
     * Adds degrees, not time units. Exactly totalSweep still counts as full; anything past it
     * resets to empty rather than stopping at full.
     */
    public void addProgress(int addValue) {
    	sweepAngle+=addValue;   
    	moveAngle+=addValue; 
        if(sweepAngle > totalSweep){ 
        	sweepAngle = 0; 
        	moveAngle = startAngle; 
        }
        invalidate(); 
    }
    
    public void setProgress(int time) {
        // With maxTime 60 and time 15: 260/60 * 15 = 65 degrees of sweep, so the knob sits at 205.
        // With maxTime 0 and a positive time, the value is infinite and is reset to 0.
        float value = totalSweep/maxTime * time;
    	sweepAngle = value;    
    	moveAngle = startAngle+value; 
        if(sweepAngle > totalSweep){ 
        	sweepAngle = 0; 
        	moveAngle = startAngle; 
        }
        invalidate(); 
    }
    
	/**
	 * Only affects later setProgress calls; the current sweep stays as it is.
	 */
	public void setMaxTime(int maxTime) {
		this.maxTime = maxTime;
	} 

	public void setBgStrokeWidth(int bgStrokeWidth) {
		this.bgStrokeWidth = bgStrokeWidth;
	}

	public void setBarStrokeWidth(int barStrokeWidth) {
		this.barStrokeWidth = barStrokeWidth;
	}

	public void setBgColor(int bgColor) { 
		this.bgColor = bgColor;
	}
	
	public void setBarColor(int barColor) {
		this.barColor = barColor;
	}

	public void setSmallBgColor(int smallBgColor) {
		this.smallBgColor = smallBgColor;
	}

	public void setDiameter(int diameter) {
		this.diameter = diameter;
	}

	public void setShowSmallBg(boolean showSmallBg) {
		this.showSmallBg = showSmallBg;
	}

	public void setShowMoveCircle(boolean showMoveCircle) {
		this.showMoveCircle = showMoveCircle;
	}

	public void setCountDownText(String countDownText) {
		this.countDownText = countDownText;
	}

	public void setDyamicNumText(String dyamicText) {
		this.numberText = dyamicText;
	}

	public void setDyamicTipText(String dyamicTipText) {
		this.tipText = dyamicTipText;
	}
	
	public void setShowDyamicSamllCircle(boolean showSamllCircle) {
		this.showSmallCircle = showSamllCircle;
	}

	/**
	 * When this view has a non-zero height, half of it becomes the vertical centre instead of the
	 * canvas centre.
	 */
	public void setDynamicView(View dv) {
		this.dynamicView = dv;
	} 
	
}
