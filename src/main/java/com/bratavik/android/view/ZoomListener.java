package com.bratavik.android.view;

import android.view.MotionEvent;

/**
 * Receives the scale and gesture events that ZoomPhotoView's touch dispatcher detects.
 */
public interface ZoomListener {
    void onScale(float scaleFactor, float centerX, float centerY);

    void onScaleEnd(float scaleFactor, float centerX, float centerY);

    void onSingleTapUp(MotionEvent e);

    void onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY);

    void onFling(float focusX, float focusY, float velocityX, float velocityY);
}
