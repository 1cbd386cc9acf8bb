/*
 * Supplies OrgInfoEntity rows to a NiceSpinner: getItemInDataset gives the organization name,
 * getView inflates or reuses a row holder, and the entry at the base adapter's selectedIndex gets
 * highlight colors.
 */
package cmt.chinaway.com.lite.module.main.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cmt.chinaway.com.jiedanbao.R;
import cmt.chinaway.com.lite.entity.OrgInfoEntity;

import java.util.ArrayList;
import java.util.List;

public class OrgSpinnerAdapter extends org.angmarch.views.NiceSpinnerBaseAdapter {

  private List<OrgInfoEntity> orgs;

  public OrgSpinnerAdapter(List<OrgInfoEntity> orgs) {
    this.orgs = orgs;
  }

  @Override
  public OrgInfoEntity getItem(int position) {
    return orgs.get(position);
  }

  @Override
  public String getItemInDataset(int position) {
    return orgs.get(position).getOrgName();
  }

  /**
   * A null list becomes empty, so getCount then returns 0; the spinner is notified after the swap.
   */
  public void setOrgs(List<OrgInfoEntity> orgs) {
    if (orgs == null) {
      this.orgs = new ArrayList<>();
    } else {
      this.orgs = orgs;
    }

    notifyDataSetChanged();
  }

  @Override
  public int getCount() {
    return orgs.size();
  }

  @Override
  public long getItemId(int position) {
    // Ids are plain positions, so they change meaning when the list is replaced.
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    SpinnerViewHolder holder = null;

    // The first time a row is made its holder is stored as the view's tag; recycled views read it
    // back instead of searching again.
    if (convertView == null) {
      convertView = View.inflate(parent.getContext(), R.layout.spinner_list_item, null);
      holder = new SpinnerViewHolder();
      holder.textView = convertView.findViewById(R.id.text_view_spinner);
      holder.redDot = convertView.findViewById(R.id.reddot_view_spinner);
      convertView.setTag(holder);
    } else {
      holder = (SpinnerViewHolder) convertView.getTag();
    }

    OrgInfoEntity org = getItem(position);
    holder.textView.setText(org.getOrgName());

    // highlight the currently selected entry
    if (position == selectedIndex) {
      convertView.setBackgroundColor(convertView.getContext().getResources().getColor(R.color.C_330CA0D9));
      holder.textView.setTextColor(convertView.getContext().getResources().getColor(R.color.C_0CA0D9));
    } else {
      // Non-selected rows also set both colors, since a recycled view may still carry the
      // highlight.
      convertView.setBackgroundColor(convertView.getContext().getResources().getColor(R.color.C_0E161B));
      holder.textView.setTextColor(convertView.getContext().getResources().getColor(R.color.C_DCE5ED));
    }

    return convertView;
  }

  class SpinnerViewHolder {
    public TextView textView;
    public View redDot;
  }
}
