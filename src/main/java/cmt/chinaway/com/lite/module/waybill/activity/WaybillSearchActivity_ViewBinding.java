/*
 * Connects the activity's four fields for the tag layout, history section, search box and clear
 * icon to their views by id, and clears them again on unbind.
 */
package cmt.chinaway.com.lite.module.waybill.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cmt.chinaway.com.jiedanbao.R;

import com.zhy.view.flowlayout.TagFlowLayout;

public class WaybillSearchActivity_ViewBinding implements Unbinder {
  private WaybillSearchActivity target;

  public WaybillSearchActivity_ViewBinding(WaybillSearchActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // field name is used in that error message.
    target.mTagLayout = Utils.findRequiredViewAsType(source, R.id.tag_layout, "field 'mTagLayout'", TagFlowLayout.class);
    target.mHistoryLayout = Utils.findRequiredViewAsType(source, R.id.history_layout, "field 'mHistoryLayout'", LinearLayout.class);
    target.mSearchEditText = Utils.findRequiredViewAsType(source, R.id.search_edit, "field 'mSearchEditText'", EditText.class);
    target.mSearchClearIcon = Utils.findRequiredViewAsType(source, R.id.search_clear_icon, "field 'mSearchClearIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
    WaybillSearchActivity target = this.target;
    // target is nulled right after this check, so a second unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field lets the activity drop its references to the views once it is unbound.
    target.mTagLayout = null;
    target.mHistoryLayout = null;
    target.mSearchEditText = null;
    target.mSearchClearIcon = null;
  }
}
