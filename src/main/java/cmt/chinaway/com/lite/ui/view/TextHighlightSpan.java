package cmt.chinaway.com.lite.ui.view;

import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

/**
 * Text drawn in the highlight colour at multiply times the surrounding size.
 */
public class TextHighlightSpan extends MetricAffectingSpan {

    private final float multiply;
    private final int color;

    public TextHighlightSpan(float multiply, int color) {
        this.multiply = multiply;
        this.color = color;
    }

    @Override
    public void updateDrawState(TextPaint tp) {
        updateMeasureState(tp);
        tp.setColor(color);
    }

    @Override
    public void updateMeasureState(TextPaint tp) {
        tp.setTextSize(tp.getTextSize() * multiply);
    }
}
