/*
 * Declares the typed handle for activity_collecting_agent: an agent RecyclerView, a submit button,
 * empty-state and bottom LinearLayouts, and a CollectionAgentVM variable. The view model is
 * assigned through the abstract setViewModel, and getViewModel returns the stored field, which is
 * null until a subclass sets it.
 */
package cmt.chinaway.com.lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cmt.chinaway.com.jiedanbao.R;
import cmt.chinaway.com.lite.module.collectionAgent.vm.CollectionAgentVM;

public abstract class CollectingAgentBinding extends ViewDataBinding {

    protected CollectionAgentVM viewModel;
    // views
    public final RecyclerView agentList;
    public final LinearLayout bottomLayout;
    public final LinearLayout emptyLayout;
    public final Button submitBtn;

    /**
     * emptyLayout and bottomLayout are both LinearLayouts, so a subclass that swapped them would
     * still compile; keep this parameter order when passing the views.
     */
    protected CollectingAgentBinding(Object bindingComponent, View root, int localFieldCount
        , Button submitBtn
        , LinearLayout emptyLayout
        , RecyclerView agentList
        , LinearLayout bottomLayout
    ) {
        super(bindingComponent, root, localFieldCount);
        this.submitBtn = submitBtn;
        this.emptyLayout = emptyLayout;
        this.agentList = agentList;
        this.bottomLayout = bottomLayout;
    }

    public abstract void setViewModel(CollectionAgentVM viewModel);

    public CollectionAgentVM getViewModel() { return viewModel; }

    public static CollectingAgentBinding inflate(LayoutInflater inflater) {
        // Falls back to the app-wide default component, which may be null.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CollectingAgentBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        // Inflates unattached with no parent, so the activity must set the returned root as its
        // content.
        return inflateInternal(inflater, R.layout.activity_collecting_agent, null, false, bindingComponent);
    }

}
