package core.android.lib.util;

import android.view.View;

public class ViewUtils {

    /**
     * The view with the given id in root's hierarchy, or null.
     */
    public static View findView(View root, int id) {
        return root.findViewById(id);
    }
}
