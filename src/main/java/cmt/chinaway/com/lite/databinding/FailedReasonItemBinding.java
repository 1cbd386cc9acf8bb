/*
 * Typed binding for a list item with a single icon view, plus a protected FailedReasonEntity field
 * for subclasses; it declares no inflate helpers or setters of its own.
 */
package cmt.chinaway.com.lite.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import cmt.chinaway.com.lite.module.verification.entity.FailedReasonEntity;

public abstract class FailedReasonItemBinding extends ViewDataBinding {

    public final ImageView icon;

    protected FailedReasonEntity failedReason;

    protected FailedReasonItemBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView icon) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
    }
}
