/*
 * Draws a rounded badge with an optional border and one line of text above a RelativeLayout's
 * children, at one of four corners. Text, sizes, colours and the anchor corner are read once from
 * attributes into fields and three Paint objects. dispatchDraw then calls drawBadge, which
 * measures the text, gets bounds from computeBadgeRect, and fills, strokes and writes the text.
 * Nothing is drawn when the text is null or the anchor code is unknown.
 */
package com.bratavik.android.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import app.resource.ColorResources;
import app.resource.Styleable;

/**
 * 支持指定大小，位置，背景色和边框的BadgeView
 *
 * @attr ref Styleable#BadgeView_badgeText
 * @attr ref Styleable#BadgeView_badgeMarginHorizon
 * @attr ref Styleable#BadgeView_badgeMarginVertical
 * @attr ref Styleable#BadgeView_badgePaddingHorizon
 * @attr ref Styleable#BadgeView_badgePaddingVertical
 * @attr ref Styleable#BadgeView_badgeBorderWidth
 * @attr ref Styleable#BadgeView_badgeBorderColor
 * @attr ref Styleable#BadgeView_badgeBgColor
 * @attr ref Styleable#BadgeView_badgeTextSize
 * @attr ref Styleable#BadgeView_badgeTextColor
 * @attr ref Styleable#BadgeView_badgeAnchorPosition
 */
public class BadgeView extends RelativeLayout {

    public static final String TAG = BadgeView.class.getSimpleName();

    /**
     * 默认背景色
     */
    public static final int DEFAULT_BG_COLOR = ColorResources.color_style_k;

    /**
     * Pixel size, also used as the text height in the bounds calculation.
     */
    private int textSize;
    private int textColor;
    private int backgroundColor;
    private int borderColor;
    private String text;
    private int borderWidth;
    private int anchorPosition;
    private int marginHorizontal, marginVertical;
    /**
     * Each holds the total padding across the badge in one direction: twice the attribute value
     * plus the border width.
     */
    private float paddingHorizontal, paddingVertical;

    private Paint backgroundPaint;
    private Paint textPaint;
    private Paint borderPaint;

    public BadgeView(Context context) {
        this(context, null);
    }

    public BadgeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BadgeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    private void drawBadge(Canvas canvas) {
        if (text == null) {
            return;
        }

        // Get text attributes
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        float textWidth = textPaint.measureText(text);

        // Compute badge bounds
        RectF rect = computeBadgeRect(textWidth);

        // Draw rectangle
        if (rect.width() > 0) {
            // A corner radius of half the height rounds the short ends fully, giving a pill shape,
            // or a circle when width equals height.
            canvas.drawRoundRect(rect, rect.height() / 2, rect.height() / 2, backgroundPaint);

            if (borderWidth > 0) {
                canvas.drawRoundRect(rect, rect.height() / 2, rect.height() / 2, borderPaint);
            }

            // The x value centres the measured text width. Subtracting the mean of the font's top
            // and bottom from the centre y puts the glyphs in the vertical middle, then 2 pixels
            // higher.
            canvas.drawText(
                    text,
                    rect.centerX() - textWidth / 2,
                    rect.centerY() - (fontMetrics.top + fontMetrics.bottom) / 2 - 2,
                    textPaint);
        }
    }

    /**
     * 根据锚定位置计算BadgeView背景区域
     */
    private RectF computeBadgeRect(float textWidth) {
        float left;
        float top;
        float right;
        float bottom;

        // A stroke is centred on the rect edge, so half the border width lies outside the fill.
        int borderRadius = borderWidth / 2;
        switch (anchorPosition) {
            case 0: // 左上
                left = marginHorizontal + borderRadius;
                top = marginVertical + borderRadius;
                right = marginHorizontal + textWidth + paddingHorizontal + borderRadius;
                bottom = marginVertical + textSize + paddingVertical + borderRadius;

                // Keeps the badge at least as wide as it is tall. With no margins or border,
                // textWidth 4, horizontal padding 20, textSize 12 and vertical padding 14 give 24
                // wide by 26 tall, so right grows by 2 to make a circle.
                if (right - left < bottom - top) {
                    right = right + (bottom - top) - (right - left);
                }
                break;
            case 2: // 右上
                // For example, view width 100, textWidth 8, padding 20 and no margin or border
                // give left 72 and right 100, flush with the right edge.
                left = getWidth() - textWidth - marginHorizontal - paddingHorizontal - borderRadius;
                top = marginVertical + borderRadius;
                right = textWidth + left + paddingHorizontal - borderRadius;
                bottom = marginVertical + textSize + paddingVertical + borderRadius;

                if (right - left < bottom - top) {
                    // For the right-hand corners the left edge moves out instead, so the right
                    // edge stays anchored.
                    left -= bottom - top - (right - left);
                }
                break;
            case 1: // 左下
                left = marginHorizontal + borderRadius;
                // Top is counted up from getHeight, so bottom works out to getHeight -
                // marginVertical - 2 * borderRadius.
                top = getHeight() - marginVertical - textSize - paddingVertical - borderRadius;
                right = marginHorizontal + textWidth + paddingHorizontal + borderRadius;
                bottom = textSize + top + paddingVertical - borderRadius;

                if (right - left < bottom - top) {
                    right = right + (bottom - top) - (right - left);
                }
                break;
            case 3: // 右下
                left = getWidth() - textWidth - marginHorizontal - paddingHorizontal - borderRadius;
                top = getHeight() - textSize - marginVertical - paddingVertical - borderRadius;
                right = textWidth + left + paddingHorizontal - borderRadius;
                bottom = textSize + top + paddingVertical - borderRadius;

                if (right - left < bottom - top) {
                    left -= bottom - top - (right - left);
                }
                break;
            default:
                // An unknown anchor code yields an empty rect, which drawBadge skips.
                left = right = 0;
                top = bottom = 0;
        }

        return new RectF(left, top, right, bottom);
    }

    /**
     * 初始化属性
     */
    private void initAttributes(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, Styleable.BadgeView);

        text = ta.getString(Styleable.BadgeView_badgeText);
        backgroundColor = ta.getColor(
                Styleable.BadgeView_badgeBgColor,
                context.getResources().getColor(DEFAULT_BG_COLOR));
        borderColor = ta.getColor(Styleable.BadgeView_badgeBorderColor, Color.TRANSPARENT);
        // The colour is transparent by default, so the text shows only when badgeTextColor is set.
        textColor = ta.getColor(Styleable.BadgeView_badgeTextColor, Color.TRANSPARENT);
        borderWidth = (int) ta.getDimension(Styleable.BadgeView_badgeBorderWidth, 0);
        // The default 12 is in raw pixels, and the cast truncates fractional sizes.
        textSize = (int) ta.getDimension(Styleable.BadgeView_badgeTextSize, 12);
        // 0:左上 1:左下 2:右上 3:右下
        anchorPosition = ta.getInt(Styleable.BadgeView_badgeAnchorPosition, 2);
        marginHorizontal = (int) ta.getDimension(Styleable.BadgeView_badgeMarginHorizon, 0);
        marginVertical = (int) ta.getDimension(Styleable.BadgeView_badgeMarginVertical, 0);
        // With the default 10 and no border this is 2 * 10 = 20.
        paddingHorizontal = 2 * ta.getDimension(Styleable.BadgeView_badgePaddingHorizon, 10) +
                borderWidth;
        paddingVertical = 2 * ta.getDimension(Styleable.BadgeView_badgePaddingVertical, 7) +
                borderWidth;

        ta.recycle();

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(textSize);
        textPaint.setColor(textColor);

        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backgroundPaint.setColor(backgroundColor);
        backgroundPaint.setStyle(Paint.Style.FILL);

        borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(borderColor);
        // The stroke width equals borderWidth, matching the half-width inset used in
        // computeBadgeRect.
        borderPaint.setStrokeWidth(borderWidth);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Drawing after the children puts the badge above them.
        super.dispatchDraw(canvas);
        drawBadge(canvas);
    }
}
