/*
 * A ScrollView that lets its first child be dragged past the top or bottom edge and springs it
 * back on release. onLayout records the child's resting bounds. On finger down, dispatchTouchEvent
 * notes whether the content sits at an edge; while the finger pulls outward from that edge, it
 * shifts the child by a damped share of the drag. On up or cancel it animates the child back and
 * restores its layout, and every event still goes on to normal ScrollView handling.
 */
package cmt.chinaway.com.lite.module.main.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ScrollView;

/**
 * 可以回弹（自定义）的滑动控件
 */
public class ReboundScrollView extends ScrollView {

    private View childView;
    private Rect originalRect = new Rect();
    private float downY;
    private boolean atTop = false;
    private boolean atBottom = false;
    private boolean pulled = false;

    public ReboundScrollView(Context context) {
        super(context);
    }

    public ReboundScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        // Only the first child is tracked, and with no child every touch falls straight through to
        // ScrollView.
        if (getChildCount() > 0) {
            childView = getChildAt(0);
        }
        super.onFinishInflate();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (childView == null) {
            return;
        }
        // These are the bounds the child is offset from while pulled and restored to on release.
        originalRect.set(childView.getLeft(), childView.getTop(),
                childView.getRight(), childView.getBottom());
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (childView == null) {
            return super.dispatchTouchEvent(ev);
        }
        int eventAction = ev.getAction();
        switch (eventAction) {
            case MotionEvent.ACTION_DOWN:
                // Edge state is sampled at touch-down, so a pull only starts if the gesture began
                // at an edge or reaches one while moving.
                atTop = isAtTop();
                atBottom = isAtBottom();
                downY = ev.getY();
                break;

            case MotionEvent.ACTION_MOVE:
                if (atTop || atBottom) {
                    int distanceY = (int) (ev.getY() - downY);
                    // A pull counts when dragging down at the top or up at the bottom; when the
                    // content fits inside the view both flags hold, so either direction counts.
                    boolean doAnimation = atTop && distanceY > 0 || atBottom && distanceY < 0 || atBottom && atTop;
                    if (doAnimation) {
                        // For example, a 100-pixel drag moves the child 60 pixels.
                        int offset = (int) (distanceY * 0.6f); // 0.6f是手指拉动滑动条的阻力
                        childView.layout(originalRect.left, originalRect.top + offset,
                                originalRect.right, originalRect.bottom + offset);
                        pulled = true;
                    }
                } else {
                    // Not at an edge yet, so the start point follows the finger and the pull is
                    // measured from where the edge is reached.
                    downY = ev.getY();
                    atTop = isAtTop();
                    atBottom = isAtBottom();
                }
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pulled) {
                    // Starts a 200 ms slide and resets the child to its stored bounds, then clears
                    // the flags so the next gesture starts fresh.
                    TranslateAnimation animation = new TranslateAnimation(
                            0, 0, childView.getTop(), originalRect.top);
                    animation.setDuration(200);
                    childView.startAnimation(animation);
                    childView.layout(originalRect.left, originalRect.top,
                            originalRect.right, originalRect.bottom);
                    atTop = false;
                    atBottom = false;
                    pulled = false;
                }
                break;
            default:
                break;
        }

        return super.dispatchTouchEvent(ev);
    }

    private boolean isAtTop() {
        // True when scrolled to zero, or when the child's height is less than the view height plus
        // the scroll offset.
        return getScrollY() == 0 || childView.getHeight() < getHeight() + getScrollY();
    }

    private boolean isAtBottom() {
        // True once the visible bottom reaches the child's bottom; for example, a child of 1000 in
        // a 600 view at scrollY 400 gives 1000 <= 1000.
        return childView.getHeight() <= getHeight() + getScrollY();
    }
}
