// Stand-in for NiceSpinner (org.angmarch.views), the app's modified copy: a text view showing the
// selected entry, with an arrow, that drops down the adapter's entries when tapped.
package org.angmarch.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.PathShape;
import android.util.AttributeSet;
import android.widget.AdapterView;
import android.widget.ListPopupWindow;

import androidx.appcompat.widget.AppCompatTextView;

public class NiceSpinner extends AppCompatTextView {

    private NiceSpinnerBaseAdapter adapter;
    private AdapterView.OnItemSelectedListener onItemSelectedListener;
    private final ListPopupWindow popupWindow;
    private final ShapeDrawable arrowDrawable;

    public NiceSpinner(Context context) {
        this(context, null);
    }

    public NiceSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        popupWindow = new ListPopupWindow(context);
        popupWindow.setAnchorView(this);
        popupWindow.setModal(true);
        popupWindow.setOnItemClickListener((parent, view, position, id) -> {
            setSelectedIndex(position);
            popupWindow.dismiss();
            if (onItemSelectedListener != null) {
                onItemSelectedListener.onItemSelected(parent, view, position, id);
            }
        });
        Path path = new Path();
        path.moveTo(0, 0);
        path.lineTo(10, 0);
        path.lineTo(5, 6);
        path.close();
        int size = (int) (10 * getResources().getDisplayMetrics().density);
        arrowDrawable = new ShapeDrawable(new PathShape(path, 10, 6));
        arrowDrawable.getPaint().setColor(getCurrentTextColor() == 0 ? Color.GRAY : getCurrentTextColor());
        arrowDrawable.setBounds(0, 0, size, size * 6 / 10);
        showArrow();
        setClickable(true);
    }

    public void setSpecAdapterInternal(NiceSpinnerBaseAdapter adapter) {
        this.adapter = adapter;
        popupWindow.setAdapter(adapter);
        setSelectedIndex(0);
    }

    public void setSelectedIndex(int position) {
        if (adapter == null || position < 0 || position >= adapter.getCount()) {
            return;
        }
        adapter.setSelectedIndex(position);
        setText(String.valueOf(adapter.getItemInDataset(position)));
        adapter.notifyDataSetChanged();
    }

    public void setOnItemSelectedListener(AdapterView.OnItemSelectedListener onItemSelectedListener) {
        this.onItemSelectedListener = onItemSelectedListener;
    }

    public void showArrow() {
        setCompoundDrawables(null, null, arrowDrawable, null);
    }

    public void hideArrow() {
        setCompoundDrawables(null, null, null, null);
    }

    @Override
    public boolean performClick() {
        if (isEnabled() && adapter != null && adapter.getCount() > 0) {
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
            } else {
                popupWindow.show();
            }
        }
        return super.performClick();
    }
}
