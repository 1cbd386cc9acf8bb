/*
 * Abstract binding base for the collection contract layout, exposing its WebView. inflate passes
 * the default binding component to inflateWithComponent, which inflates
 * activity_collection_contract with no parent and returns it unattached.
 */
package cmt.chinaway.com.lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cmt.chinaway.com.jiedanbao.R;

public abstract class CollectionContractBinding extends ViewDataBinding {

    /**
     * Assigned once from the view the subclass constructor resolves.
     */
    public final WebView contractWebView;

    protected CollectionContractBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                    WebView contractWebView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contractWebView = contractWebView;
    }

    public static CollectionContractBinding inflate(LayoutInflater inflater) {
        return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CollectionContractBinding inflateWithComponent(LayoutInflater inflater, Object component) {
        return (CollectionContractBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_collection_contract, null, false, component);
    }
}
