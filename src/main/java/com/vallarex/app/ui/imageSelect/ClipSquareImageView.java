/*
 * fitToFrame recomputes the frame and a base matrix whenever a bitmap is set or the size changes.
 * Drags and pinches are applied to that same matrix, and keepFrameCovered shifts it back after
 * each change. Pinch zoom stays between minScale and four times minScale. onDraw darkens
 * everything outside the frame and outlines it. clip() redraws the drawable through the matrix,
 * shifted by the frame's top-left corner.
 */
package com.vallarex.app.ui.imageSelect;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * Shows a picture under a square frame in its middle. The picture always covers the frame; the
 * user moves it with one finger and zooms it with two. clip() returns what the frame holds.
 */
public class ClipSquareImageView extends ImageView implements ScaleGestureDetector.OnScaleGestureListener {
	private static final int FRAME_MARGIN_DP = 20;
	/**
	 * The frame is in view coordinates and stays empty until fitToFrame runs with a drawable and a
	 * non-zero size. onDraw and clip check for that.
	 */
	private final RectF frame = new RectF();
	/**
	 * The matrix is changed in place and passed to setImageMatrix again after each change.
	 */
	private final Matrix matrix = new Matrix();
	private final Paint maskPaint = new Paint();
	private final Paint borderPaint = new Paint();
	private final ScaleGestureDetector scaleDetector;
	private float lastX, lastY;
	private float minScale = 1f;

	public ClipSquareImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The MATRIX scale type is what makes setImageMatrix control drawing.
		setScaleType(ScaleType.MATRIX);
		maskPaint.setColor(Color.argb(0x99, 0, 0, 0));
		borderPaint.setColor(Color.WHITE);
		borderPaint.setStyle(Paint.Style.STROKE);
		borderPaint.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
		scaleDetector = new ScaleGestureDetector(context, this);
	}

	@Override
	public void setImageBitmap(Bitmap bm) {
		super.setImageBitmap(bm);
		// Before layout, fitToFrame returns early and the later onSizeChanged does the fit.
		fitToFrame();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		fitToFrame();
	}

	/**
	 * Centres the picture with the smallest scale at which it covers the frame.
	 */
	private void fitToFrame() {
		Drawable d = getDrawable();
		int w = getWidth(), h = getHeight();
		if (d == null || w == 0 || h == 0 || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) {
			return;
		}
		float margin = FRAME_MARGIN_DP * getResources().getDisplayMetrics().density;
		// For a 1080×1920 view at density 3, the margin is 60 and the side is 960, giving a frame
		// of (60,480)-(1020,1440). The floor of 1 keeps the frame non-empty on tiny views.
		float side = Math.max(1, Math.min(w, h) - 2 * margin);
		frame.set((w - side) / 2, (h - side) / 2, (w + side) / 2, (h + side) / 2);
		float dw = d.getIntrinsicWidth(), dh = d.getIntrinsicHeight();
		// The larger ratio makes both dimensions cover the frame. A 2000×1000 picture gives
		// max(0.48, 0.96) = 0.96, so it becomes 1920×960, exactly as tall as the frame and wider.
		minScale = Math.max(side / dw, side / dh);
		matrix.reset();
		matrix.postScale(minScale, minScale);
		// Continuing the example, the translation is (−420, 480), so the picture's top meets the
		// frame's top.
		matrix.postTranslate((w - dw * minScale) / 2, (h - dh * minScale) / 2);
		setImageMatrix(matrix);
	}

	/**
	 * Moves the picture back so that it covers the frame.
	 */
	private void keepFrameCovered() {
		Drawable d = getDrawable();
		if (d == null) {
			return;
		}
		// The drawable's bounds are mapped through the matrix to get its current on-screen
		// rectangle.
		RectF r = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
		matrix.mapRect(r);
		float dx = 0, dy = 0;
		// Only translations and scales of at least minScale are applied, so the picture is never
		// smaller than the frame. Correcting one edge per axis is therefore enough.
		if (r.left > frame.left) dx = frame.left - r.left;
		else if (r.right < frame.right) dx = frame.right - r.right;
		if (r.top > frame.top) dy = frame.top - r.top;
		else if (r.bottom < frame.bottom) dy = frame.bottom - r.bottom;
		matrix.postTranslate(dx, dy);
		setImageMatrix(matrix);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		scaleDetector.onTouchEvent(event);
		switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				lastX = event.getX();
				lastY = event.getY();
				break;
			case MotionEvent.ACTION_POINTER_UP:
			case MotionEvent.ACTION_POINTER_DOWN:
				// The finger left on the screen goes on from where it is.
				int keep = event.getActionIndex() == 0 && event.getPointerCount() > 1 ? 1 : 0;
				lastX = event.getX(keep);
				lastY = event.getY(keep);
				break;
			case MotionEvent.ACTION_MOVE:
				// Panning pauses during a pinch, but lastX and lastY still update, so the drag
				// resumes without a jump.
				if (!scaleDetector.isInProgress()) {
					matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
					keepFrameCovered();
				}
				lastX = event.getX();
				lastY = event.getY();
				break;
			default:
				break;
		}
		// Returning true keeps all later events of the gesture coming here.
		return true;
	}

	@Override
	public boolean onScale(ScaleGestureDetector detector) {
		float[] values = new float[9];
		matrix.getValues(values);
		// With no rotation or skew, MSCALE_X is the current scale.
		float scale = values[Matrix.MSCALE_X];
		float factor = detector.getScaleFactor();
		// Example with minScale 0.96, current scale 3.5 and factor 1.2: 4.2 exceeds 3.84, so the
		// factor becomes 3.84 / 3.5 ≈ 1.097.
		if (scale * factor < minScale) {
			factor = minScale / scale;
		} else if (scale * factor > minScale * 4) {
			factor = minScale * 4 / scale;
		}
		matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
		keepFrameCovered();
		return true;
	}

	@Override
	public boolean onScaleBegin(ScaleGestureDetector detector) {
		// Returning true lets the detector go on to call onScale.
		return true;
	}

	@Override
	public void onScaleEnd(ScaleGestureDetector detector) {
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (frame.isEmpty()) {
			return;
		}
		int w = getWidth(), h = getHeight();
		// The top and bottom bands span the full width, while the side bands cover only the
		// frame's height, so the bands never overlap and darken twice.
		canvas.drawRect(0, 0, w, frame.top, maskPaint);
		canvas.drawRect(0, frame.bottom, w, h, maskPaint);
		canvas.drawRect(0, frame.top, frame.left, frame.bottom, maskPaint);
		canvas.drawRect(frame.right, frame.top, w, frame.bottom, maskPaint);
		canvas.drawRect(frame, borderPaint);
	}

	/**
	 * The part of the picture inside the frame, as a square bitmap of the frame's size; null
	 * when no picture is shown or the view has not been laid out.
	 */
	public Bitmap clip() {
		Drawable d = getDrawable();
		if (d == null || frame.isEmpty()) {
			return null;
		}
		// The side is rounded to whole pixels; in the example above it is 960.
		int side = Math.round(frame.width());
		Bitmap out = Bitmap.createBitmap(side, side, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(out);
		// Translating and then concatenating maps each picture point to its screen position minus
		// the frame's corner, so the frame's top-left lands at (0,0) of the bitmap.
		canvas.translate(-frame.left, -frame.top);
		canvas.concat(matrix);
		d.draw(canvas);
		return out;
	}
}
