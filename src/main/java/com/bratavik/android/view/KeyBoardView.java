/*
 * On-screen keyboard that shows character keys in a 7-column grid followed by one "complete"
 * button. initViews inflates the layout and sets up a grid layout manager in which the complete
 * button spans two columns, plus a uniform spacing decoration and the adapter. setKeys replaces
 * the key list, and clicks go to the item and complete listeners held by the outer view. After
 * each real layout pass the layout manager moves the complete button to the right edge.
 */
package com.bratavik.android.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.resource.CommonIds;
import app.resource.DimenResources;
import app.resource.DrawableResources;
import app.resource.IdResources;
import app.resource.LayoutResources;

import java.util.ArrayList;
import java.util.List;

public class KeyBoardView extends RelativeLayout {
    /**
     * Three density-independent pixels converted with the system density and truncated to an int,
     * so density 2.75 gives 8.
     */
    private static final int DEFAULT_SPACING = (int) (Resources.getSystem().getDisplayMetrics().density * 3);
    private RecyclerView recyclerView;
    private AutoMeasureLayoutManager layoutManager;
    private KeyAdapter adapter;
    private OnItemClickListener onItemClickListener;
    private int spacing = DEFAULT_SPACING;
    /**
     * Read by the layout manager. With 7 columns, 5 keys plus the 2-column complete button fill
     * one row exactly, while 6 keys push the button onto a second row.
     */
    private int spanCount = 7;
    private OnClickListener onCompleteListener;

    private void initViews() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View view = inflater.inflate(LayoutResources.simple_keyboard_layout, this, true);
        recyclerView = view.findViewById(IdResources.custom_keyboard);
        layoutManager = new AutoMeasureLayoutManager(getContext(), spanCount);
        layoutManager.setAutoMeasureEnabled(true);
        recyclerView.addItemDecoration(new SpacingDecoration());
        recyclerView.setLayoutManager(layoutManager);
        // adapter is assigned below, after this lookup is registered; span sizes are looked up
        // only during layout, which comes after initViews has assigned it.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {

            @Override
            public int getSpanSize(int position) {
                if (adapter.isCompleteItem(position)) {
                    return 2;
                }
                return 1;
            }
        });
        adapter = new KeyAdapter(getContext());
        recyclerView.setAdapter(adapter);
    }

    /**
     * A null or empty list leaves only the complete button. notifyDataSetChanged rebinds every
     * item.
     */
    public void setKeys(List<Character> labels) {
        adapter.replaceKeys(labels);
    }

    public void setOnCompleteListener(OnClickListener listener) {
        onCompleteListener = listener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public KeyBoardView(Context context) {
        this(context, null);
    }

    public KeyBoardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KeyBoardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public interface OnItemClickListener {
        void onItemClick(View v, int position, char key);
    }

    private static class KeyViewHolder extends RecyclerView.ViewHolder {
        private TextView label;

        KeyViewHolder(View itemView) {
            super(itemView);
            label = itemView.findViewById(IdResources.label);
        }
    }

    private static class CompleteViewHolder extends RecyclerView.ViewHolder {
        private TextView completeButton;

        CompleteViewHolder(View itemView) {
            super(itemView);
            completeButton = (TextView) itemView;
        }
    }

    /**
     * Keys occupy positions 0 to size-1 with view type 1, and the extra last position is the
     * complete button with view type 2, so the item count is the key count plus one.
     */
    private class KeyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private List<Character> keys = new ArrayList<>();
        private Context context;

        KeyAdapter(Context context) {
            this.context = context;
        }

        private boolean isCompleteItem(int position) {
            return position == getItemCount() - 1;
        }

        private void replaceKeys(List<Character> labels) {
            keys.clear();
            if (labels != null && labels.size() > 0) {
                keys.addAll(labels);
            }
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return keys.size() + 1;
        }

        @Override
        public int getItemViewType(int position) {
            if (position < getItemCount() - 1) {
                return 1;
            } else {
                return 2;
            }
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
            final int type = getItemViewType(position);
            if (type == 1) {
                final KeyViewHolder keyHolder = (KeyViewHolder) holder;
                keyHolder.label.setText(String.valueOf(keys.get(position)));
                // The listener captures the position at bind time and reads the key at that index
                // when clicked.
                keyHolder.itemView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onItemClickListener != null) {
                            onItemClickListener.onItemClick(keyHolder.itemView, position, keys.get(position));
                        }
                    }
                });
            } else if (type == 2) {
                CompleteViewHolder completeHolder = (CompleteViewHolder) holder;
                completeHolder.completeButton.setText(context.getString(CommonIds.complete));
                completeHolder.completeButton.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onCompleteListener != null) {
                            onCompleteListener.onClick(v);
                        }
                    }
                });
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == 1) {
                View view = LayoutInflater.from(context).inflate(
                        LayoutResources.keyborad_item_layout, parent, false);
                return new KeyViewHolder(view);
            } else if (viewType == 2) {
                // The complete button is built in code rather than inflated: black, centred text
                // over a selector background. The text size is applied in pixels because
                // getDimensionPixelSize has already converted the dimension.
                TextView textView = new TextView(context);
                Resources resources = context.getResources();
                textView.setTextColor(resources.getColor(android.R.color.black));
                textView.setGravity(Gravity.CENTER);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimensionPixelSize(DimenResources.font_size_18_SP));
                textView.setBackground(resources.getDrawable(DrawableResources.bg_keyboard_complete_selector));
                return new CompleteViewHolder(textView);
            }
            // getItemViewType returns only 1 or 2, so this adapter never reaches this null.
            return null;
        }
    }

    private class SpacingDecoration extends RecyclerView.ItemDecoration {

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            // Every side of every item gets the spacing, so neighbouring items end up 2*spacing
            // apart and the outer edge of the grid gets one spacing.
            outRect.set(spacing, spacing, spacing, spacing);
        }
    }

    private static class AutoMeasureLayoutManager extends GridLayoutManager {

        AutoMeasureLayoutManager(Context context, int spanCount) {
            super(context, spanCount);
        }

        @Override
        public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
            super.onLayoutChildren(recycler, state);
            // Runs after the normal grid layout and returns early on pre-layout passes and on an
            // empty item count.
            if (state.isPreLayout()) {
                return;
            }
            if (state.getItemCount() <= 0) {
                return;
            }

            // Align the last ("complete") item to the right edge
            View lastView = getChildAt(getItemCount() - 1);
            if (lastView != null) {
                Rect decoratedBounds = new Rect();
                getDecoratedBoundsWithMargins(lastView, decoratedBounds);
                // The button keeps its row (top and bottom) and moves so that its decorated right
                // edge meets the inner right edge: a view width of 700, no right padding and a 200
                // px decorated box place it at 500..700. The child is looked up by index
                // getItemCount()-1, which equals its adapter position only while every item from
                // position 0 is attached.
                int offset = getWidth() - getPaddingRight();
                layoutDecoratedWithMargins(lastView, offset - decoratedBounds.width(), decoratedBounds.top, offset, decoratedBounds.bottom);
            }
        }
    }
}
