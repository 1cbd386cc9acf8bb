/*
 * Lets the user pinch-zoom, drag and fling this image view's drawable by editing one Matrix that
 * is applied in MATRIX scale type. Touches go from onTouch to the nested dispatcher, which feeds a
 * ScaleGestureDetector and a GestureDetector; their callbacks come back as onScale, onScroll,
 * onFling and onSingleTapUp here. Each callback edits the shared imageMatrix, applies it, then
 * calls constrainTranslation to pull the image back against the view's edges. After each global
 * layout, and when a non-null drawable is set, the matrix is reset and the image is re-centred and
 * fitted, so any zoom is discarded unless both scaling and translation are off.
 */
package com.bratavik.android.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewTreeObserver;

import app.resource.Styleable;

public class ZoomPhotoView extends AutoFitImageView implements View.OnTouchListener, ZoomListener, ViewTreeObserver.OnGlobalLayoutListener {
	private boolean canScale = true;
	private boolean canTranslate = true;
	private Matrix imageMatrix = new Matrix();
	private int maxScaleFactor = 4;
	private OnClickListener singleClickListener;
	private TouchDispatcher gestureDispatcher;

	public ZoomPhotoView(Context context) {
		this(context, null);
	}

	public ZoomPhotoView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ZoomPhotoView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		// Defaults are scaling on, translation on and a maximum scale of 4; the maximum is then
		// clamped, so an attribute value of 9 becomes 4.
		TypedArray styledAttrs = context.obtainStyledAttributes(attrs, Styleable.ZoomPhotoView);
		canScale = styledAttrs.getBoolean(Styleable.ZoomPhotoView_can_scale, true);
		canTranslate = styledAttrs.getBoolean(Styleable.ZoomPhotoView_can_translate, true);
		maxScaleFactor = styledAttrs.getInteger(Styleable.ZoomPhotoView_max_scale, 4);
		maxScaleFactor = clampMaxScale(maxScaleFactor);
		styledAttrs.recycle();
		init(context);
	}

	/**
	 * Horizontal movement is allowed only when the mapped image is wider than the padded content
	 * area; scroll and fling zero the x distance otherwise.
	 */
	private boolean canScrollHorizontally() {
		RectF imageRect = getImageMatrixRectF();
		Rect viewRect = getViewRect();
		return viewRect.width() < imageRect.width();
	}

	private boolean canScrollVertically() {
		RectF imageRect = getImageMatrixRectF();
		Rect viewRect = getViewRect();
		return viewRect.height() < imageRect.height();
	}

	/**
	 * Keeps the maximum zoom in the range 1 to 4, so 0 becomes 1 and 9 becomes 4.
	 */
	private int clampMaxScale(int scale) {
		if (scale < 1) {
			scale = 1;
		} else if (scale > 4) {
			scale = 4;
		}

		return scale;
	}

	private void constrainTranslation() {
		RectF imageRect = getImageMatrixRectF();
		Rect viewRect = getViewRect();
		float deltaX = 0.0f;
		float deltaY = 0.0f;

		// Horizontal snapping applies only to images at least the view width minus one pixel. With
		// a view 1000 wide and an image spanning 50 to 1250, deltaX is -50. Narrower images are
		// never shifted sideways.
		if (imageRect.width() >= viewRect.width() - 1) {
			if (imageRect.left > 0 || imageRect.right < viewRect.width()) {
				if (imageRect.left > 0) {
					deltaX = -imageRect.left;
				} else {
					deltaX = viewRect.width() - imageRect.right;
				}
			}
		}

		// An image that fits vertically is centred: with view height 800, top 100 and bottom 500,
		// deltaY is (800-500-100)/2 = 100, giving 200 to 600. If it overflows only one edge, the
		// other edge is snapped flush.
		if (imageRect.top >= 0 && imageRect.bottom <= viewRect.height()) {
			deltaY = (viewRect.height() - imageRect.bottom - imageRect.top) / 2.0f;
		} else if (imageRect.top < 0 && imageRect.bottom > viewRect.height()) {
			// image overflows both vertical edges, no correction needed
		} else {
			if (imageRect.top > 0) {
				deltaY = -imageRect.top;
			} else {
				deltaY = viewRect.height() - imageRect.bottom;
			}
		}

		imageMatrix.postTranslate(deltaX, deltaY);
		setImageMatrix(imageMatrix);
	}

	/**
	 * Reads only the x scale; every postScale in this class uses equal x and y factors, so it
	 * stands for both axes.
	 */
	private float getCurrentScaleFactor() {
		final float[] matrixValues = new float[9];
		imageMatrix.getValues(matrixValues);

		return matrixValues[Matrix.MSCALE_X];
	}

	/**
	 * Gives the drawable's on-screen bounds by mapping its intrinsic size through the current
	 * matrix; with no drawable this is an empty rectangle at the origin.
	 */
	private RectF getImageMatrixRectF() {
		Matrix matrix = new Matrix();
		matrix.set(imageMatrix);

		Drawable d = getDrawable();
		RectF imageRect = new RectF();

		if (d != null) {
			imageRect.set(0.0F, 0.0F, d.getIntrinsicWidth(), d.getIntrinsicHeight());
			matrix.mapRect(imageRect);
		}

		return imageRect;
	}

	private Rect getViewRect() {
		// Padding is subtracted but the rectangle starts at 0,0, so edge checks compare against
		// the content size, not padded coordinates.
		int viewWidth = getMeasuredWidth() - this.getPaddingLeft() - this.getPaddingRight();
		int viewHeight = getMeasuredHeight() - this.getPaddingBottom() - this.getPaddingTop();
		return new Rect(0, 0, viewWidth, viewHeight);
	}

	/**
	 * Caps one zoom-in step. With a view 500 wide the threshold is 1000: an 800-wide image and
	 * step 1.5 give 1200, so the step becomes 1.25. With a current scale of 3.5 and maximum 4, 3.5
	 * × 1.25 exceeds 4, so it becomes 4/3.5 ≈ 1.14. At or above the threshold it returns 1, which
	 * onScale treats as no zoom.
	 */
	private float limitScale(float scale) {
		RectF rect = this.getImageMatrixRectF();
		float zoomThreshold = getViewRect().width() * 2;
		float currentScale = getCurrentScaleFactor();

		if (rect.width() < zoomThreshold) {
			if (rect.width() * scale >= zoomThreshold) {
				scale = zoomThreshold / rect.width();
			}

			if (currentScale * scale > maxScaleFactor) {
				scale = maxScaleFactor / currentScale;
			}
		} else {
			scale = 1.0f;
		}

		return scale;
	}

	private void init(Context context) {
		this.setAutoFitRatio(false, 1.0F);
		this.setOnTouchListener(this);
		gestureDispatcher = new TouchDispatcher(context, this);
		ensureMatrixScaleType();
	}

	/**
	 * True when there is no drawable, or when the drawable at maximum scale is no wider than the
	 * content; for example 100 × 4 = 400 against 500.
	 */
	private boolean fitsWithinView() {
		Drawable drawable = getDrawable();
		return drawable == null || drawable.getIntrinsicWidth() * maxScaleFactor <= getViewRect().width();
	}

	private void ensureMatrixScaleType() {
		if (!ScaleType.MATRIX.equals(getScaleType())) {
			// With both scaling and translation off, the existing scale type is left alone.
			if (canTranslate || canScale) {
				setScaleType(ScaleType.MATRIX);
			}
		}
	}

	private void refreshLayout() {
		ensureMatrixScaleType();
		centerImage();
	}

	/**
	 * Translates the drawable's centre onto the view's centre, then scales about that point. A
	 * 2000×1000 drawable in a 1000×800 view shifts by (-500, -100) and scales by 0.5, filling the
	 * width. A 200-wide drawable with maximum 4 grows to 800, or to the view width if that is
	 * smaller.
	 */
	private void centerImage() {
		if (!canScale && !canTranslate) {
			return;
		}

		final Drawable drawable = getDrawable();
		if (drawable != null && imageMatrix != null) {
			imageMatrix.reset();

			final int viewWidth = getViewRect().width();
			final int viewHeight = getViewRect().height();
			final int drawableWidth = drawable.getIntrinsicWidth();
			final int drawableHeight = drawable.getIntrinsicHeight();

			float deltaX = (viewWidth - drawableWidth) / 2f;
			float deltaY = (viewHeight - drawableHeight) / 2f;
			imageMatrix.postTranslate(deltaX, deltaY);

			float scaleFactor = 1.0F;
			if (drawableWidth > viewWidth) {
				scaleFactor = viewWidth / (float) drawableWidth;
				imageMatrix.postScale(scaleFactor, scaleFactor, viewWidth / 2f, viewHeight / 2f);
			} else {
				// enlarge by up to maxScaleFactor, but no wider than the view
				int realWidth = maxScaleFactor * drawableWidth;
				realWidth = realWidth >= viewWidth ? viewWidth : realWidth;
				scaleFactor = realWidth / (float) drawableWidth;
				imageMatrix.postScale(scaleFactor, scaleFactor, viewWidth / 2f, viewHeight / 2f);
			}
		}

		// The matrix is applied even when there is no drawable.
		setImageMatrix(imageMatrix);
	}

	@Override
	public void onScaleEnd(float scaleFactor, float centerX, float centerY) {

	}

	@Override
	public void onSingleTapUp(MotionEvent e) {
		if (singleClickListener != null) {
			singleClickListener.onClick(this);
		}
	}

	@Override
	public void onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		// GestureDetector reports the previous position minus the current one, so the distances
		// are negated to move the image with the finger.
		if (canTranslate && getDrawable() != null) {
			distanceX = canScrollHorizontally() ? distanceX : 0;
			distanceY = canScrollVertically() ? distanceY : 0;
			imageMatrix.postTranslate(-distanceX, -distanceY);
			setImageMatrix(imageMatrix);
			constrainTranslation();
		}
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		getViewTreeObserver().addOnGlobalLayoutListener(this);
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Before Jelly Bean only the older removeGlobalOnLayoutListener name exists.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
			getViewTreeObserver().removeGlobalOnLayoutListener(this);
		} else {
			getViewTreeObserver().removeOnGlobalLayoutListener(this);
		}
		imageMatrix.reset();
	}

	@Override
	public void onFling(float focusX, float focusY, float velocityX, float velocityY) {
		if (canTranslate && getDrawable() != null) {
			// Velocity in pixels per second becomes a single immediate jump: 2000 px/s moves 20
			// pixels, with no animation.
			final float distanceTimeFactor = 0.01f;
			float dx = canScrollHorizontally() ? distanceTimeFactor * velocityX : 0;
			float dy = canScrollVertically() ? distanceTimeFactor * velocityY : 0;
			imageMatrix.postTranslate(dx, dy);
			setImageMatrix(imageMatrix);
			constrainTranslation();
		}
	}

	@Override
	public void onGlobalLayout() {
		// Runs after every layout pass, so centerImage resets any zoom each time.
		refreshLayout();
	}

	@Override
	public void onScale(float scaleFactor, float centerX, float centerY) {
		if (canScale && getDrawable() != null) {
			float currentScale = getCurrentScaleFactor();
			// applyScale is a flag; the scale is applied only when it is true.
			boolean applyScale = false;
			RectF imageRect = getImageMatrixRectF();
			Rect viewRect = getViewRect();
			// Zooming in applies only if limitScale leaves a factor above 1. The focus is moved to
			// the view centre vertically when the image is shorter than the view, and horizontally
			// when even the maximum-scaled drawable fits.
			if (scaleFactor > 1.0F) {
				scaleFactor = limitScale(scaleFactor);
				applyScale = scaleFactor > 1.0f;
				if (imageRect.height() < viewRect.height()) {
					centerY = viewRect.height() / 2.0f;
				}

				if (fitsWithinView()) {
					centerX = viewRect.width() / 2.0f;
				}
			} else {
				// Zooming out with a small drawable uses the gesture's factor about the view
				// centre, but only while the x scale is above 1.
				if (fitsWithinView()) {
					if (currentScale > 1.0f) {
						centerX = viewRect.width() / 2.0f;
						centerY = viewRect.height() / 2.0f;
						applyScale = true;
					}
				} else {
					// Otherwise it shrinks only a wider-than-view image, raising the factor so the
					// width stays at least the view width: 1200 wide in a 1000 view with 0.8 gives
					// 960, so the factor becomes 1000/1200 ≈ 0.83.
					if (imageRect.width() > viewRect.width()) {
						scaleFactor = imageRect.width() * scaleFactor <= viewRect.width() ?
								viewRect.width() / imageRect.width() : scaleFactor;
						applyScale = true;
					}
				}
			}

			if (applyScale) {
				imageMatrix.postScale(scaleFactor, scaleFactor, centerX, centerY);
				setImageMatrix(imageMatrix);
				constrainTranslation();
			}
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Consumes the event whenever either detector reports handling it.
		return this.gestureDispatcher.onTouchEvent(event);
	}

	public void setCanScale(boolean canScale) {
		this.canScale = canScale;
	}

	public void setCanTranslate(boolean canTranslate) {
		this.canTranslate = canTranslate;
	}

	@Override
	public void setImageDrawable(Drawable drawable) {
		super.setImageDrawable(drawable);
		// A null drawable leaves the current matrix in place.
		if (drawable != null) {
			refreshLayout();
		}
	}

	public void setMaxScaleFactor(int scaleFactor) {
		maxScaleFactor = clampMaxScale(scaleFactor);
	}

	public void setOnSingleClickListener(OnClickListener listener) {
		this.singleClickListener = listener;
	}

	/**
	 * Turns raw touch events into zoom, scroll, fling and tap callbacks on a ZoomListener.
	 */
	private static class TouchDispatcher {
		private Context context;
		private GestureDetector gestureDetector;
		private ZoomListener listener;
		private ScaleGestureDetector scaleDetector;

		TouchDispatcher(Context context, ZoomListener listener) {
			this.context = context;
			this.listener = listener;
			this.scaleDetector = new ScaleGestureDetector(this.context, new
					ScaleGestureDetector.SimpleOnScaleGestureListener() {
						public boolean onScale(ScaleGestureDetector detector) {
							if (TouchDispatcher.this.listener != null) {
								TouchDispatcher.this.listener.onScale(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
							}

							return true;
						}

						public void onScaleEnd(ScaleGestureDetector detector) {
							super.onScaleEnd(detector);
							if (TouchDispatcher.this.listener != null) {
								TouchDispatcher.this.listener.onScaleEnd(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
							}

						}
					});
			this.gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
				public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
					if (TouchDispatcher.this.listener != null) {
						TouchDispatcher.this.listener.onFling(e2.getX(), e2.getY(), velocityX, velocityY);
					}

					return true;
				}

				public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
					if (TouchDispatcher.this.listener != null) {
						TouchDispatcher.this.listener.onScroll(e1, e2, distanceX, distanceY);
					}

					return true;
				}

				public boolean onSingleTapUp(MotionEvent e) {
					if (TouchDispatcher.this.listener != null) {
						TouchDispatcher.this.listener.onSingleTapUp(e);
					}

					return true;
				}
			});
		}

		boolean onTouchEvent(MotionEvent event) {
			// Both detectors are called into separate variables before combining them, so the
			// gesture detector still sees every event while a pinch is in progress.
			boolean scale = this.scaleDetector.onTouchEvent(event);
			boolean gesture = this.gestureDetector.onTouchEvent(event);
			return scale || gesture;
		}
	}
}
