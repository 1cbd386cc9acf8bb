/*
 * Assigns VoiceRecordActivity's RecyclerView field from the layout and clears it again on unbind.
 * A missing list_view fails at bind time instead of on first use.
 */
package cmt.chinaway.com.lite.module.voice.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cmt.chinaway.com.jiedanbao.R;

public class VoiceRecordActivity_ViewBinding implements Unbinder {
    private VoiceRecordActivity target;

    public VoiceRecordActivity_ViewBinding(VoiceRecordActivity target, View view) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(view, R.id.list_view, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        VoiceRecordActivity target = this.target;
        // Clearing the target first makes any later unbind call throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
    }
}
