/*
 * Draws a shadow behind its children by painting an inset rectangle or circle with a transparent
 * paint that carries a shadow layer. onMeasure derives that shape and the view's padding from the
 * flagged sides, the radius and the offsets. onDraw paints the shape before the children are
 * drawn, so the shadow sits beneath them. The setters change a field and request both layout and
 * redraw, because the radius also feeds the padding.
 */
package cmt.chinaway.com.lite.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import cmt.chinaway.com.lite.R;

public class ShadowLayout extends RelativeLayout {

    private Paint shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private RectF shadowRect = new RectF();

    private int shadowColor = 0x0;
    private float shadowRadius = 0.0f;
    private float shadowOffsetX = 0.0f;
    private float shadowOffsetY = 0.0f;
    // Bit flags of the shadowed sides: 0x1 left, 0x10 top, 0x100 right, 0x1000 bottom
    private int shadowGravity = 0x1111;
    private int shadowShape = SHAPE_RECT;

    private static final int SHAPE_RECT = 1;
    private static final int SHAPE_OVAL = 1 << 4;


    public ShadowLayout(Context context) {
        this(context, null);
    }

    public ShadowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShadowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(attrs);
    }

    /**
     * Adds 0.5 but returns a float without rounding, so dpToPx(0) is 0.5 px. The attribute
     * defaults for radius and offsets are therefore 0.5 px rather than 0.
     */
    private float dpToPx(float dp) {
        return dp * getContext().getResources().getDisplayMetrics().density + 0.5f;
    }

    private void initAttributes(AttributeSet attrs) {
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        // A ViewGroup skips onDraw unless this flag is cleared, so without it no shadow would
        // appear.
        setWillNotDraw(false);

        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.ShadowLayout);
        if (typedArray != null) {
            shadowColor = typedArray.getColor(R.styleable.ShadowLayout_shadowColor,
                    getContext().getResources().getColor(android.R.color.black));
            shadowRadius = typedArray.getDimension(R.styleable.ShadowLayout_shadowRadius,
                    dpToPx(0.0f));
            shadowOffsetX = typedArray.getDimension(R.styleable.ShadowLayout_shadowOffsetX,
                    dpToPx(0.0f));
            shadowOffsetY = typedArray.getDimension(R.styleable.ShadowLayout_shadowOffsetY,
                    dpToPx(0.0f));
            shadowGravity = typedArray.getInt(R.styleable.ShadowLayout_shadowSide,
                    0x1111);
            shadowShape = typedArray.getInt(R.styleable.ShadowLayout_shadowShape,
                    SHAPE_RECT);
            typedArray.recycle();
        }

        updateShadowPaint();
    }

    private void updateShadowPaint() {
        shadowPaint.reset();
        shadowPaint.setAntiAlias(true);
        shadowPaint.setColor(Color.TRANSPARENT);
        shadowPaint.setShadowLayer(shadowRadius, shadowOffsetX, shadowOffsetY, shadowColor);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The paint is rebuilt on every draw so that a changed color, radius or offset takes
        // effect. A shadowShape other than the two constants draws nothing.
        updateShadowPaint();

        switch (shadowShape) {
            case SHAPE_RECT:
                canvas.drawRect(shadowRect, shadowPaint);
                break;
            case SHAPE_OVAL:
                // The circle is centered in the rectangle with a radius of half its shorter side,
                // so a wide layout still gets a circle, not an ellipse.
                canvas.drawCircle(shadowRect.centerX(), shadowRect.centerY(), Math.min(shadowRect.width(), shadowRect.height()) / 2, shadowPaint);
                break;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Example: at density 2 with a 4 px radius and all four sides flagged, shadowSize is 4 +
        // 10.5 = 14.5. Each padding is truncated to 14, while the rectangle is inset by 14.5 on
        // every side.
        float shadowSize = shadowRadius + dpToPx(5.0f);
        float rectL = 0.0f, rectT = 0.0f,
                rectR = getMeasuredWidth(),
                rectB = getMeasuredHeight();
        int paddingLeft = 0, paddingTop = 0, paddingRight = 0, paddingBottom = 0;

        if ((shadowGravity & 0x1) == 0x1) {
            paddingLeft = (int) shadowSize;
            rectL += shadowSize;
        }

        if ((shadowGravity & 0x10) == 0x10) {
            paddingTop = (int) shadowSize;
            rectT += shadowSize;
        }

        if ((shadowGravity & 0x100) == 0x100) {
            paddingRight = (int) shadowSize;
            rectR = getMeasuredWidth() - shadowSize;
        }

        if ((shadowGravity & 0x1000) == 0x1000) {
            paddingBottom = (int) shadowSize;
            rectB = getMeasuredHeight() - shadowSize;
        }

        // Offsets pull in the rectangle's bottom and right edges and add their truncated value to
        // that padding. A 0.5 px default offset moves the edge but adds 0 to the padding.
        if (shadowOffsetY != 0) {
            rectB -= shadowOffsetY;

            paddingBottom += (int) shadowOffsetY;
        }
        if (shadowOffsetX != 0) {
            rectR -= shadowOffsetX;

            paddingRight += (int) shadowOffsetX;
        }

        shadowRect.left = rectL;
        shadowRect.right = rectR;
        shadowRect.top = rectT;
        shadowRect.bottom = rectB;

        // Padding is overwritten on every measure, so padding set in XML or elsewhere in code does
        // not survive.
        setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
    }


    public void setShadowColor(int color){
        shadowColor = color;
        requestLayout();
        postInvalidate();
    }

    public void setShadowRadius(float f){
        this.shadowRadius = f;
        requestLayout();
        postInvalidate();
    }

}
