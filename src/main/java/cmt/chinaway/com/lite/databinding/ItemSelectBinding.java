/*
 * Typed binding for a selectable row, holding its container, icon and four text views as final
 * fields supplied positionally by a subclass.
 */
package cmt.chinaway.com.lite.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ItemSelectBinding extends ViewDataBinding {

    public final LinearLayout btnItem;
    public final TextView content;
    public final ImageView icon;
    public final TextView left;
    public final TextView right;
    public final TextView title;

    /**
     * Four parameters are TextViews, so swapping two of them still compiles but wires the wrong
     * view to the field.
     */
    protected ItemSelectBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout btnItem, TextView content, ImageView icon, TextView left, TextView right, TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnItem = btnItem;
        this.content = content;
        this.icon = icon;
        this.left = left;
        this.right = right;
        this.title = title;
    }
}
