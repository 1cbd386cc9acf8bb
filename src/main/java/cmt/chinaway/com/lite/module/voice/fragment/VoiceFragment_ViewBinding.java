/*
 * Wires VoiceFragment to its inflated layout and clears that wiring again on unbind. The
 * constructor looks up each required view by id, fills ten view fields on the target and attaches
 * click listeners to four buttons. Those listeners forward to the fragment's handler methods. The
 * four buttons are kept in fields so unbind can detach their listeners later. unbind may run only
 * once: it clears the target, and a second call throws.
 */
package cmt.chinaway.com.lite.module.voice.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cmt.chinaway.com.jiedanbao.R;

public class VoiceFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind. It also marks whether the binding has already been
     * cleared.
     */
    private VoiceFragment target;
    /**
     * The four button fields are kept only so that unbind can remove the listener from the same
     * view.
     */
    private View shipperEditButton;
    private View toPlaceEditButton;
    private View startPlaceEditButton;
    private View viewRecordButton;


    /**
     * source must be a layout holding every id used here. A missing id makes the lookup throw, and
     * the error message includes the quoted field or method description.
     */
    public VoiceFragment_ViewBinding(final VoiceFragment target, View source) {
        this.target = target;

        // Each lookup also checks the view's type, so swapping in an incompatible widget fails
        // here rather than at first use.
        target.mVoiceToggleLayout = Utils.findRequiredViewAsType(source, R.id.voice_toggle_layout, "field 'mVoiceToggleLayout'", ViewGroup.class);
        target.mVoiceToggleImage = Utils.findRequiredViewAsType(source, R.id.voice_toggle_image, "field 'mVoiceToggleImage'", ImageView.class);
        target.mVoiceToggleTitle = Utils.findRequiredViewAsType(source, R.id.voice_toggle_title, "field 'mVoiceToggleTitle'", TextView.class);
        target.mVoiceToggleLabel = Utils.findRequiredViewAsType(source, R.id.voice_toggle_label, "field 'mVoiceToggleLabel'", TextView.class);
        target.mVoiceToggleBtn = Utils.findRequiredViewAsType(source, R.id.voice_toggle_btn, "field 'mVoiceToggleBtn'", TextView.class);
        target.mVoiceRecordLayout = Utils.findRequiredViewAsType(source, R.id.voice_record_layout, "field 'mVoiceRecordLayout'", ViewGroup.class);
        target.mVoiceRecordGroup = Utils.findRequiredViewAsType(source, R.id.voice_record_group, "field 'mVoiceRecordGroup'", ViewGroup.class);
        target.mShipperDescText = Utils.findRequiredViewAsType(source, R.id.shipper_desc_text, "field 'mShipperDescText'", TextView.class);
        target.mStartPlaceDescText = Utils.findRequiredViewAsType(source, R.id.start_place_desc_text, "field 'mStartPlaceDescText'", TextView.class);
        target.mToPlaceDescText = Utils.findRequiredViewAsType(source, R.id.to_place_desc_text, "field 'mToPlaceDescText'", TextView.class);

        View view;
        // The description names the handler method and appears in the error if the id is absent.
        view = Utils.findRequiredView(source, R.id.shipper_edit_btn, "method 'onShipperClicked'");
        shipperEditButton = view;
        // DebouncingOnClickListener collapses rapid repeated taps, so one burst of taps opens a
        // single editor.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onShipperClicked();
            }
        });

        view = Utils.findRequiredView(source, R.id.to_place_edit_btn, "method 'onToPlaceClicked'");
        toPlaceEditButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onToPlaceClicked();
            }
        });

        view = Utils.findRequiredView(source, R.id.start_place_edit_btn, "method 'onStartPlaceClicked'");
        startPlaceEditButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onStartPlaceClicked();
            }
        });

        view = Utils.findRequiredView(source, R.id.view_record_text, "method 'onViewRecordClicked'");
        viewRecordButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewRecordClicked();
            }
        });
    }

    @Override
    public void unbind() {
        VoiceFragment target = this.target;
        // A second call fails fast instead of touching fields that are already cleared.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Clearing the target first marks the binding as spent.
        this.target = null;
        // Nulling these fields stops the fragment from holding the old view tree. Fragment code
        // that runs later, such as a late network callback, must check them for null.
        target.mVoiceToggleLayout = null;
        target.mVoiceToggleImage = null;
        target.mVoiceToggleTitle = null;
        target.mVoiceToggleLabel = null;
        target.mVoiceToggleBtn = null;
        target.mVoiceRecordLayout = null;
        target.mVoiceRecordGroup = null;
        target.mShipperDescText = null;
        target.mStartPlaceDescText = null;
        target.mToPlaceDescText = null;

        // Each listener holds the fragment through the captured target, so removing the listeners
        // releases that reference.
        shipperEditButton.setOnClickListener(null);
        shipperEditButton = null;

        toPlaceEditButton.setOnClickListener(null);
        toPlaceEditButton = null;

        startPlaceEditButton.setOnClickListener(null);
        startPlaceEditButton = null;

        viewRecordButton.setOnClickListener(null);
        viewRecordButton = null;
    }
}
