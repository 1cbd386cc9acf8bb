/*
 * Dialog that lists a waybill's parties, goods and addresses as label–value rows. newInstance
 * stores the waybill in the arguments, and onCreateDialog reads it back, inflates the dialog
 * layout, binds the views and then fills the rows. Filling therefore needs both the binding and
 * the waybill. The close button dismisses the dialog.
 */
package cmt.chinaway.com.lite.module.waybill.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cmt.chinaway.com.jiedanbao.R;
import cmt.chinaway.com.lite.module.waybill.entity.Waybill;
import cmt.chinaway.com.lite.ui.activity.AbstractBaseActivity;

public class WaybillInfoFragment extends AppCompatDialogFragment {
    @BindView(R.id.content_layout)
    LinearLayout mContentLayout;
    @BindView(R.id.close_button)
    TextView closeButton;
    /**
     * Argument key shared by newInstance and onCreateDialog.
     */
    private static String WAYBILL_KEY = "waybill";
    private Waybill waybill;
    private AbstractBaseActivity activity;

    /**
     * Inflates with the content layout as parent only for layout params; because attachToRoot is
     * false, adding the row is left to the caller.
     */
    private View createInfoRow(String label, String value) {
        View itemView = LayoutInflater.from(getContext()).inflate(R.layout.item_waybill_info, mContentLayout, false);
        TextView labelTV = itemView.findViewById(R.id.label_text);
        TextView valueTV = itemView.findViewById(R.id.value_text);
        labelTV.setText(label);
        valueTV.setText(value);
        return itemView;
    }

    /**
     * Clears the layout first, so calling again does not double the six rows. Returns without
     * change when the views are not bound or no waybill was passed.
     */
    private void fillInfoRows() {
        if (mContentLayout == null || waybill == null) {
            return;
        }
        mContentLayout.removeAllViews();
        mContentLayout.addView(createInfoRow("发货人", waybill.getSender()));
        mContentLayout.addView(createInfoRow("收货人", waybill.getConsignee()));
        mContentLayout.addView(createInfoRow("经营者", waybill.getGroundName()));
        mContentLayout.addView(createInfoRow("货物名称", waybill.getGoodsName()));
        mContentLayout.addView(createInfoRow("装货地址", waybill.getStartPlace()));
        mContentLayout.addView(createInfoRow("卸货地址", waybill.getToPlace()));
    }

    public static WaybillInfoFragment newInstance(Waybill waybill) {
        WaybillInfoFragment fragment = new WaybillInfoFragment();
        Bundle arguments = new Bundle();
        arguments.putParcelable(WAYBILL_KEY, waybill);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public int getTheme() {
        return R.style.alert_dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The cast assumes the host is an AbstractBaseActivity; any other host throws
        // ClassCastException.
        activity = (AbstractBaseActivity) getContext();
        waybill = getArguments().getParcelable(WAYBILL_KEY);
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        View contentView = View.inflate(getContext(), R.layout.dialog_waybill_info, null);
        dialog.setContentView(contentView);
        // Binding must come after setContentView so the ids are found in contentView, and before
        // fillInfoRows, which returns early while mContentLayout is null.
        ButterKnife.bind(this, contentView);
        fillInfoRows();
        return dialog;
    }

    @OnClick(R.id.close_button)
    public void onViewClicked() {
        dismiss();
    }
}
