/*
 * Abstract binding base for the collection protocol layout. It exposes the add button, add row and
 * content WebView, and declares setProtocol for a CollectingProtocolVm. inflate and
 * inflateWithComponent inflate activity_collection_protocal with no parent and unattached.
 */
package cmt.chinaway.com.lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cmt.chinaway.com.jiedanbao.R;

import cmt.chinaway.com.lite.module.collectionAgent.vm.CollectingProtocolVm;

public abstract class ProtocolBinding extends ViewDataBinding {

    public final Button addCollectingAgentBtn;
    public final LinearLayout addRow;
    public final WebView contentWebView;

    /**
     * Subclasses pass the button, the row and the WebView in this order.
     */
    protected ProtocolBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                       Button addCollectingAgentBtn, LinearLayout addRow, WebView contentWebView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addCollectingAgentBtn = addCollectingAgentBtn;
        this.addRow = addRow;
        this.contentWebView = contentWebView;
    }

    public static ProtocolBinding inflate(LayoutInflater inflater) {
        return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ProtocolBinding inflateWithComponent(LayoutInflater inflater, Object component) {
        return (ProtocolBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_collection_protocal, null, false, component);
    }

    /**
     * No field or getter for the protocol is declared here; whether it is kept depends on the
     * subclass.
     */
    public abstract void setProtocol(CollectingProtocolVm Protocol);
}
