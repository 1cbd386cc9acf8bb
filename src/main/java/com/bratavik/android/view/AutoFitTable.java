/*
 * Lays out adapter-supplied item views as a TableLayout grid with a set column count, padding the
 * last row with invisible fillers. populateRows discards all rows and rebuilds them when the
 * adapter is set or when its registered observer reports a change. Clicks and long clicks on items
 * are routed through this view to AdapterView listeners, with the item position carried as the
 * view id. Spacing, column and listener settings are read only during a rebuild.
 */
package com.bratavik.android.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;

import app.resource.Styleable;

/**
 * 继承TableLayout实现基于Adapter代理模式的,可自动换行的<code>Table</code>
 * 目前不支持自定义每列列宽，默认平均显示
 */
public class AutoFitTable extends TableLayout implements View.OnClickListener, View.OnLongClickListener {

    private Adapter adapter;
    /**
     * Created once in init and registered on whichever adapter is current, so setAdapter can
     * unregister it from the old one.
     */
    private DataSetObserver adapterObserver;
    /**
     * Kept at 1 or more by setColumnCount, since populateRows divides by it.
     */
    private int columnCount = 2;
    private AdapterView.OnItemClickListener onItemClickListener;
    private AdapterView.OnItemLongClickListener onItemLongClickListener;
    // 横向间隔
    private int horizontalSpacing = 0;
    // 竖向间距
    private int verticalSpacing = 0;

    public AutoFitTable(Context context) {
        super(context);
        init(context, null);
    }

    public AutoFitTable(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    /**
     * 绑定事件监听
     */
    private void bindListeners(View view) {
        // Listeners are attached only if they are set when the row is built, so a listener set
        // later reaches items only after the next rebuild.
        if (onItemLongClickListener != null) {
            view.setLongClickable(true);
            view.setOnLongClickListener(this);
        }
        if (onItemClickListener != null) {
            view.setClickable(true);
            view.setOnClickListener(this);
        }
    }

    private void init(Context context, AttributeSet attrs) {
        // Every column is stretched to share the table's extra width.
        setStretchAllColumns(true);
        adapterObserver = new DataSetObserver() {
            @Override
            public void onChanged() {
                populateRows();
            }
        };
        if (attrs == null) {
            return;
        }
        TypedArray array = context.obtainStyledAttributes(attrs, Styleable.AutoFitTable, 0, 0);
        setHorizontalSpacing(array.getDimensionPixelOffset(Styleable.AutoFitTable_android_horizontalSpacing, 0));
        setVerticalSpacing(array.getDimensionPixelOffset(Styleable.AutoFitTable_android_verticalSpacing, 0));
        setColumnCount(array.getInt(Styleable.AutoFitTable_android_numColumns, 2));
        array.recycle();
    }

    /**
     * 绘制
     */
    private void populateRows() {
        // A null or empty adapter leaves the table with no rows.
        if (adapter == null || adapter.getCount() < 1) {
            this.removeAllViews();
            return;
        }
        this.removeAllViews();
        int vSpacing = verticalSpacing;
        // 计算水平间距的一半
        int hSpacing = horizontalSpacing / 2;
        // 单行显示元素个数
        int columnCount = this.columnCount;
        int itemCount = adapter.getCount();
        // This rounds up: 5 items in 3 columns give 5 / 3 = 1, and since 1 * 3 != 5 the count
        // becomes 2.
        int rowCount = itemCount / columnCount;
        if (rowCount * columnCount != itemCount) {
            rowCount++;
        }
        // j is the adapter position and keeps counting across rows, so row i holds positions i *
        // columnCount to (i + 1) * columnCount - 1.
        for (int i = 0, j = 0; i < rowCount; i++) {
            TableRow row = new TableRow(getContext());
            // Vertical spacing is the top padding of every row except the first.
            if (i > 0 && vSpacing > 0) {
                row.setPadding(0, vSpacing, 0, 0);
            }
            for (int k = 0; k < columnCount; k++, j++) {
                View itemView;
                if (j >= itemCount) {
                    // 数据不足,补占位view
                    if (k < columnCount) {
                        // The filler is a view for position 0, disabled and INVISIBLE, so it takes
                        // the same space as a real item without showing. For example, 5 items in 3
                        // columns leave one filler at the end of row 2.
                        itemView = adapter.getView(0, null);
                        itemView.setEnabled(false);
                        itemView.setVisibility(View.INVISIBLE);
                    } else {
                        break;
                    }
                } else {
                    itemView = adapter.getView(j, null);
                    // The position becomes the view id, which onClick and onLongClick read back.
                    itemView.setId(j);
                    bindListeners(itemView);
                }
                if (hSpacing > 0) {
                    LinearLayout layout = new LinearLayout(getContext());
                    // Half the spacing goes on each inner side, so neighbours are separated by the
                    // full value and outer edges get none. With spacing 20 and 3 columns the
                    // left/right paddings are 0/10, 10/10 and 10/0.
                    layout.setPadding(k == 0 ? 0 : hSpacing, 0,
                            k == columnCount - 1 ? 0 : hSpacing, 0);
                    layout.setGravity(Gravity.CENTER);
                    layout.addView(itemView);
                    row.addView(layout);
                } else {
                    row.addView(itemView);
                }
            }
            addView(row, new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT,
                    TableRow.LayoutParams.WRAP_CONTENT));
        }
    }

    @Override
    public void onClick(View v) {
        if (onItemClickListener != null) {
            // The parent is passed as null, and the view id is given as both position and id.
            onItemClickListener.onItemClick(null, v, v.getId(), v.getId());
        }
    }

    @Override
    public boolean onLongClick(View v) {
        if (onItemLongClickListener != null) {
            onItemLongClickListener.onItemLongClick(null, v, v.getId(), v.getId());
            return true;
        }
        return false;
    }

    /**
     * 设置数据适配器
     *
     * @param adapter Adapter
     */
    public void setAdapter(Adapter adapter) {
        // Setting the same adapter again does nothing and does not rebuild.
        if (this.adapter != adapter) {
            if (this.adapter != null) {
                // Detach from the adapter being replaced.
                this.adapter.unregisterDataSetObserver(adapterObserver);
            }
            if (adapter != null) {
                adapter.registerDataSetObserver(adapterObserver);
            }
            this.adapter = adapter;
            populateRows();
        }
    }

    /**
     * 设置显示列数，小于1时忽略
     */
    public void setColumnCount(int columnCount) {
        // Values below 1 are ignored. Like the spacing setters, this does not rebuild; the change
        // shows after the next adapter change or data-change notification.
        if (columnCount > 0) {
            this.columnCount = columnCount;
        }
    }

    /**
     * 设置水平间距
     */
    public void setHorizontalSpacing(int horizontalSpacing) {
        this.horizontalSpacing = horizontalSpacing;
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnItemLongClickListener(AdapterView.OnItemLongClickListener onItemLongClickListener) {
        this.onItemLongClickListener = onItemLongClickListener;
    }

    /**
     * 设置垂直间距
     */
    public void setVerticalSpacing(int verticalSpacing) {
        this.verticalSpacing = verticalSpacing;
    }

    public static abstract class Adapter<T> {
        public abstract int getCount();

        /**
         * 获取Item实体View
         */
        public abstract View getView(int position, View view);

        /**
         * These methods are package-private and abstract, so only classes in this package can
         * implement an Adapter.
         */
        abstract void registerDataSetObserver(DataSetObserver observer);

        abstract void unregisterDataSetObserver(DataSetObserver observer);
    }
}
