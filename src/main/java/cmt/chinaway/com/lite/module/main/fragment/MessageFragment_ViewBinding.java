/*
 * Looks up the three views of MessageFragment by id in the inflated layout and assigns them to its
 * fields. ButterKnife's Utils fails if a view is missing or has the wrong type.
 */
package cmt.chinaway.com.lite.module.main.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cmt.chinaway.com.jiedanbao.R;

import com.aitsuki.swipe.SwipeMenuRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MessageFragment_ViewBinding implements Unbinder {
    private MessageFragment target;

    public MessageFragment_ViewBinding(MessageFragment target, View source) {
        this.target = target;

        target.mMessageListRv = Utils.findRequiredViewAsType(source, R.id.message_list_rv, "field 'mMessageListRv'", SwipeMenuRecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.mNetworkHint = Utils.findRequiredViewAsType(source, R.id.network_hint, "field 'mNetworkHint'", TextView.class);
    }

    @Override
    public void unbind() {
        MessageFragment target = this.target;
        // A second unbind throws, because the first clears target; the fields are nulled so the
        // fragment no longer holds the views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mMessageListRv = null;
        target.mRefreshLayout = null;
        target.mNetworkHint = null;
    }
}
