/*
 * Lets the user drag and pinch an image behind a fixed circle of radius CLIP_RADIUS at the view's
 * center, then renders the placed image with cropBitmap. A path or uri setter only stores its
 * argument; the next onDraw decodes it downsampled to the view size, rotates it by its EXIF
 * orientation, and fitImage centers it. All image positions use the view center as origin, because
 * onDraw translates the canvas there. Touch events build tempMatrix from savedMatrix plus the
 * gesture, clamped so image edges stay outside the circle where the image allows. applyMatrix then
 * copies tempMatrix into drawMatrix, which both onDraw and cropBitmap use.
 */
package com.es.tjl.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.media.ExifInterface;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.dh.logsdk.log.Log;
import com.es.app.R;
import com.es.appstore.util.FileBitmapUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

public class ClipView extends ImageView {

	/**
	 * Decoded, EXIF-rotated image; null until loadImage succeeds.
	 */
	private Bitmap sourceBitmap;
	private Bitmap maskBitmap;
	private Canvas maskCanvas;

	/**
	 * Image top-left at the start of the current gesture, in center-relative coordinates. A drag
	 * adds its finger offset to this.
	 */
	private float originX;
	private float originY;
	/**
	 * Current image bounds in center-relative coordinates. Drags update them live, and they are
	 * rescaled when a pinch ends.
	 */
	private float imageLeft;
	private float imageTop;
	private float imageWidth;
	private float imageHeight;
	/**
	 * Finger distance when the pinch began, used as the divisor of the pinch scale.
	 */
	private float startSpacing;
	private int viewWidth = 0;
	int viewHeight = 0;
	private float translateX = 0;
	private float translateY = 0;
	/**
	 * Radius of the clear circle in view pixels. Every clamp keeps image edges at least this far
	 * from the center.
	 */
	private static final float CLIP_RADIUS = 100f;
	private static final int MODE_NONE = 0;
	private static final int MODE_DRAG = 1;
	private static final int MODE_ZOOM = 2;
	private PointF startPoint = new PointF();
	private Paint clearPaint;
	/**
	 * savedMatrix is drawMatrix at gesture start, tempMatrix is the gesture's candidate result,
	 * and drawMatrix is what gets drawn and cropped.
	 */
	private Matrix savedMatrix = new Matrix();
	private Matrix tempMatrix = new Matrix();
	private Matrix drawMatrix = new Matrix();
	/**
	 * savedScale holds the last pinch's final factor. scale is the live factor of the current
	 * pinch, relative to its start.
	 */
	private float savedScale = 1;
	private float scale = 1f;
	private int mode = MODE_NONE;
	private Uri imageUri = null;
	private String imagePath = null;
	/**
	 * Set by the setters. loadImage, run from onDraw, decodes the pending source and then clears
	 * this flag.
	 */
	private boolean needsLoad = false;
	private Context context;

	public ClipView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
	}

	public ClipView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	public ClipView(Context context) {
		super(context);
		this.context = context;
	}

	private void initMaskBitmap() {
		// The mask matches the view size because onDraw draws it from the view's top-left. It and
		// clearPaint exist only after onSizeChanged has run.
		maskBitmap = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_8888);
		maskCanvas = new Canvas(maskBitmap);
		// paint for clear area
		clearPaint = new Paint();
		clearPaint.setStyle(Paint.Style.FILL);
		clearPaint.setStrokeWidth(2);
		clearPaint.setAntiAlias(true);
	}

	// Sets view dimensions
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		viewWidth = w;
		viewHeight = h;
		// Until an image is loaded, the origin is the view's top-left corner in center-relative
		// coordinates. Halving is integer, so a width of 101 gives -50.
		if (sourceBitmap == null) {
			originX = -(viewWidth / 2);
			originY = -(viewHeight / 2);
		}
		initMaskBitmap();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Decoding happens here rather than in the setters because decodeUri sizes the sample from
		// viewWidth and viewHeight.
		loadImage();
		// From here on, drawing uses center-relative coordinates, matching imageLeft, originX and
		// drawMatrix.
		canvas.translate(getWidth() / 2, getHeight() / 2);
		if (sourceBitmap != null) {
			// clear
			drawMask();
			canvas.drawBitmap(sourceBitmap, drawMatrix, null);
			maskCanvas.drawCircle(viewWidth / 2, viewHeight / 2, CLIP_RADIUS, clearPaint);
			canvas.drawBitmap(maskBitmap, -viewWidth / 2, -viewHeight / 2, null);
		}
	}

	// draw transparency mask
	private void drawMask() {
		// CLEAR wipes the previous frame's hole before the gray is refilled. drawColor does not
		// use clearPaint, so the DST_OUT mode only affects the later drawCircle in onDraw.
		clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
		maskCanvas.drawPaint(clearPaint);
		clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
		maskCanvas.drawColor(getResources().getColor(R.color.transparentmask_gray));
	}

	// Load image
	private void loadImage() {
		if (needsLoad) {
			Bitmap tempBitmap = null;
			int rotation = 0;
			// A pending path takes precedence over a pending uri. Each is cleared once read, so it
			// is decoded only once.
			if (imagePath != null) {
				tempBitmap = loadBitmapFromPath(imagePath);
				rotation = readExifRotation(imagePath);
				imagePath = null;
			} else if (imageUri != null) {
				tempBitmap = decodeUri(imageUri);
				// EXIF orientation is read only when a file path can be resolved for the uri;
				// otherwise the image stays unrotated.
				String path = FileBitmapUtils.getPathFromUri(context, imageUri);
				if (!TextUtils.isEmpty(path)) {
					rotation = readExifRotation(path);
				}
				imageUri = null;
			}
			if (tempBitmap != null) {
				if (rotation != 0) {
					Matrix matrix = new Matrix();
					matrix.postRotate(rotation);
					// A 90 or 270 degree turn swaps width and height before fitImage measures
					// them.
					sourceBitmap = Bitmap.createBitmap(tempBitmap, 0, 0, tempBitmap.getWidth(), tempBitmap.getHeight(), matrix, true);
				} else {
					sourceBitmap = tempBitmap;
				}
				fitImage();
				// Resetting tempMatrix to identity keeps applyMatrix from replacing the fitted
				// drawMatrix on the next touch event.
				tempMatrix.reset();
			}
			// Cleared even when decoding failed, so a failed image is not retried on every draw.
			needsLoad = false;
		}

	}
	
	private int readExifRotation(String path) {
		int exifRotation = 0;
		ExifInterface exifFile = null;
		try {
			exifFile = new ExifInterface(path);
		} catch (IOException e) {
			// Without readable exif data the image is used unrotated.
		}
		if (exifFile != null) {
			// Only the three pure rotations map to an angle. Any other value, including -1 for a
			// missing tag, yields 0.
			int exifOrientation = exifFile.getAttributeInt(ExifInterface.TAG_ORIENTATION, -1);
			if (exifOrientation != -1) {
				switch (exifOrientation) {
					case ExifInterface.ORIENTATION_ROTATE_90:
						exifRotation = 90;
						break;
					case ExifInterface.ORIENTATION_ROTATE_180:
						exifRotation = 180;
						break;
					case ExifInterface.ORIENTATION_ROTATE_270:
						exifRotation = 270;
						break;
					default:
						// Do nothing
						break;
				}
			}
		}
		return exifRotation;
	}

	// Zoom and center image
	private void fitImage() {

		if (sourceBitmap != null) {

			// Centers the bitmap on the view center. The int division truncates toward zero, so a
			// width of 101 gives -50.
			imageLeft = -sourceBitmap.getWidth() / 2;
			imageTop = -sourceBitmap.getHeight() / 2;
			imageWidth = sourceBitmap.getWidth();
			imageHeight = sourceBitmap.getHeight();
			float[] ratios = new float[4];
			ratios[0] = ratios[1] = ratios[2] = ratios[3] = 1f;
			// Each ratio is the factor that would push an edge lying inside the circle out to
			// CLIP_RADIUS; edges already outside keep 1.
			if (imageLeft > -CLIP_RADIUS) {
				ratios[0] = -CLIP_RADIUS / imageLeft;
			}
			if (imageLeft + imageWidth < CLIP_RADIUS) {
				ratios[1] = CLIP_RADIUS / (imageLeft + imageWidth);
			}
			if (imageTop > -CLIP_RADIUS) {
				ratios[2] = -CLIP_RADIUS / imageTop;
			}
			if (imageTop + imageHeight < CLIP_RADIUS) {
				ratios[3] = CLIP_RADIUS / (imageTop + imageHeight);
			}
			// After sorting, the smallest ratio is used, so any edge already outside the circle
			// keeps the scale at 1. A 100x150 image gives ratios 1.33, 1.33, 2, 2 and scale 1.33;
			// a 100x300 image gives 1.
			Arrays.sort(ratios);
			float scale = roundTwoDecimals(ratios[0]);
			if (scale > 1) {
				originX = imageLeft = roundTwoDecimals(imageLeft * scale);
				originY = imageTop = roundTwoDecimals(imageTop * scale);
				imageWidth = roundTwoDecimals(imageWidth * scale);
				imageHeight = roundTwoDecimals(imageHeight * scale);
				drawMatrix.setTranslate(imageLeft, imageTop);
				// The bitmap is translated, then scaled about the new top-left. A bitmap pixel at
				// p lands at imageLeft + scale * p, so the scaled image keeps that corner.
				drawMatrix.postScale(scale, scale, imageLeft, imageTop);
			} else {
				originX = imageLeft;
				originY = imageTop;
				drawMatrix.setTranslate(imageLeft, imageTop);
			}
		} else {
			this.imageLeft = this.originX;
			this.imageTop = this.originY;
			drawMatrix.setTranslate(originX, originY);
		}
	}

	// Decodes the image file at the given path
	private Bitmap loadBitmapFromPath(String path) {

		Bitmap sourceBitmap = null;
		try {
			sourceBitmap = decodeUri(Uri.fromFile(new File(path)));
		} catch (Exception e1) {
			e1.printStackTrace();
		}

		return sourceBitmap;
	}

	private Bitmap decodeUri(final Uri uri) {
		Bitmap bitmap = null;
		if (uri != null) {
			InputStream bitmapStream = null;
			try {
				bitmapStream = context.getContentResolver().openInputStream(uri);
				BitmapFactory.Options options = new BitmapFactory.Options();
				// The first pass reads only the dimensions into options. It consumes the stream,
				// so a second stream is opened for the real decode.
				options.inJustDecodeBounds = true;
				options.inDither = true;
				options.inPreferredConfig = Bitmap.Config.ARGB_8888;
				BitmapFactory.decodeStream(bitmapStream, null, options);
				if (bitmapStream != null) {
					bitmapStream.close();
				}
				bitmapStream = context.getContentResolver().openInputStream(uri);
				// The sample size targets the longer view side. A 4000-pixel image side in a view
				// whose longer side is 1080 gives 4000 / 1080 = 3, rounded down to inSampleSize 2.
				final int outSize = (viewHeight > viewWidth ? viewHeight : viewWidth);
				options.inSampleSize = computeSampleSize(options, outSize);
				options.inJustDecodeBounds = false;
				bitmap = BitmapFactory.decodeStream(bitmapStream, null, options);
				if (bitmapStream != null) {
					bitmapStream.close();
				}
			} catch (FileNotFoundException e) {
				Log.e(e.getLocalizedMessage());
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				if (bitmapStream != null) {
					try {
						bitmapStream.close();
					} catch (IOException e) {
						Log.e(e.getLocalizedMessage());
					}
				}
			}
		}

		return bitmap;
	}

	private int computeSampleSize(BitmapFactory.Options options, int outSize) {
		// Divides the longer image side by outSize as integers, then rounds down to a power of
		// two. An image no larger than outSize decodes at full size.
		int maxSide;
		if (options.outHeight > options.outWidth) {
			maxSide = options.outHeight;
		} else {
			maxSide = options.outWidth;
		}
		return roundToPowerOfTwo(maxSide > outSize ? maxSide / outSize : 1.0);
	}

	private int roundToPowerOfTwo(double x) {
		// Floor followed by the highest set bit rounds down to a power of two, so 3.7 gives 2.
		// Values below 1 give 0, which maps to 1.
		final int n = Integer.highestOneBit((int) Math.floor(x));
		return n == 0 ? 1 : n;
	}
	
	private void translateImage(){
		Log.d("trans:" + imageLeft + ":" + imageTop + "," + originX + ":" + originY + ","+translateX+":"+translateY+","+imageWidth+","+imageHeight);
		// The drag is relative to savedMatrix, the matrix at ACTION_DOWN, so each move replaces
		// the previous offset rather than adding to it.
		tempMatrix.set(savedMatrix);
		// When the image lies inside the circle's span on this axis, it cannot move along it.
		// Otherwise the left edge is clamped to at most -CLIP_RADIUS and the right edge to at
		// least CLIP_RADIUS. Example: origin -300, width 600 and a finger move of +250 give -50,
		// clamped to -100, so translateX becomes 200.
		if (imageLeft > -CLIP_RADIUS && imageLeft + imageWidth < CLIP_RADIUS) {
			translateX = 0;
		} else {
			imageLeft = originX + translateX;
			if (imageLeft > -CLIP_RADIUS) {
				imageLeft = -CLIP_RADIUS;
			} else if (imageLeft + imageWidth < CLIP_RADIUS) {
				imageLeft = CLIP_RADIUS - imageWidth;
			}
			// translateX is rewritten to the clamped offset so the matrix below moves by exactly
			// that much.
			translateX = imageLeft - originX;
		}

		if (imageTop > -CLIP_RADIUS && imageTop + imageHeight < CLIP_RADIUS) {
			translateY = 0f;
		} else {
			imageTop = originY + translateY;
			if (imageTop > -CLIP_RADIUS) {
				imageTop = -CLIP_RADIUS;
			} else if (imageTop + imageHeight < CLIP_RADIUS) {
				imageTop = CLIP_RADIUS - imageHeight;
			}
			translateY = imageTop - originY;
		}
		tempMatrix.postTranslate(translateX, translateY);
	}
	
	private void scaleImage(){
		Log.d("scale:" + imageLeft + ":" + imageTop + "," + originX + ":" + originY + ","+translateX+":"+translateY+","+scale+","+savedScale+","+imageWidth+","+imageHeight);
		// The pinch factor applies to savedMatrix and to the bounds held since the pinch began.
		tempMatrix.set(savedMatrix);
		float[] ratios = new float[4];
		ratios[0] = ratios[1] = ratios[2] = ratios[3] = scale;
		if (scale < 1f) { // keep the clip circle covered by the image
			// When shrinking, each edge that would end inside the circle gets the factor that puts
			// it exactly on CLIP_RADIUS, and the largest candidate wins. Example: left -150, width
			// 300, top -200 and height 400 at scale 0.5 give 0.67 for left and right and keep 0.5
			// for top and bottom, so the scale becomes 0.67.
			if (imageLeft * scale > -CLIP_RADIUS) {
				ratios[0] = -CLIP_RADIUS / imageLeft;
			}
			if ((imageLeft + imageWidth) * scale < CLIP_RADIUS) {
				ratios[1] = CLIP_RADIUS / (imageLeft + imageWidth);
			}
			if (imageTop * scale > -CLIP_RADIUS) {
				ratios[2] = -CLIP_RADIUS / imageTop;
			}
			if ((imageTop + imageHeight) * scale < CLIP_RADIUS) {
				ratios[3] = CLIP_RADIUS / (imageTop + imageHeight);
			}
			Arrays.sort(ratios);
			// The scale field is overwritten, so ACTION_UP stores the clamped value.
			scale = roundTwoDecimals(ratios[ratios.length - 1]);
		}
		// Pivot 0,0 is the view center, which is also the circle's center, so zooming keeps the
		// same image point under the circle.
		tempMatrix.postScale(scale, scale, 0f, 0f);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {

		// handle touch events here
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			// A first finger always starts a drag from the currently drawn matrix.
			mode = MODE_DRAG;
			savedMatrix.set(drawMatrix);
			startPoint.set(event.getX(), event.getY());
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
			mode = MODE_ZOOM;
			scale = 1f;
			startSpacing = spacing(event);
			// Fingers within 10 px do not reset the saved matrix. Pinch moves after such a start
			// are ignored too, since the start spacing becomes the scale divisor.
			if (startSpacing > 10f)
				savedMatrix.set(drawMatrix);
			break;
		case MotionEvent.ACTION_MOVE:
			if (mode == MODE_DRAG) {

				translateX = roundTwoDecimals(event.getX() - startPoint.x); // horizontal translate distance
				translateY = roundTwoDecimals(event.getY() - startPoint.y); // vertical translate distance
				translateImage();
			} else if (mode == MODE_ZOOM) {
				float spc = spacing(event);
				// Tiny spacings are skipped. The factor is current spacing over start spacing, so
				// 300 px from 200 px gives 1.5.
				if (spc > 10f && startSpacing > 10f) {
					scale = roundTwoDecimals(spc / startSpacing);
					scaleImage();
				}
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_POINTER_UP:
			// Bounds are scaled about the center just as the matrix was, so a left edge at -150
			// after a 0.67 pinch becomes -100.5.
			if (mode == MODE_ZOOM) {
				savedScale = scale;
				imageLeft = roundTwoDecimals(imageLeft * savedScale);
				imageTop = roundTwoDecimals(imageTop * savedScale);
				imageWidth = roundTwoDecimals(imageWidth * savedScale);
				imageHeight = roundTwoDecimals(imageHeight * savedScale);
			}
			// The end position becomes the origin for the next drag. Lifting any finger ends the
			// gesture, so a remaining finger moves nothing until a new ACTION_DOWN.
			originX = imageLeft;
			originY = imageTop;
			mode = MODE_NONE;

			break;
		}

		// Runs after every event. Between gestures, tempMatrix still holds the last result, which
		// drawMatrix already equals.
		applyMatrix();
		postInvalidate();

		// Returning true claims the whole gesture, so later move and up events arrive here.
		return true;
	}

	private float roundTwoDecimals(float d) {
		// Rounds to two decimals, so 1.236 gives 1.24.
		return Math.round(d * 100) / 100.0f;
	}

	private void applyMatrix() {
		// An identity tempMatrix is what loadImage leaves after fitting, so it is skipped rather
		// than undoing the fitted drawMatrix.
		if ((tempMatrix != null && tempMatrix.isIdentity())) {
			Log.d("invalid matrix");
		}else if (!tempMatrix.isIdentity() || (tempMatrix != null && !tempMatrix.equals(drawMatrix))) {
			Log.d("onTouch mode:"+mode+", update matrix");
			drawMatrix.set(tempMatrix);
		}
	}

	// Determine the space between the first two fingers
	private float spacing(MotionEvent event) {

		// Uses pointer indexes 0 and 1. It is called only on ACTION_POINTER_DOWN or in zoom mode,
		// when two or more pointers are down.
		float x = event.getX(1) - event.getX(0);
		float y = event.getY(1) - event.getY(0);
		return (float) Math.sqrt(x * x + y * y);
	}

	// Crop region under circle, put it in the center of a bitmap
	// and return the bitmap
	public Bitmap cropBitmap(int w, int h) {
		// Requires hasImage() to be true. The image is drawn with drawMatrix into a w x h bitmap
		// whose center stands for the circle's center, so w = h = 2 * CLIP_RADIUS captures the
		// square around the circle. The result is not clipped to a circle.
		Bitmap bitmap = sourceBitmap;
		Bitmap output = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);
		canvas.translate(w / 2, h / 2);
		canvas.drawBitmap(bitmap, drawMatrix, null);

		return output;
	}
	
	/**
	 * False until the picture has been decoded on a draw, or when it could not be decoded.
	 */
	public boolean hasImage() {
		return sourceBitmap != null;
	}

	public void setImageUri(Uri uri) {
		// A null uri is ignored. Decoding waits for the next draw, and a pending path still takes
		// precedence.
		if (uri != null) {
			this.imageUri = uri;
			this.needsLoad = true;
			requestLayout();
			invalidate();
		}
	}
	
	public void setImagePath(String path) {
		// Empty or null paths are ignored; decoding happens in the next onDraw.
		if (!TextUtils.isEmpty(path)) {
			this.imagePath = path;
			this.needsLoad = true;
			requestLayout();
			invalidate();
		}
	}

}
