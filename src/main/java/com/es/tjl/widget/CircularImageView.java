/*
 * Shows a bitmap cropped to a circle, with optional concentric rings drawn over it. Styled
 * attributes supply the image, ring widths and colours, a crop center given as fractions of the
 * bitmap, and a radius cap. computeRadius turns these into the largest circle that fits inside the
 * bitmap around that center. Once the view's size is known, or a new bitmap arrives after it is
 * known, createMaskedBitmap cuts a 2*radius square, masks it to a circle and adds rings. The
 * result is stretched to the view size into scaledBitmap, which onDraw paints. onMeasure asks for
 * the circle's diameter unless it is given an exact size.
 */
package com.es.tjl.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.es.app.R;

public class CircularImageView extends ImageView {

	protected Context context;

	/**
	 * Square bitmap of side 2*radius holding the circular crop and rings. createMaskedBitmap
	 * assigns it before createCircleMask reads its size.
	 */
	public Bitmap maskedBitmap;
	/**
	 * maskedBitmap stretched to viewWidth x viewHeight, and the only image onDraw paints. It is
	 * null while there is no source bitmap.
	 */
	public Bitmap scaledBitmap;
	/**
	 * Image being cropped. setImageBitmap recycles the previous one when replacing it.
	 */
	public Bitmap sourceBitmap;
	public Canvas maskCanvas;
	public Paint bitmapPaint;
	public Paint borderPaint;

	public int viewWidth;
	public int viewHeight;
	public int bitmapWidth;
	public int bitmapHeight;
	/**
	 * Crop circle radius in source-bitmap pixels, set by computeRadius. Every bitmap generated
	 * here is 2*radius square.
	 */
	public int radius;

	/**
	 * Ring widths in pixels, where zero means the ring is not drawn. Which of them are nonzero
	 * picks the branch taken in createBorderBitmap.
	 */
	public int innerRingWidth = 0, outerRingWidth = 0;
	public int innerRingColor = Color.BLACK, middleRingColor = Color.WHITE, outerRingColor = Color.BLACK;
	public int borderWidth;
	/**
	 * When zero, createBorderBitmap derives it from borderWidth minus the other ring widths and
	 * stores the derived value back here.
	 */
	public int middleRingWidth;
	public int borderColor;
	/**
	 * Caps the radius at this fraction of the bitmap's shorter side; 0 means no cap.
	 */
	public float radiusRatio;
	public static final PorterDuffXfermode srcInMode = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);
	/**
	 * DST_IN keeps destination pixels scaled by the source's alpha, which is how the circle mask
	 * trims the crop.
	 */
	public static final PorterDuffXfermode dstInMode = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);

	/**
	 * Crop center as fractions of the bitmap's width and height. A value of -1 from the attributes
	 * means centered, 0 is also turned into centered, and any other value must lie strictly
	 * between 0 and 1.
	 */
	public float centerScaleX = 0;
	public float centerScaleY = 0;

	/**
	 * Without attributes the center stays 0, and computeRadius turns that into 0.5. No image
	 * exists until setImageBitmap is called.
	 */
	public CircularImageView(Context context) {
		super(context);
		this.context = context;
		computeRadius();
		initPaints();
	}

	public CircularImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		loadAttributes(context, attrs);
		computeRadius();
		initPaints();
	}

	public CircularImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		loadAttributes(context, attrs);
		computeRadius();
		initPaints();
	}

	private void loadAttributes(Context context, AttributeSet attrs) {
		// Attributes are read by position in the CircularImage styleable: 0 is the image, 1 the
		// border width, 2 to 4 the inner, middle and outer ring widths, 5 to 8 the border and ring
		// colours, 9 and 10 the crop center, and 11 the radius ratio. Reordering the declared
		// attributes changes what each index reads.
		TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CircularImage);
		int bitmapResId = array.getResourceId(0, 0);
		if (bitmapResId != 0) {
			sourceBitmap = BitmapFactory.decodeResource(getResources(), bitmapResId);
			bitmapWidth = sourceBitmap.getWidth();
			bitmapHeight = sourceBitmap.getHeight();
		}
		borderColor = array.getColor(5, Color.BLACK);
		innerRingColor = array.getColor(6, Color.BLACK);
		middleRingColor = array.getColor(7, Color.WHITE);
		outerRingColor = array.getColor(8, Color.BLACK);
		borderWidth = array.getDimensionPixelSize(1, 0);
		innerRingWidth = array.getDimensionPixelSize(2, 0);
		middleRingWidth = array.getDimensionPixelSize(3, 0);
		outerRingWidth = array.getDimensionPixelSize(4, 0);
		// The -1 defaults mark the center as unset, and computeRadius then uses the bitmap's
		// middle.
		centerScaleX = array.getFloat(9, -1);
		centerScaleY = array.getFloat(10, -1);
		this.radiusRatio = array.getFloat(11, 0);
		array.recycle();
	}

	public void initPaints() {
		bitmapPaint = new Paint();
		bitmapPaint.setAntiAlias(true);
		bitmapPaint.setFilterBitmap(false);

		// Setting border paint
		borderPaint = new Paint();
		borderPaint.setAntiAlias(true);
		borderPaint.setStyle(Paint.Style.STROKE);
	}

	// Computes the radius of the circle cropped from the source bitmap
	public void computeRadius() {
		// The radius is the distance from the center to the nearest bitmap edge, so the 2*radius
		// square cut in createMaskedBitmap stays inside the bitmap. Without a source bitmap the
		// radius is left unchanged.
		if (centerScaleX == 0 || centerScaleY == 0) {
			this.centerScaleX = 0.5f;
			this.centerScaleY = 0.5f;
		}

		if (sourceBitmap != null) {
			this.bitmapWidth = sourceBitmap.getWidth();
			this.bitmapHeight = sourceBitmap.getHeight();
			if (this.centerScaleX == -1 || this.centerScaleY == -1) {
				this.centerScaleX = 0.5f;
				this.centerScaleY = 0.5f;
				// An unset center gives half the shorter side. With radiusRatio set, the cap
				// min(side)*ratio also applies: a 300x200 bitmap with ratio 0.25 gives min(100,
				// 50) = 50.
				radius = (bitmapWidth < bitmapHeight ? bitmapWidth : bitmapHeight) / 2;
				if (radiusRatio != 0) {
					int ratioRadius = (int) ((bitmapWidth < bitmapHeight ? bitmapWidth : bitmapHeight) * this.radiusRatio);
					radius = radius < ratioRadius ? radius : ratioRadius;
				}
			} else if (this.centerScaleX != -1 && this.centerScaleY != -1) {
				// A fraction of exactly 0 or 1 would put the center on an edge and make the radius
				// 0.
				if (this.centerScaleX <= 0 || this.centerScaleX >= 1 || this.centerScaleY <= 0 || this.centerScaleY >= 1) {
					throw new RuntimeException("centerScaleX and centerScaleY must between 0 and 1");
				}

				if (radiusRatio == 0) {
					// Example: a 200x100 bitmap with center 0.25, 0.5 gives radiusX = min(50, 150)
					// = 50 and radiusY = min(50, 50) = 50, so the radius is 50. The (int) casts
					// truncate fractional distances.
					int radiusX = (int) (bitmapWidth * centerScaleX < bitmapWidth - bitmapWidth * centerScaleX ? bitmapWidth * centerScaleX
							: bitmapWidth - bitmapWidth
									* centerScaleX);
					int radiusY = (int) (bitmapHeight * centerScaleY < bitmapHeight - bitmapHeight * centerScaleY ? bitmapHeight
							* centerScaleY : bitmapHeight - bitmapHeight * centerScaleY);
					radius = radiusX < radiusY ? radiusX : radiusY;
				} else {
					int radiusX = (int) (bitmapWidth * centerScaleX < bitmapWidth - bitmapWidth * centerScaleX ? bitmapWidth * centerScaleX
							: bitmapWidth - bitmapWidth
									* centerScaleX);
					int radiusY = (int) (bitmapHeight * centerScaleY < bitmapHeight - bitmapHeight * centerScaleY ? bitmapHeight
							* centerScaleY : bitmapHeight - bitmapHeight * centerScaleY);
					radius = radiusX < radiusY ? radiusX : radiusY;
					// Uses the same edge distance as above, then applies the cap. With the 200x100
					// example and ratio 0.2 the cap is 20, so the radius becomes 20.
					int ratioRadius = (int) ((bitmapWidth < bitmapHeight ? bitmapWidth : bitmapHeight) * this.radiusRatio);
					radius = radius < ratioRadius ? radius : ratioRadius;
				}
			}
		}
	}

	// Sets view dimensions
	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The size set by the super call is replaced by setMeasuredDimension below. Without a
		// bitmap, every mode takes the spec size as given.
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int width, height;

		// Setting width
		int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		int widthSize = MeasureSpec.getSize(widthMeasureSpec);
		if (widthMode == MeasureSpec.EXACTLY) {
			width = widthSize;
		} else if (sourceBitmap == null) {
			width = widthSize;
		} else {
			// The circle's diameter. With radius 40, AT_MOST 100 gives 80 and AT_MOST 60 gives 60.
			int desiredWidth = radius * 2;
			// AT_MOST shrinks to the circle diameter; UNSPECIFIED uses the diameter.
			if (widthMode == MeasureSpec.AT_MOST) {
				width = Math.min(widthSize, desiredWidth);
			} else
				width = desiredWidth;
		}

		// Setting height
		int heightMode = MeasureSpec.getMode(heightMeasureSpec);
		int heightSize = MeasureSpec.getSize(heightMeasureSpec);
		if (heightMode == MeasureSpec.EXACTLY) {
			height = heightSize;
		} else if (sourceBitmap == null) {
			height = heightSize;
		} else {
			// Height follows the same rules as width, so an unconstrained view measures a 2*radius
			// square.
			int desiredHeight = radius * 2;
			if (heightMode == MeasureSpec.AT_MOST) {
				height = Math.min(heightSize, desiredHeight);
			} else
				height = desiredHeight;
		}

		setMeasuredDimension(width, height);
	}

	@Override
	public void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
		super.onSizeChanged(width, height, oldWidth, oldHeight);
		viewWidth = width;
		viewHeight = height;

		// The bitmaps are regenerated on each size change because scaledBitmap is stretched to the
		// exact view size.
		updateScaledBitmap();
	}

	/**
	 * Stretches the square circle bitmap to the view's width and height with filtering, so a
	 * non-square view shows an ellipse. scaledBitmap is cleared when there is no source.
	 */
	public void updateScaledBitmap() {
		maskedBitmap = createMaskedBitmap();
		if (maskedBitmap != null) {
			scaledBitmap = Bitmap.createScaledBitmap(maskedBitmap, viewWidth, viewHeight, true);
		} else
			scaledBitmap = null;
	}

	public Bitmap createMaskedBitmap() {
		Bitmap result = null;
		if (sourceBitmap != null) {
			// Crop center in source pixels. The cut spans center +/- radius, which computeRadius
			// keeps inside the bitmap: a 101-pixel width gives center 50 and radius 50, covering
			// columns 0 to 99.
			int src_rec_x = (int) (sourceBitmap.getWidth() * centerScaleX);
			int src_rec_y = (int) (sourceBitmap.getHeight() * centerScaleY);

			maskedBitmap = Bitmap.createBitmap(radius * 2, radius * 2, Bitmap.Config.ARGB_8888);
			maskCanvas = new Canvas(maskedBitmap);

			int saveFlags = Canvas.ALL_SAVE_FLAG;

			// Drawing into an offscreen layer confines DST_IN to the crop. restoreToCount then
			// composites the circular result into maskedBitmap.
			int saveCount = maskCanvas.saveLayer(0, 0, radius * 2, radius * 2, null, saveFlags);

			Bitmap srcBitmap = Bitmap.createBitmap(sourceBitmap, src_rec_x - radius, src_rec_y - radius, radius * 2, radius * 2);
			maskCanvas.drawBitmap(srcBitmap, 0, 0, bitmapPaint);
			// Pixels outside the filled circle become transparent. The Xfermode is cleared right
			// after because bitmapPaint is reused for the ring bitmap below.
			bitmapPaint.setXfermode(dstInMode);
			Bitmap mask = createCircleMask();
			maskCanvas.drawBitmap(mask, 0, 0, bitmapPaint);
			bitmapPaint.setXfermode(null);
			maskCanvas.restoreToCount(saveCount);

			// Rings are added only when middleRingWidth or borderWidth is nonzero. Inner or outer
			// widths alone draw nothing.
			if (this.middleRingWidth != 0 || this.borderWidth != 0) {
				bitmapPaint.setStyle(Paint.Style.STROKE);
				maskCanvas.drawBitmap(this.createBorderBitmap(), 0, 0, bitmapPaint);
			}
			result = maskedBitmap;
		}
		return result;
	}

	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (scaledBitmap != null)
			canvas.drawBitmap(scaledBitmap, 0, 0, null);
	}

	public Bitmap createCircleMask() {
		// A full 360-degree arc with useCenter draws a filled disc touching all four edges of the
		// 2*radius square.
		Bitmap output = Bitmap.createBitmap(radius * 2, radius * 2, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);
		final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(getResources().getColor(android.R.color.holo_blue_light));
		final RectF rectF = new RectF(0, 0, maskedBitmap.getWidth(), maskedBitmap.getHeight());
		canvas.drawArc(rectF, 0, 360, true, paint);
		return output;
	}

	public Bitmap createBorderBitmap() {
		// Each ring is a stroke centered on its circle, so a stroke of width w at radius r - w/2
		// covers r - w to r. Rings stack inward from the edge: outer, then middle, then inner.
		// Integer halving drops odd half pixels.
		Bitmap output = Bitmap.createBitmap(radius * 2, radius * 2, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);

		if (this.outerRingWidth != 0 || this.innerRingWidth != 0) {
			if (this.outerRingWidth != 0 && this.innerRingWidth != 0) {
				// Example: borderWidth 10, inner 2 and outer 3 give a middle width of 5. The
				// strokes are then centered at radius-1, radius-5 and radius-9.
				if (middleRingWidth == 0)
					middleRingWidth = borderWidth - innerRingWidth - outerRingWidth;
				borderPaint.setColor(outerRingColor);
				borderPaint.setStrokeWidth(outerRingWidth);
				canvas.drawCircle(radius, radius, radius - outerRingWidth / 2, borderPaint);
				borderPaint.setColor(middleRingColor);
				borderPaint.setStrokeWidth(middleRingWidth);
				canvas.drawCircle(radius, radius, radius - outerRingWidth - middleRingWidth / 2, borderPaint);
				borderPaint.setColor(innerRingColor);
				borderPaint.setStrokeWidth(innerRingWidth);
				canvas.drawCircle(radius, radius, radius - outerRingWidth - middleRingWidth - innerRingWidth / 2, borderPaint);
			} else if (outerRingWidth != 0 && innerRingWidth == 0) {
				// Without an inner ring, the middle ring takes whatever border width the outer
				// ring leaves.
				if (middleRingWidth == 0)
					middleRingWidth = borderWidth - outerRingWidth;
				borderPaint.setColor(outerRingColor);
				borderPaint.setStrokeWidth(outerRingWidth);
				canvas.drawCircle(radius, radius, radius - outerRingWidth / 2, borderPaint);
				borderPaint.setColor(middleRingColor);
				borderPaint.setStrokeWidth(middleRingWidth);
				canvas.drawCircle(radius, radius, radius - outerRingWidth - middleRingWidth / 2, borderPaint);
			} else if (outerRingWidth == 0 && innerRingWidth != 0) {
				if (middleRingWidth == 0)
					middleRingWidth = borderWidth - innerRingWidth;
				borderPaint.setColor(middleRingColor);
				borderPaint.setStrokeWidth(middleRingWidth);
				canvas.drawCircle(radius, radius, radius - middleRingWidth / 2, borderPaint);
				borderPaint.setColor(innerRingColor);
				borderPaint.setStrokeWidth(innerRingWidth);
				canvas.drawCircle(radius, radius, radius - middleRingWidth - innerRingWidth / 2, borderPaint);
			} else {
				output = null;
			}
		} else {
			// With only border settings, middleRingWidth stands in for a missing borderWidth, and
			// a single ring in borderColor is drawn at the outer edge.
			if (middleRingWidth != 0 && borderWidth == 0)
				borderWidth = middleRingWidth;
			borderPaint.setColor(borderColor);
			borderPaint.setStrokeWidth(borderWidth);
			canvas.drawCircle(radius, radius, radius - borderWidth / 2, borderPaint);
		}
		return output;
	}

	// Overrides
	@Override
	public void setImageBitmap(Bitmap bm) {
		// Passing the current bitmap does nothing, which also keeps the bitmap being kept from
		// being recycled.
		if (bm != sourceBitmap) {
			// The previous source is recycled, so a caller must not draw the old bitmap
			// afterwards.
			if (sourceBitmap != null && !sourceBitmap.isRecycled()) {
				sourceBitmap.recycle();
			}
			// ImageView's own drawable is never set here; what shows on screen is scaledBitmap
			// painted in onDraw.
			sourceBitmap = bm;
			this.computeRadius();
			// Before the first size change the view size is 0, so scaling waits for onSizeChanged.
			if (this.viewWidth > 0 && this.viewHeight > 0)
				updateScaledBitmap();

			// The measured size depends on the radius, so a new layout pass is needed as well as a
			// redraw.
			requestLayout();
			invalidate();
		}
	}

}
