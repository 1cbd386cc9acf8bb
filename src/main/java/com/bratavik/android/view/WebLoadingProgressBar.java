/*
 * Draws a rounded progress bar whose filled width is the progress percentage of the view's width.
 * A white-to-purple gradient is stretched over the filled part only. setProgress caps the value at
 * 100 and uses postInvalidate, so it can be called from threads other than the UI thread.
 */
package com.bratavik.android.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import app.util.DisplayUtils;

public class WebLoadingProgressBar extends View {
    private Paint paint;
    private RectF rect;
    private float progress;
    private int startColor = Color.parseColor("#FFFFFF");
    private int endColor = Color.parseColor("#9767FF");
    private float cornerRadius;

    public WebLoadingProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint(context);
    }


    public WebLoadingProgressBar(Context context) {
        super(context);
        initPaint(context);
    }

    private WebLoadingProgressBar initPaint(Context context) {
        paint = new Paint();
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);

        // The 2 dp radius is converted once through DisplayUtils.dipToPx and reused on every draw.
        cornerRadius = DisplayUtils.dipToPx(context, 2.0F);
        return this;
    }

    @SuppressLint("DrawAllocation")
    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        // Progress is a percentage; for example, 40 on a 500 px wide view fills 200 px.
        float ratio = progress / 100;
        float viewWidth = width * ratio;
        // The gradient ends at the filled edge, so the full color range always spans the bar, and
        // it has to be rebuilt each draw because that edge moves; hence the DrawAllocation
        // suppression.
        LinearGradient gradient = new LinearGradient(0, 0, viewWidth, height, startColor, endColor, Shader.TileMode.CLAMP);
        paint.setShader(gradient);

        // The float-coordinate overload exists only from API 21; older versions take the RectF
        // path.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) { // 浮点坐标的 drawRoundRect 需要 API 21
            canvas.drawRoundRect(0, 0, viewWidth, height, cornerRadius, cornerRadius, paint);
        } else {
            // On older versions one RectF is created on the first draw and reused afterwards.
            if (rect==null) {
                rect = new RectF(0, 0, viewWidth, height);
            } else {
                rect.set(0, 0, viewWidth, height);
            }
            canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);
        }
    }

    public void setProgress(float progress) {
        // Values above 100 are capped so the bar never exceeds the view's width.
        this.progress = progress > 100 ? 100 : progress;
        postInvalidate();
    }

}
