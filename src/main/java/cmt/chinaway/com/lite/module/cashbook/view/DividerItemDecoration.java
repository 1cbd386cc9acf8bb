/*
 * Adds a fixed-height gap under every RecyclerView item and paints it in one resource color across
 * the list's padded width. getItemOffsets reserves the gap for each item, while onDraw paints it
 * under every attached child except the last, so the last attached child's gap stays unpainted.
 */
package cmt.chinaway.com.lite.module.cashbook.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.ColorRes;
import androidx.recyclerview.widget.RecyclerView;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {

  private Paint dividerPaint;
  private int dividerHeight;

  /**
   * The height is in pixels and is used both for the offset and for the painted rectangle.
   */
  public DividerItemDecoration(Context context, @ColorRes int dividerRes, int height) {
    dividerPaint = new Paint();
    dividerPaint.setColor(context.getResources().getColor(dividerRes));//设置分割线的颜色值
    dividerHeight = height;
  }

  @Override
  public void getItemOffsets(Rect outRect,
                             View view, RecyclerView parent,
                             RecyclerView.State state) {
    super.getItemOffsets(outRect, view, parent, state);
    outRect.bottom = dividerHeight;
  }

  @Override
  public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
    //获取item个数
    int childCount = parent.getChildCount();
    //最后一个item不需要绘制
    int left = parent.getPaddingLeft();
    int right = parent.getWidth() - parent.getPaddingRight();
    // Each strip runs from the child's bottom edge down by dividerHeight, filling the space
    // reserved in getItemOffsets.
    for (int i = 0; i < childCount - 1; i++) {
      View view = parent.getChildAt(i);
      c.drawRect(left, view.getBottom(), right, view.getBottom() + dividerHeight, dividerPaint);

    }
  }
}
