/*
 * Builds a SpannableString that applies a TextHighlightSpan, with the given multiply factor and
 * color, to one stretch of the text.
 */
package cmt.chinaway.com.lite.module.q;

import android.text.Spannable;
import android.text.SpannableString;

import cmt.chinaway.com.lite.ui.view.TextHighlightSpan;

public class SpannableUtil {
    /**
     * Highlights only the first occurrence of highlightText, so highlightText must occur within
     * text.
     */
    public static SpannableString createHighlightSpan(float multiply, String text, String highlightText, int highlightColor) {
        SpannableString spannableString = new SpannableString(text);
        // The span runs from indexOf to indexOf plus the highlight length, end exclusive; for text
        // "pay 100 now" and highlight "100" that is 4 to 7.
        spannableString.setSpan(new TextHighlightSpan(multiply, highlightColor), text.indexOf(highlightText), text.indexOf(highlightText) + highlightText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }
}
