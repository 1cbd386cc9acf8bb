package cmt.chinaway.com.lite.module.q;

import android.text.Spannable;
import android.text.SpannableString;

import cmt.chinaway.com.lite.ui.view.TextHighlightSpan;

public class SpannableUtil {
    /**
     * Highlights only the first occurrence of hightlightText, so hightlightText must occur within
     * text.
     */
    public static SpannableString createHighlightSpan(float multiply, String text, String hightlightText, int hightColor) {
        SpannableString spannableString = new SpannableString(text);
        spannableString.setSpan(new TextHighlightSpan(multiply, hightColor), text.indexOf(hightlightText), text.indexOf(hightlightText) + hightlightText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }
}
