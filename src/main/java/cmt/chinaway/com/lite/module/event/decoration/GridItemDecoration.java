/*
 * Lays out and paints gaps between items of a grid with spanCount columns. getItemOffsets reserves
 * half-spacing margins for each item, and onDraw fills those gaps with the paint colour. Both
 * methods sort an item the same way: by row (first, last or middle) and by column (first, last or
 * inner). The column is taken as the adapter position modulo spanCount, so items are assumed to
 * fill each row in order starting at column 0.
 */
package cmt.chinaway.com.lite.module.event.decoration;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GridItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * This is used as the divisor in every % column test, so a value of 0 would throw an
     * ArithmeticException.
     */
    private int spanCount;

    /**
     * Created in the constructor with the given colour and reused for every gap rectangle in
     * onDraw.
     */
    private Paint paint;

    private int spacing = 20;
    //Item之间间距

    public GridItemDecoration(int spanCount, int spacing, int color) {
        this.spacing = spacing;
        this.spanCount = spanCount;
        paint = new Paint();
        paint.setColor(color);
    }

    /**
     * Rows are worked out by comparing adapter positions with the adapter's item count
     * (state.getItemCount). Offsets are half the spacing, using
     * integer division: 20 gives 10, 15 gives 7.
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        int itemSpacingDecoration = this.spacing;
        final int itemPosition = parent.getChildAdapterPosition(view);
        int totalCount = state.getItemCount();
        // When all items fit in one row, only positions below spanCount - 1 get a right gap. With
        // spanCount 4 and 3 items, positions 0 to 2 each get a right gap of 10 for spacing 20.
        // With 4 items, position 3 gets nothing.
        if (totalCount <= spanCount) {
            if (itemPosition < spanCount - 1) {
                outRect.set(0, 0, itemSpacingDecoration / 2, 0);
            }
            return;
        }
        // In the first row the last column gets a left half gap and every other column gets a
        // right half gap. No vertical gap is added here.
        if (itemPosition < spanCount) {
            if (itemPosition % spanCount == spanCount - 1) {
                outRect.set(itemSpacingDecoration / 2, 0, 0, 0);
            } else if (itemPosition % spanCount == 0) {
                outRect.set(0, 0, itemSpacingDecoration / 2, 0);
            } else {
                outRect.set(0, 0, itemSpacingDecoration / 2, 0);
            }
        } else if (itemPosition >= totalCount - 1 - (totalCount - 1) % spanCount) {
            // Last-row items get a top half gap. Their horizontal halves depend on the column, and
            // inner columns get both a left and a right half.
            if (itemPosition % spanCount == spanCount - 1) {
                outRect.set(itemSpacingDecoration / 2, itemSpacingDecoration / 2, 0, 0);
            } else if (itemPosition % spanCount == 0) {
                outRect.set(0, itemSpacingDecoration / 2, itemSpacingDecoration / 2, 0);
            } else {
                outRect.set(itemSpacingDecoration / 2, itemSpacingDecoration / 2, itemSpacingDecoration / 2, 0);
            }
        } else {
            // Middle-row items get a top half gap. The first and inner columns also get right and
            // bottom halves, while the last column gets only a left half.
            if (itemPosition % spanCount == spanCount - 1) {
                outRect.set(itemSpacingDecoration / 2, itemSpacingDecoration / 2, 0, 0);
            } else if (itemPosition % spanCount == 0) {
                outRect.set(0, itemSpacingDecoration / 2, itemSpacingDecoration / 2, itemSpacingDecoration / 2);
            } else {
                outRect.set(0, itemSpacingDecoration / 2, itemSpacingDecoration / 2, itemSpacingDecoration / 2);
            }
        }

    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {

        int itemSpacingDecoration = spacing;
        // totalCount counts only the children currently attached. Rows are still worked out from
        // the adapter's itemCount and each child's adapter position, as in getItemOffsets.
        int totalCount = parent.getChildCount();
        int itemCount = state.getItemCount();
        int paddingLeft = parent.getPaddingLeft();
        int width = parent.getWidth();
        int paddingRight = parent.getPaddingRight();
        for (int i = 0; i < totalCount; i++) {
            View childview = parent.getChildAt(i);
            int itemPosition = parent.getChildAdapterPosition(childview);
            // Each branch paints strips beside the child's edges using its
            // getLeft/Top/Right/Bottom. Those values are the child's layout bounds in the parent
            // and do not include any translation.
            if (itemPosition < spanCount) {
                if (itemPosition % spanCount == spanCount - 1) {
                    // For the last column of the first row, the strips are a half-spacing one to
                    // the left and one below. The lower strip starts half a spacing further left
                    // so that it covers the corner.
                    c.drawRect(childview.getLeft() - itemSpacingDecoration / 2, childview.getTop(), childview.getLeft(), childview.getBottom(), paint);
                    c.drawRect(childview.getLeft() - itemSpacingDecoration / 2, childview.getBottom(), childview.getRight(), childview.getBottom() + itemSpacingDecoration / 2, paint);
                } else if (itemPosition % spanCount == 0) {
                    // For the first column of the first row, the strips are one below and one on
                    // the right that begins half a spacing below the child's top.
                    c.drawRect(childview.getLeft(), childview.getBottom(), childview.getRight(), childview.getBottom() + itemSpacingDecoration / 2, paint);
                    c.drawRect(childview.getRight(), childview.getTop() + itemSpacingDecoration / 2, childview.getRight() + itemSpacingDecoration / 2, childview.getBottom(), paint);
                } else {
                // For inner columns of the first row, the strips are on the left, below and on the
                // right.
                c.drawRect(childview.getLeft() - itemSpacingDecoration / 2, childview.getTop(), childview.getLeft(), childview.getBottom(), paint);
                c.drawRect(childview.getLeft() - itemSpacingDecoration / 2, childview.getBottom(), childview.getRight(), childview.getBottom() + itemSpacingDecoration / 2, paint);
                c.drawRect(childview.getRight(), childview.getTop(), childview.getRight() + itemSpacingDecoration / 2, childview.getBottom(), paint);
                }
            }else if (itemCount > spanCount && itemPosition >= itemCount - 1 - (itemCount - 1) % spanCount) {
                if (itemPosition % spanCount == spanCount - 1) {
                    c.drawRect(childview.getLeft() - itemSpacingDecoration / 2, childview.getTop(), childview.getLeft(), childview.getBottom(), paint);
                    c.drawRect(childview.getLeft(), childview.getTop() + itemSpacingDecoration / 2,  childview.getRight(), childview.getTop(), paint);
                }else if (itemPosition % spanCount == 0) {
                    c.drawRect(childview.getLeft(), childview.getTop() +itemSpacingDecoration / 2,childview.getRight(), childview.getTop(), paint);
                    c.drawRect(childview.getRight(), childview.getTop() + itemSpacingDecoration, childview.getRight() + itemSpacingDecoration/ 2,  childview.getBottom(), paint);
                } else {
                    c.drawRect(childview.getLeft() - itemSpacingDecoration / 2, childview.getTop(), childview.getLeft(), childview.getBottom(), paint);
                    c.drawRect(childview.getLeft(), childview.getTop() + itemSpacingDecoration / 2, childview.getRight(), childview.getTop(), paint);
                    c.drawRect(childview.getRight(), childview.getTop() + itemSpacingDecoration, childview.getRight() + itemSpacingDecoration / 2, childview.getBottom(), paint);
                }
            }else{
                // Middle rows paint the same side strips as the last row, plus a strip below the
                // item.
                if (itemPosition % spanCount == spanCount - 1) {
                    c.drawRect(childview.getLeft(), childview.getTop() +itemSpacingDecoration / 2,childview.getRight(), childview.getTop(), paint);
                    c.drawRect(childview.getLeft() - itemSpacingDecoration / 2, childview.getTop(),  childview.getLeft(), childview.getBottom(), paint);
                    c.drawRect(childview.getLeft() - itemSpacingDecoration / 2,  childview.getBottom(), childview.getRight(), childview.getBottom() + itemSpacingDecoration / 2, paint);
                }else if (itemPosition % spanCount == 0) {
                    c.drawRect(childview.getLeft(), childview.getTop() +itemSpacingDecoration / 2,childview.getRight(), childview.getTop(), paint);
                    c.drawRect(childview.getRight(), childview.getTop() + itemSpacingDecoration, childview.getRight() + itemSpacingDecoration/ 2,  childview.getBottom(), paint);
                    c.drawRect(childview.getLeft() - itemSpacingDecoration / 2, childview.getBottom(), childview.getRight(), childview.getBottom() + itemSpacingDecoration / 2, paint);
                } else {
                    c.drawRect(childview.getLeft() - itemSpacingDecoration / 2, childview.getTop(), childview.getLeft(), childview.getBottom(), paint);
                    c.drawRect(childview.getLeft(), childview.getTop() + itemSpacingDecoration / 2, childview.getRight(), childview.getTop(), paint);
                    c.drawRect(childview.getRight(), childview.getTop() + itemSpacingDecoration, childview.getRight() + itemSpacingDecoration / 2, childview.getBottom(), paint);
                    c.drawRect(childview.getLeft() - itemSpacingDecoration / 2, childview.getBottom(), childview.getRight(), childview.getBottom() + itemSpacingDecoration / 2, paint);
                }
            }

        }
    }
}
