/*
 * Guide overlay that darkens the whole window except for a cut-out around a target view, with an
 * optional tip view beside it. show attaches the overlay to the activity's decor view and listens
 * for global layout on the target. Once the target has a non-zero size, onGlobalLayout records its
 * centre in window coordinates and a default radius and adds the tip view, after which onDraw
 * paints the mask. removeFromWindow undoes the attachment and reset clears the measured state.
 * Builder shows a list of guides one at a time and advances on each click.
 */
package com.bratavik.android.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 引导页
 */
public class GuideView extends RelativeLayout implements ViewTreeObserver.OnGlobalLayoutListener {
    private static final String TAG = GuideView.class.getSimpleName();
    private View targetView;
    private Context context;
    private View tipView;
    private Paint clearPaint;
    private Paint overlayPaint;
    /**
     * Centre of the target in window coordinates, {x, y}; null until the target is first measured.
     */
    private int[] targetCenter;
    /**
     * Gates onDraw and the one-time setup in onGlobalLayout.
     */
    private boolean isTargetMeasured;
    private int tipOffsetY;
    private int tipOffsetX;
    private int radius;
    private int overlayColor;
    private int overlayAlpha;

    /**
     * 1 circle, 2 oval, 3 rounded rectangle around the target; any other value draws a circle.
     */
    private int shape;
    private Canvas maskCanvas;
    private Bitmap maskBitmap;

    private int cornerRadius;

    /**
     * Margins place the tip's top-left corner at the target centre plus the offsets: a centre of
     * (200, 300) with offsets (0, 60) puts it at (200, 360). The tip is first detached from any
     * earlier parent, because a view can have only one parent.
     */
    private void addTipView() {
        if (tipView != null) {
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);

            lp.setMargins(targetCenter[0] + tipOffsetX,
                    targetCenter[1] + tipOffsetY, 0, 0);
            ViewGroup parent = (ViewGroup) tipView.getParent();
            if (parent != null) {
                parent.removeView(tipView);
            }
            addView(tipView, lp);
        }
    }

    /**
     * The mask bitmap is allocated once at the canvas size and reused until reset. Each frame it
     * is filled with the overlay paint, then a hole is punched with a CLEAR xfermode, so the
     * target shows through when the bitmap is drawn.
     */
    private void drawOverlay(Canvas canvas) {

        if (maskCanvas == null) {
            maskBitmap = Bitmap.createBitmap(canvas.getWidth(), canvas.getHeight(), Bitmap.Config.ARGB_8888);
            maskCanvas = new Canvas(maskBitmap);
        }

        if (overlayPaint == null) {
            overlayPaint = new Paint();
        }
        // A colour of 0 keeps the paint's current colour. Alpha is set after the colour because
        // setColor also replaces alpha.
        if (overlayColor != 0) {
            overlayPaint.setColor(overlayColor);
        }
        overlayPaint.setAlpha(overlayAlpha);
        // Wipes the previous frame so an old hole does not stay open.
        maskCanvas.drawColor(0, PorterDuff.Mode.CLEAR);
        maskCanvas.drawRect(0, 0, maskCanvas.getWidth(), maskCanvas.getHeight(), overlayPaint);

        if (clearPaint == null) {
            clearPaint = new Paint();
            PorterDuffXfermode xfermode = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);
            clearPaint.setXfermode(xfermode);
            clearPaint.setAntiAlias(true);
        }

        RectF oval = new RectF();
        switch (shape) {
            case 1:
                maskCanvas.drawCircle(targetCenter[0], targetCenter[1], radius, clearPaint);
                break;
            // The oval and the rounded rectangle pad the target's bounds by 10 px on each side: a
            // 100x40 target centred at (200, 300) gives left 140, top 270, right 260, bottom 330.
            case 2:
                oval.left = targetCenter[0] - targetView.getWidth() / 2 - 10;
                oval.top = targetCenter[1] - targetView.getHeight() / 2 - 10;
                oval.right = targetCenter[0] + targetView.getWidth() / 2 + 10;
                oval.bottom = targetCenter[1] + targetView.getHeight() / 2 + 10;
                maskCanvas.drawOval(oval, clearPaint);
                break;
            case 3:
                oval.left = targetCenter[0] - targetView.getWidth() / 2 - 10;
                oval.top = targetCenter[1] - targetView.getHeight() / 2 - 10;
                oval.right = targetCenter[0] + targetView.getWidth() / 2 + 10;
                oval.bottom = targetCenter[1] + targetView.getHeight() / 2 + 10;
                maskCanvas.drawRoundRect(oval, cornerRadius, cornerRadius, clearPaint);
                break;
            default:
                maskCanvas.drawCircle(targetCenter[0], targetCenter[1], radius, clearPaint);
        }
        canvas.drawBitmap(maskBitmap, 0, 0, overlayPaint);
    }

    /**
     * The layout listener is removed before detaching, so no further callbacks reach this view.
     * The decor view must be the FrameLayout that the cast expects, and reset then recycles the
     * mask bitmap.
     */
    private void removeFromWindow() {
        targetView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        removeAllViews();
        ViewGroup parent = ((FrameLayout) ((Activity) context).getWindow().getDecorView());
        parent.removeView(this);
        reset();
    }

    /**
     * tipView, targetView, shape, colour and alpha are kept. The centre, radius, paints and mask
     * are rebuilt on the next layout and draw, and the tip offsets return to 0.
     */
    private void reset() {
        this.tipOffsetY = 0;
        this.tipOffsetX = 0;
        this.radius = 0;
        this.clearPaint = null;
        this.overlayPaint = null;
        this.isTargetMeasured = false;
        this.targetCenter = null;
        this.maskCanvas = null;
        if (maskBitmap != null) {
            maskBitmap.recycle();
            maskBitmap = null;
        }
    }

    /**
     * context must be an Activity for the decor-view cast. Setting a background makes Android call
     * this ViewGroup's onDraw, which it skips when there is none. Removing the view from any
     * current parent first avoids adding it to two parents.
     */
    private void attachToWindow() {
        if (targetView != null) {
            targetView.getViewTreeObserver().addOnGlobalLayoutListener(this);
        }
        setBackgroundResource(android.R.color.transparent);
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null) {
            parent.removeView(this);
        }
        parent = (FrameLayout) ((Activity) context).getWindow().getDecorView();
        parent.addView(this);
    }

    /**
     * Returns -1 until the target is measured; otherwise half the larger side plus 8, so a 100x40
     * target gives 58.
     */
    private int getTargetViewRadius() {
        if (isTargetMeasured == false) {
            return -1;
        }
        int[] size = getTargetViewSize();
        int width = size[0];
        int height = size[1];
        return Math.max(width, height) / 2 + 8;
    }

    private int[] getTargetViewSize() {
        int[] size = new int[]{-1, -1};
        if (isTargetMeasured == false) {
            return size;
        }
        size[0] = targetView.getWidth();
        size[1] = targetView.getHeight();
        return size;
    }

    protected GuideView(Context context) {
        super(context);
        this.context = context;
    }

    public void show() {
        if (targetView != null) {
            attachToWindow();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isTargetMeasured == false) {
            return;
        }
        if (targetView == null) {
            return;
        }
        drawOverlay(canvas);
    }

    @Override
    public void onGlobalLayout() {
        if (isTargetMeasured) return;
        if (targetView.getHeight() <= 0 || targetView.getWidth() <= 0) return;
        isTargetMeasured = true;
        if (targetCenter == null) {
            int location[] = new int[2];
            targetView.getLocationInWindow(location);
            targetCenter = new int[]{location[0] + targetView.getWidth() / 2, location[1] + targetView.getHeight() / 2};
        }
        if (radius == 0) {
            radius = getTargetViewRadius();
        }
        addTipView();
    }


    /**
     * Shows the guides in list order. Each click removes the current guide and shows the next;
     * after the last one the list is cleared and dropped.
     */
    public static class Builder implements OnClickListener {

        private List<GuideView> guides = new ArrayList<>();
        private int currentIndex = 0;

        public Builder(Context context) {
            this(context, 0, 0.0F);
        }

        public Builder(Context context, int flags, float factor) {
        }

        private void showNextGuide() {
            // The current guide is removed before the index moves on, so currentIndex then names
            // the guide about to be shown.
            guides.get(currentIndex).removeFromWindow();
            currentIndex += 1;
            show();
        }

        public void show() {
            if (currentIndex < guides.size()) {
                guides.get(currentIndex).show();
            } else {
                guides.clear();
                guides = null;
            }
        }

        @Override
        public void onClick(View v) {
            showNextGuide();
        }
    }
}
