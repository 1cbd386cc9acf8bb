/*
 * Shows a labelled grid of dictionary items that the user can check, with the selection rule set
 * by maxSelect. The constructor inflates the widget layout into itself and reads the label, limit
 * and column count from styled attributes. Setters can override those values until initViews
 * builds the views, adapter and click handling once, on the first call from inflation or
 * attachment.
 */
package cmt.chinaway.com.lite.module.guide.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.TextView;

import cmt.chinaway.com.jiedanbao.R;
import cmt.chinaway.com.lite.module.guide.entity.Dict;
import cmt.chinaway.com.lite.module.q.c.DictCheckAdapter;
import cmt.chinaway.com.lite.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class DictLayout extends FrameLayout {

    TextView labelText;
    TextView tipsText;
    GridView gridView;

    private List<Dict> itemList;
    private int numColumns = 4;
    /**
     * A value of zero or less means no limit, 1 means single choice, and a larger value caps how
     * many items can be checked.
     */
    private int maxSelect = -1;
    private String hintText;
    private String labelHtml;

    private ArrayList<String> checkedList;

    private DictCheckAdapter adapter;

    private boolean initialized = false;

    public DictLayout(Context context) {
        super(context);
        readAttributes(context, null, 0, 0);
    }

    private void initViews() {
        // Both onFinishInflate and onAttachedToWindow call this method; the flag stops the adapter
        // and listener from being built twice.
        if (initialized) return;

        initialized = true;
        labelText = findViewById(R.id.label_text);
        tipsText = findViewById(R.id.tips_text);
        gridView = findViewById(R.id.grid_view);
        gridView.setNumColumns(numColumns);

        labelText.setText(Html.fromHtml(labelHtml));
        // The tip is hidden for single choice, says multiple choice when there is no limit, and
        // otherwise shows the cap; for example, 3 gives "（可选3个）".
        if (maxSelect == 1) {
            tipsText.setVisibility(GONE);
        } else {
            tipsText.setVisibility(VISIBLE);
            if (maxSelect <= 0) {
                tipsText.setText("（可多选）");
            } else {
                tipsText.setText("（可选" + maxSelect + "个）");
            }
        }

        adapter = new DictCheckAdapter(getContext(), gridView, itemList);
        gridView.setAdapter(adapter);
        if (checkedList != null) {
            adapter.setCheckedValues(checkedList);
        }
        // The handler reads maxSelect at click time, so setMaxSelect still changes behaviour after
        // setup, while the column and label values are applied only once.
        gridView.setOnItemClickListener((parent, view, position, id) -> {
            if (adapter != null) {
                // 单选：选中新项时先清除之前的选择
                if (maxSelect == 1) {
                    if (adapter.isPositionChecked(position)) {
                        adapter.setItemChecked(position, false);
                    } else {
                        adapter.clearChecked();
                        adapter.setItemChecked(position, true);
                    }
                    return;
                }
                if (adapter.isPositionChecked(position)) {
                    adapter.setItemChecked(position, false);
                } else {
                    // Unchecking is always allowed. Checking is refused at the cap: with maxSelect
                    // 3 and three items checked, a fourth tap only shows the toast.
                    if (maxSelect > 0 && (maxSelect <= adapter.getCheckedCount())) {
                        ToastUtils.showToast("最多可选择" + maxSelect + "个");
                        return;
                    }
                    adapter.setItemChecked(position, true);
                }
            }
        });
    }

    private void readAttributes(Context context, AttributeSet attrs,
            int defStyleAttr, int defStyleRes) {
        LayoutInflater.from(context).inflate(R.layout.widget_dict_view,
                this, true);

        TypedArray array = context.obtainStyledAttributes(attrs, cmt.chinaway.com.lite.R.styleable.DictLayout,
                defStyleAttr, defStyleRes);
        labelHtml = array.getString(1);
        hintText = array.getString(0);
        // The fallbacks -1 and 4 match the field initialisers, so absent attributes give unlimited
        // selection in four columns.
        maxSelect = array.getInt(2, -1);
        numColumns = array.getInt(3, 4);
        array.recycle();
    }

    public ArrayList<String> getCheckedList() {
        // The adapter is created only in initViews, so this method needs initViews to have run
        // first.
        return adapter.getCheckedValues();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        initViews();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initViews();
    }

    public void setCheckedList(ArrayList<String> checkedList) {
        // The list is kept so that a selection set before setup is applied when the adapter is
        // created.
        this.checkedList = checkedList;
        if (adapter != null) {
            adapter.setCheckedValues(checkedList);
        }
    }

    public void setItemList(List<Dict> itemList) {
        this.itemList = itemList;
    }

    public void setLabelValue(String labelValue) {
        this.labelHtml = labelValue;
    }

    public void setMaxSelect(int maxSelect) {
        this.maxSelect = maxSelect;
    }

    public void setNumColumns(int numColumns) {
        this.numColumns = numColumns;
    }

}
