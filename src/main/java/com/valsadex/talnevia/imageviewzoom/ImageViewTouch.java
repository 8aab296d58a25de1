package com.valsadex.talnevia.imageviewzoom;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * An ImageView that zooms its image by pinching and by double tap (in, or back out when zoomed),
 * and lets a zoomed image be dragged, through the image matrix. Unzoomed, the image is shown with
 * the scale type that was set.
 */
public class ImageViewTouch extends ImageView {

	private static final float MAX_SCALE = 4f;
	private static final float DOUBLE_TAP_SCALE = 2f;

	private final Matrix baseMatrix = new Matrix();
	private final Matrix zoomMatrix = new Matrix();
	private final Matrix drawMatrix = new Matrix();
	private final RectF rect = new RectF();
	private final ScaleGestureDetector scaleDetector;
	private final GestureDetector gestureDetector;
	/** The scale type to go back to when unzoomed; null while not zoomed. */
	private ScaleType unzoomedType;
	private float scale = 1f;

	public ImageViewTouch(Context context, AttributeSet attrs) {
		super(context, attrs);
		scaleDetector = new ScaleGestureDetector(context,
				new ScaleGestureDetector.SimpleOnScaleGestureListener() {
					@Override
					public boolean onScale(ScaleGestureDetector detector) {
						zoomBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
						return true;
					}
				});
		gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDown(MotionEvent e) {
				return true;
			}

			@Override
			public boolean onDoubleTap(MotionEvent e) {
				// Zoomed, the factor 1/scale lands exactly on 1 (scale 3 gives 1/3). Unzoomed, the
				// image doubles.
				zoomBy(scale > 1f ? 1f / scale : DOUBLE_TAP_SCALE, e.getX(), e.getY());
				return true;
			}

			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
				// Unzoomed there is nothing to pan, so the scroll is left unconsumed.
				if (scale <= 1f) {
					return false;
				}
				zoomMatrix.postTranslate(-dx, -dy);
				applyMatrix();
				return true;
			}
		});
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (getDrawable() == null) {
			return super.onTouchEvent(event);
		}
		scaleDetector.onTouchEvent(event);
		gestureDetector.onTouchEvent(event);
		// Always consumed while there is an image, so the detectors see the whole gesture.
		return true;
	}

	/** A zoomed image scrolls sideways (e.g. inside a ViewPager) until its edge is reached. */
	@Override
	public boolean canScrollHorizontally(int direction) {
		if (scale <= 1f || getDrawable() == null) {
			return false;
		}
		imageRect();
		// The 1 px margin keeps rounding at an edge from still claiming scroll room.
		return direction > 0 ? rect.right > getWidth() + 1 : rect.left < -1;
	}

	private void zoomBy(float factor, float focusX, float focusY) {
		Drawable drawable = getDrawable();
		if (drawable == null) {
			return;
		}
		// The first zoom step captures the current scale type's placement as the base matrix
		// before switching to MATRIX.
		if (unzoomedType == null) {
			unzoomedType = getScaleType();
			// FIT_XY stretches the image without an image matrix, so that stretch is built here
			// from the intrinsic size to the view size.
			if (unzoomedType == ScaleType.FIT_XY) {
				baseMatrix.setRectToRect(new RectF(0, 0, drawable.getIntrinsicWidth(),
						drawable.getIntrinsicHeight()), new RectF(0, 0, getWidth(), getHeight()),
						Matrix.ScaleToFit.FILL);
			} else {
				baseMatrix.set(getImageMatrix());
			}
			zoomMatrix.reset();
			scale = 1f;
			setScaleType(ScaleType.MATRIX);
		}
		// Kept between 1 and 4: at scale 3 a factor of 2 gives 4, applied as a post scale of 4/3.
		float target = Math.max(1f, Math.min(MAX_SCALE, scale * factor));
		zoomMatrix.postScale(target / scale, target / scale, focusX, focusY);
		scale = target;
		// Back at 1, the original scale type returns, and the next zoom rebuilds both matrices.
		if (scale <= 1f) {
			setScaleType(unzoomedType);
			unzoomedType = null;
			return;
		}
		applyMatrix();
	}

	/** Sets the image matrix, keeping the image over the view where it is larger than the view. */
	private void applyMatrix() {
		imageRect();
		float dx = 0;
		float dy = 0;
		// A side no larger than the view is centred. A larger side has its edge gap closed: at
		// width 1000, an image 1200 wide at left 50 moves by -50.
		if (rect.width() <= getWidth()) {
			dx = (getWidth() - rect.width()) / 2 - rect.left;
		} else if (rect.left > 0) {
			dx = -rect.left;
		} else if (rect.right < getWidth()) {
			dx = getWidth() - rect.right;
		}
		if (rect.height() <= getHeight()) {
			dy = (getHeight() - rect.height()) / 2 - rect.top;
		} else if (rect.top > 0) {
			dy = -rect.top;
		} else if (rect.bottom < getHeight()) {
			dy = getHeight() - rect.bottom;
		}
		zoomMatrix.postTranslate(dx, dy);
		drawMatrix.set(baseMatrix);
		drawMatrix.postConcat(zoomMatrix);
		setImageMatrix(drawMatrix);
	}

	/** Puts the image's drawn bounds, under the base and zoom matrices, into rect. */
	private void imageRect() {
		Drawable drawable = getDrawable();
		rect.set(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
		drawMatrix.set(baseMatrix);
		drawMatrix.postConcat(zoomMatrix);
		drawMatrix.mapRect(rect);
	}
}
