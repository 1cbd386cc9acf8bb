/*
 * Fills the createOrderBtn, placeText and descText fields of one VoiceRecordViewHolder from its
 * row view, and clears them on unbind. Each lookup is required, so a row layout missing any of the
 * three ids fails while the holder is being built.
 */
package cmt.chinaway.com.lite.module.voice.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cmt.chinaway.com.jiedanbao.R;

public class VoiceRecordAdapter$VoiceRecordViewHolder_ViewBinding implements Unbinder {
    private VoiceRecordAdapter.VoiceRecordViewHolder target;

    /**
     * The view passed in is the row's root, and the ids are looked up inside that row only.
     */
    public VoiceRecordAdapter$VoiceRecordViewHolder_ViewBinding(VoiceRecordAdapter.VoiceRecordViewHolder target, View view) {
        this.target = target;

        target.createOrderBtn = Utils.findRequiredViewAsType(view, R.id.create_order_btn, "field 'createOrderBtn'", TextView.class);
        target.placeText = Utils.findRequiredViewAsType(view, R.id.place_text, "field 'placeText'", TextView.class);
        target.descText = Utils.findRequiredViewAsType(view, R.id.desc_text, "field 'descText'", TextView.class);
    }

    @Override
    public void unbind() {
        VoiceRecordAdapter.VoiceRecordViewHolder target = this.target;
        // Nulling the target guards against a repeated unbind, which throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.createOrderBtn = null;
        target.placeText = null;
        target.descText = null;
    }
}
