/*
 * Shows a bottom sheet with a list of car types in which tapping a row makes it the single checked
 * row. The constructor inflates the layout, binds the list view, attaches the nested adapter and
 * fills it. The adapter keeps the chosen position and redraws every row on each change, so only
 * the matching row stays checked.
 */
package cmt.chinaway.com.lite.module.verification.ui.dialog;

import android.content.Context;
import android.widget.CheckedTextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cmt.chinaway.com.jiedanbao.R;
import cmt.chinaway.com.lite.module.verification.entity.CarTypeEntity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;
import java.util.List;

public class SelectCarTypeDialog extends BottomSheetDialog {

    @BindView(R.id.car_type_rv)
    RecyclerView mCarTypeRv;

    private CarTypeAdapter adapter;

    public SelectCarTypeDialog(Context context) {
        // Passing 0 leaves the choice of theme to BottomSheetDialog.
        this(context, 0);
    }

    public SelectCarTypeDialog(Context context, int theme) {
        super(context, theme);
        setContentView(R.layout.select_car_type_dialog_layout);
        // Binding must follow setContentView, because the list view is looked up in the content
        // that was just set.
        ButterKnife.bind(this);

        adapter = new CarTypeAdapter();
        adapter.bindToRecyclerView(mCarTypeRv);
        mCarTypeRv.setLayoutManager(new LinearLayoutManager(context));
        adapter.setOnItemClickListener((adapter, view, position) -> {
            // The lambda's own adapter parameter shadows the field, so the field has to be reached
            // through this.
            this.adapter.setSelectedPosition(position);
        });

        List<CarTypeEntity> list = new ArrayList<>();
        for (int i=0; i<10; i++) {
            CarTypeEntity entity = new CarTypeEntity();
            entity.name = "aaa";
            list.add(entity);
        }
        adapter.setNewData(list);
    }

    static class CarTypeAdapter extends BaseQuickAdapter<CarTypeEntity, BaseViewHolder> {

        /**
         * -1 matches no adapter position, so no row starts out checked.
         */
        private int selectedPosition = -1;

        public CarTypeAdapter() {
            super(R.layout.select_car_type_item);
        }

        @Override
        protected void convert(BaseViewHolder helper, CarTypeEntity item) {
            CheckedTextView textView = helper.getView(R.id.name_tv);
            textView.setText(item.name);
            if (helper.getAdapterPosition() == selectedPosition) {
                textView.setChecked(true);
            } else {
                textView.setChecked(false);
            }
        }

        public void setSelectedPosition(int selectedPosition) {
            this.selectedPosition = selectedPosition;
            // Rebinding every row is what clears the previously checked row; for example, moving
            // the selection from 2 to 5 redraws both rows, unchecking 2 and checking 5.
            notifyDataSetChanged();
        }
    }
}
