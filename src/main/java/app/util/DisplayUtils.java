package app.util;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;

/**
 * 屏幕显示/坐标相关工具方法
 */
public class DisplayUtils {

    /**
     * Converts dip to px with the density of the system resources, truncating the result.
     * Try to use {@linkplain #dipToPx(Context, float)} first.
     */
    @Deprecated
    public static int dipToPxDefault(float dip) {
        Resources res = Resources.getSystem();
        float density = res.getDisplayMetrics().density;
        // Uses the system density rather than the app's configuration, and truncates: density 2.75
        // with 1 dip gives 2.
        return (int) (density * dip);
    }

    /**
     * Or you can read resources configuration
     */
    public static float dipToPx(Context c, float dp) {
        Resources r = c.getResources();
        // The result uses the context's own metrics and is not rounded; callers convert to int
        // themselves.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics());
    }
}
