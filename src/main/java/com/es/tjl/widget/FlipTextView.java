/*
 * A TextView that draws a faded, upside-down copy of its own rendering below the text. onMeasure
 * makes it 1.67 times as tall as the text needs. When onTextChanged has flagged a change, onDraw
 * snapshots the drawing cache, flips a band of it with flipMatrix, and draws it one third of the
 * way down. A DST_IN gradient then fades the lower half. onSizeChanged supplies the width and
 * height these steps use.
 */
package com.es.tjl.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.TextView;

public class FlipTextView extends TextView {
    
    private int viewWidth = 0;
    
    private int viewHeight = 0;
    
    private String text ;
    
    private Bitmap drawingCache;
    
    private Bitmap cacheBitmap;
    private Bitmap flippedBitmap;
    private boolean textChanged;
    private Paint paint;
    private Matrix flipMatrix;

    public FlipTextView(Context context) {
        this(context, null);
    }
    
    public FlipTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    
    public FlipTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initMatrix();
    }
    
    private void initMatrix() {
        flipMatrix = new Matrix();
        // A y scale of -1 mirrors the bitmap vertically.
        flipMatrix.preScale(1, -1);
    }
    
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) 
    {
        super.onSizeChanged(w, h, oldw, oldh);
        viewHeight = h;
        viewWidth = w;
    }
    
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {  
        super.onMeasure ( widthMeasureSpec , heightMeasureSpec);  
        int measuredHeight = getMeasuredHeight();  
        // Example: a measured height of 60 becomes 100, leaving space below the text for the
        // reflection.
        setMeasuredDimension ( getMeasuredWidth (), (int) (1.67 * measuredHeight));  
    } 
    
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        
        // textChanged is set in onTextChanged and not cleared here, so once set, each later onDraw
        // rebuilds both bitmaps.
        if (textChanged) 
        {
            setDrawingCacheEnabled(true);
            drawingCache = getDrawingCache();
            cacheBitmap = Bitmap.createBitmap(drawingCache) ;
            // Takes a band starting at h/5 that is h/2 tall and flips it. Example: h = 100 takes
            // rows 20 to 69 and draws them from y 33.3.
            flippedBitmap = Bitmap.createBitmap(cacheBitmap, 0, viewHeight / 5, viewWidth, viewHeight / 2, flipMatrix, false);
        }
        
        if (flippedBitmap != null)
            canvas.drawBitmap(flippedBitmap, 0, viewHeight / 3.0F, null);
        
        if (paint == null)
        {
            paint = new Paint();
            
            // Built once, so the gradient uses the height from the first draw. Alpha falls from
            // 0x7f at mid-height to 0x0f at the bottom; DST_IN scales what is already drawn by
            // that alpha.
            Shader shader = new LinearGradient(0, viewHeight / 2, 0, viewHeight, 0x7fffffff, 0x0fffffff, Shader.TileMode.CLAMP);
            paint.setShader(shader);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        }

        canvas.drawRect(0, viewHeight / 2.0F, viewWidth, viewHeight, paint);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore,
            int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        textChanged = true;
    }
    
    public void setContent(String text) {
        // This null-aware comparison skips the update when the text is unchanged, including null
        // to null.
        if(this.text == null ? text != null : !this.text.equals(text)){
        	this.text = text;
        	setDrawingCacheEnabled(true);
        	setText(text);
        	buildDrawingCache();
        	postInvalidate ();
        }
    }

}
