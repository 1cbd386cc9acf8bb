/*
 * Bottom-anchored, full-width dialog that lets the user pick a cashbook type from a paged grid of
 * 5 columns and 2 rows. The types come from the CashbookFontManager singleton, either as its own
 * list or as a filtered copy. Without confirm mode, a tap marks the cell, closes the dialog and
 * reports the type at once. In confirm mode a tap only marks the cell; the OK button then reports
 * the marked cell, and Cancel just closes. ButterKnife fills the three view fields during
 * construction.
 */
package cmt.chinaway.com.lite.module.cashbook.dialog;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cmt.chinaway.com.jiedanbao.R;
import cmt.chinaway.com.lite.component.CashbookFontManager;
import cmt.chinaway.com.lite.module.cashbook.adapter.CashbookTypeAdapter;
import cmt.chinaway.com.lite.module.cashbook.entity.CashbookTypeEntity;
import cmt.chinaway.com.lite.module.cashbook.view.PagingGridView;
import cmt.chinaway.com.lite.util.CashbookTypeFilter;

import java.util.ArrayList;
import java.util.List;

public class CashbookCheckTypeDialog extends Dialog {
    public interface OnTypeSelectedListener {
        void onTypeSelected(CashbookTypeEntity type, int position);
    }

    @BindView(R.id.cashbook_check_type_selector)
    PagingGridView mSelector;

    @BindView(R.id.cashbook_check_selector_cancel)
    TextView mCancelBtn;

    @BindView(R.id.cashbook_check_selector_ok)
    TextView mOkBtn;

    private CashbookTypeAdapter typeAdapter;
    private OnTypeSelectedListener listener;
    private List<CashbookTypeEntity> types = new ArrayList<>();
    private Context context;
    /**
     * True shares the manager's list directly; false copies it and drops the types
     * CashbookTypeFilter removes, leaving the manager's list as it was.
     */
    private boolean reuseTypes = true;
    /**
     * Whether OK and Cancel are shown, and whether a tap must be confirmed before the listener
     * fires.
     */
    private boolean confirmable = false;

    public CashbookCheckTypeDialog(Context context) {
        this(context, true, false);
    }

    public CashbookCheckTypeDialog(Context context, boolean reuseTypes, boolean confirmable) {
        super(context, R.style.time_dialog);
        this.context = context;
        this.reuseTypes = reuseTypes;
        this.confirmable = confirmable;

        setupView();
    }

    private void setupView() {
        // Back does not close the dialog, but a touch outside it does.
        setCancelable(false);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.cashbook_check_type_dialog);
        setCanceledOnTouchOutside(true);

        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        // The window width is set to the display width in pixels, so the dialog spans the screen.
        WindowManager manager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        manager.getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams p = window.getAttributes();
        p.width = dm.widthPixels;
        window.setAttributes(p);

        // Must run after setContentView, since binding looks up the views in the content just set.
        ButterKnife.bind(this);

        if(!this.reuseTypes) {
            List<CashbookTypeEntity> cashTypes = CashbookFontManager.getInstance().getCashTypes();
            this.types.addAll(cashTypes);
            CashbookTypeFilter.removeInvalidTypes(this.types);
        }else{
            // Shared reference: later changes to the manager's list show up in getTypes and in the
            // position lookups here.
            this.types = CashbookFontManager.getInstance().getCashTypes();
        }

        this.mOkBtn.setVisibility(this.confirmable ? View.VISIBLE : View.GONE);
        this.mCancelBtn.setVisibility(this.confirmable ? View.VISIBLE : View.GONE);

        // Five columns by two rows gives ten types per pager page; positions reported back are
        // indexes into types.
        this.typeAdapter = new CashbookTypeAdapter(this.types, context, 5, 2);
        this.mSelector.setAdapter((this.typeAdapter));

        this.mSelector.setOnItemClickedListener(new PagingGridView.OnItemClickedListener() {
            @Override
            public void onItemClicked(final int position) {
                CashbookCheckTypeDialog.this.mSelector.setItemChecked(position);
                if(!CashbookCheckTypeDialog.this.confirmable) {
                    // Dismissed before the listener is notified, so the listener runs with the
                    // dialog already closing.
                    CashbookCheckTypeDialog.this.dismiss();
                    if (CashbookCheckTypeDialog.this.listener != null) {
                        CashbookCheckTypeDialog.this.listener.onTypeSelected(CashbookCheckTypeDialog.this.types.get(position), position);
                    }
                }
            }
        });
    }

    @OnClick(R.id.cashbook_check_selector_cancel)
    void cancelDialog() {
        dismiss();
    }

    @OnClick(R.id.cashbook_check_selector_ok)
    void confirmDialog() {
        dismiss();
        if(this.listener != null) {
            // Uses whichever cell the grid has checked, whether from a tap or from
            // setCheckedPosition; it is read twice, once for the entity and once for the reported
            // index.
            this.listener.onTypeSelected(this.types.get(this.mSelector.getCheckedItemPosition()),  this.mSelector.getCheckedItemPosition());
        }
    }

    public List<CashbookTypeEntity> getTypes() {
        return this.types;
    }

    public String getTypeCode(int position) {
        return this.types.get(position).getCode();
    }

    /**
     * Preselects the cell that OK will report if the user taps no other.
     */
    public void setCheckedPosition(int position) {
        this.mSelector.setItemChecked(position);
    }

    public void setOnTypeSelectedListener(OnTypeSelectedListener listener) {
        this.listener = listener;
    }
}
