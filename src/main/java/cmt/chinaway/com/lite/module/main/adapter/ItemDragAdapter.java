/*
 * Binds each OrgConfigInfoEntity into a draggable grid cell: an icon chosen by scheme, the module
 * name, and a badge. The task cell's badge shows the count from setNewCount, and other cells show
 * a plain dot driven by the item's isNew value.
 */
package cmt.chinaway.com.lite.module.main.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cmt.chinaway.com.jiedanbao.R;
import cmt.chinaway.com.lite.entity.OrgConfigInfoEntity;
import cmt.chinaway.com.lite.util.AppUtils;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ItemDragAdapter extends BaseItemDraggableAdapter<OrgConfigInfoEntity, BaseViewHolder> {

  private int newCount = 0;

  public ItemDragAdapter(List<OrgConfigInfoEntity> data) {
    super(R.layout.item_draggable_view, data);

  }

  @Override
  protected void convert(final BaseViewHolder helper, OrgConfigInfoEntity item) {
    // Schemes matching none of the checks below keep 0 here.
    int iconId = 0;

    if ("task://".equals(item.getScheme())) {
      iconId = R.mipmap.icon_main_task;
    } else if ("event_report://".equals(item.getScheme())) {
      iconId = R.mipmap.icon_main_report;
    } else if ("punch_card://".equals(item.getScheme())) {
      iconId = R.mipmap.icon_main_clock;
    } else if ("3".equals(item.getScheme())) {
      iconId = R.mipmap.icon_main_voice;
    } else if ("4".equals(item.getScheme())) {
      iconId = R.mipmap.icon_main_payment;
    } else if ("bill://".equals(item.getScheme())) {
      iconId = R.mipmap.icon_main_book;
    }

    // Only a scheme exactly equal to "http" loads a remote icon with Glide; every other scheme
    // uses the local resource chosen above.
    if ("http".equals(item.getScheme())) {
      Glide.with(mContext).load(item.getModuleIcon()).into((ImageView) helper.getView(cmt.chinaway.com.jiedanbao.R.id.icon));
    } else {
      helper.setImageResource(cmt.chinaway.com.jiedanbao.R.id.icon, iconId);
    }
    helper.setText(cmt.chinaway.com.jiedanbao.R.id.text, item.getModuleName());

    // With newCount 5, the task cell shows a 20dp badge reading "5"; other cells, or a count of 0,
    // fall to the small dot below.
    if ("task://".equals(item.getScheme()) && newCount > 0) {
      TextView newFlag = helper.getView(R.id.isNew);
      newFlag.setVisibility(View.VISIBLE);
      newFlag.setText("" + newCount);
      ViewGroup.LayoutParams layoutParams;
      layoutParams = newFlag.getLayoutParams();
      layoutParams.height = AppUtils.dpToPx(mContext, 20.0F);
      layoutParams.width = AppUtils.dpToPx(mContext, 20.0F);
      newFlag.setPadding(3, 3, 3, 3);
      newFlag.setTextSize(12.0F);

    } else {
      // Rows are recycled, so this branch clears the text and shrinks the badge back to 10dp
      // before deciding visibility.
      TextView newFlag = helper.getView(R.id.isNew);
      newFlag.setText("");
      ViewGroup.LayoutParams layoutParams;
      layoutParams = newFlag.getLayoutParams();
      layoutParams.height = AppUtils.dpToPx(mContext, 10.0F);
      layoutParams.width = AppUtils.dpToPx(mContext, 10.0F);
      newFlag.setVisibility(item.getIsNew() > 0 ? View.VISIBLE : View.GONE);
    }
  }

  /**
   * Only stores the value; it does not notify the adapter, so cells pick it up on their next bind.
   */
  public void setNewCount(int newCount) {
    this.newCount = newCount;
  }
}
