/*
 * Declares the typed handle for the car_no_hint_dialog layout. It holds a reference to the photo
 * ImageView and inflates the layout through ViewDataBinding.inflateInternal, while a concrete
 * subclass such as CarNoHintDialogBindingImpl supplies the view.
 */
package cmt.chinaway.com.lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cmt.chinaway.com.jiedanbao.R;

public abstract class CarNoHintDialogBinding extends ViewDataBinding {

    // views
    public final ImageView photoImage;

    protected CarNoHintDialogBinding(Object bindingComponent, View root, int localFieldCount
        , ImageView photoImage
    ) {
        super(bindingComponent, root, localFieldCount);
        this.photoImage = photoImage;
    }

    /**
     * Uses the app-wide default binding component, which is null when none has been registered.
     */
    public static CarNoHintDialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CarNoHintDialogBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        // The parent is null and attachToRoot is false, so the caller must add the returned root
        // view to a window or container itself.
        return inflateInternal(inflater, R.layout.car_no_hint_dialog, null, false, bindingComponent);
    }

}
