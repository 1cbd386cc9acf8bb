/*
 * Limits an editable field to two digits after an existing decimal point by shortening each
 * insertion that would exceed that.
 */
package cmt.chinaway.com.lite.component;

import android.text.InputFilter;
import android.text.Spanned;

public class DecimalInputFilter implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        if("".equals(source.toString())){
            return null;
        }
        String dValue = dest.toString();
        String[] splitArray = dValue.split("\\.");
        if(splitArray.length > 1){
            String dotVale = splitArray[1];
            // Example: with dest "3.45" and "6" typed at the end, diff is 2 + 1 - 0 - 2 = 1, so
            // the returned empty subsequence inserts nothing.
            int diff = dotVale.length()+(end-start)-(dend-dstart)-2;
            if(diff > 0){
                return source.subSequence(start,end-diff);
            }
        }
        return null;
    }
}
