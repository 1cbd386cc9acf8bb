// Stand-in for binioter's GuideView (com.blog.www.guideview), the app's copy: a dimming mask over the
// activity that leaves the target view lit and places the components around it. h(int) is the copy's
// own member (no upstream name): the view with that id in the shown guide dismisses it when tapped.
package com.blog.www.guideview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class Guide {

    private final GuideBuilder mConfig;
    private boolean mShouldCheckLocInWindow = true;
    private MaskView mMaskView;

    Guide(GuideBuilder config) {
        mConfig = config;
    }

    public void setShouldCheckLocInWindow(boolean set) {
        mShouldCheckLocInWindow = set;
    }

    public void show(Activity activity) {
        ViewGroup content = (ViewGroup) activity.getWindow().getDecorView();
        mMaskView = new MaskView(activity);
        int[] loc = new int[2];
        int[] parentLoc = new int[2];
        View target = mConfig.targetView;
        if (mShouldCheckLocInWindow) {
            target.getLocationInWindow(loc);
            content.getLocationInWindow(parentLoc);
        } else {
            target.getLocationOnScreen(loc);
            content.getLocationOnScreen(parentLoc);
        }
        int left = loc[0] - parentLoc[0];
        int top = loc[1] - parentLoc[1];
        mMaskView.targetRect.set(left, top, left + target.getWidth(), top + target.getHeight());
        LayoutInflater inflater = activity.getLayoutInflater();
        for (Component component : mConfig.components) {
            View view = component.getView(inflater);
            view.setTag(component);
            mMaskView.addView(view);
        }
        content.addView(mMaskView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        if (mConfig.listener != null) {
            mConfig.listener.onShown();
        }
    }

    public void h(int viewId) {
        View view = mMaskView == null ? null : mMaskView.findViewById(viewId);
        if (view != null) {
            view.setOnClickListener(v -> dismiss());
        }
    }

    public void dismiss() {
        if (mMaskView == null || mMaskView.getParent() == null) {
            return;
        }
        ((ViewGroup) mMaskView.getParent()).removeView(mMaskView);
        mMaskView = null;
        if (mConfig.listener != null) {
            mConfig.listener.onDismiss();
        }
    }

    private class MaskView extends FrameLayout {

        final Rect targetRect = new Rect();
        private final Paint mClearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        MaskView(Context context) {
            super(context);
            setWillNotDraw(false);
            setLayerType(LAYER_TYPE_SOFTWARE, null);
            mClearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        }

        @Override
        protected void onDraw(Canvas canvas) {
            canvas.drawColor(Color.argb(mConfig.alpha, 0, 0, 0));
            if (!mConfig.overlayTarget) {
                canvas.drawRect(targetRect, mClearPaint);
            }
        }

        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            float density = getResources().getDisplayMetrics().density;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                Component c = (Component) child.getTag();
                int w = child.getMeasuredWidth();
                int h = child.getMeasuredHeight();
                int x;
                int y;
                switch (c.getAnchor()) {
                    case Component.ANCHOR_LEFT:
                        x = targetRect.left - w;
                        y = fit(c.getFitPosition(), targetRect.top, targetRect.bottom, h);
                        break;
                    case Component.ANCHOR_RIGHT:
                        x = targetRect.right;
                        y = fit(c.getFitPosition(), targetRect.top, targetRect.bottom, h);
                        break;
                    case Component.ANCHOR_TOP:
                        x = fit(c.getFitPosition(), targetRect.left, targetRect.right, w);
                        y = targetRect.top - h;
                        break;
                    case Component.ANCHOR_BOTTOM:
                        x = fit(c.getFitPosition(), targetRect.left, targetRect.right, w);
                        y = targetRect.bottom;
                        break;
                    default:
                        x = fit(Component.FIT_CENTER, targetRect.left, targetRect.right, w);
                        y = fit(Component.FIT_CENTER, targetRect.top, targetRect.bottom, h);
                        break;
                }
                x += (int) (c.getXOffset() * density);
                y += (int) (c.getYOffset() * density);
                child.layout(x, y, x + w, y + h);
            }
        }

        private int fit(int fitPosition, int start, int end, int size) {
            switch (fitPosition) {
                case Component.FIT_END:
                    return end - size;
                case Component.FIT_CENTER:
                    return (start + end - size) / 2;
                default:
                    return start;
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (event.getActionMasked() == MotionEvent.ACTION_UP && mConfig.autoDismiss) {
                dismiss();
            }
            // Touches reach the views below only when the mask lets them through.
            return !mConfig.outsideTouchable;
        }
    }
}
