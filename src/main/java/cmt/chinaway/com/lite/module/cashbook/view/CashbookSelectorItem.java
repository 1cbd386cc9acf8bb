/*
 * Renders one selectable type cell from the cashbook_type_selector_item layout, with an icon-font
 * glyph and a label that the caller sets. The Checkable state is mirrored onto the selected state
 * of the icon and background views, so setChecked drives the cell's highlight.
 */
package cmt.chinaway.com.lite.module.cashbook.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Checkable;
import android.widget.LinearLayout;
import android.widget.TextView;

import cmt.chinaway.com.jiedanbao.R;
import cmt.chinaway.com.lite.component.CashbookFontManager;
import cmt.chinaway.com.lite.module.cashbook.entity.CashbookTypeEntity;

public class CashbookSelectorItem extends LinearLayout implements Checkable {
    private boolean checked;

    private TextView iconView;
    private TextView labelView;
    private View backgroundView;

    public CashbookSelectorItem(Context context, CashbookTypeEntity entity, int position) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.cashbook_type_selector_item, this);

        labelView = findViewById(R.id.tv_cashbook_type_selector_item);
        iconView = findViewById(R.id.img_cashbook_type_selector_item);
        backgroundView = findViewById(R.id.img_cashbook_item_bg);
    }

    /**
     * Changes only the selected state of the icon and background, not the checked flag, so calling
     * it directly can leave the two out of step.
     */
    public void updateSelected(boolean selected) {
        iconView.setSelected(selected);
        backgroundView.setSelected(selected);
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;
        updateSelected(checked);
    }

    /**
     * toggle leaves the state alone, so the checked flag changes only through setChecked.
     */
    @Override
    public void toggle() {
        //Do nothing here.
    }

    /**
     * The text is handed to the font manager, which applies it as an icon-font glyph on iconView.
     */
    public void setIconText(String text) {
        CashbookFontManager.getInstance().setIconFont(iconView, text);
    }

    public void setLabelText(String text) {
        labelView.setText(text);
    }
}
