/*
 * Gives touch feedback by fading the view to 0.8 alpha while pressed and back to 1 on release or
 * cancel. It clicks only when the finger lifts while the view is still pressed. Returning true for
 * every event consumes the gesture, so the view's own onTouchEvent does not run.
 */
package cmt.chinaway.com.lite.component;

import android.view.MotionEvent;
import android.view.View;

public class PressFeedbackTouchListener implements View.OnTouchListener {

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                v.animate().alpha(0.8f).setDuration(100);
                v.setPressed(true);

                break;
            }
            case MotionEvent.ACTION_UP:{
                v.animate().alpha(1f).setDuration(100);
                if (v.isPressed()) {
                    v.performClick();
                    v.setPressed(false);
                }
                break;
            }
            case MotionEvent.ACTION_CANCEL: {
                v.setPressed(false);
                v.animate().alpha(1f).setDuration(100);
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                float x = event.getX();
                float y = event.getY();

                // Coordinates are view-local and the bounds are strict, so the very edge counts as
                // outside. Sliding out clears pressed, which stops the click on ACTION_UP.
                boolean isInside = (x > 0 && x < v.getWidth() && y > 0 && y < v.getHeight());
                if (v.isPressed() != isInside) {
                    v.setPressed(isInside);
                }

                v.animate().alpha(0.8f).setDuration(100);

                break;
            }
        }
        return true;
    }

}
