/*
 * Lists organizations, binding each OrgInfoEntity's name into the orgName text of a row in the org
 * selection layout, with nothing else shown per row.
 */
package cmt.chinaway.com.lite.module.main.adapter;

import cmt.chinaway.com.jiedanbao.R;
import cmt.chinaway.com.lite.entity.OrgInfoEntity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 组织机构选择列表
 */
public class OrgSelAdapter extends BaseQuickAdapter<OrgInfoEntity, BaseViewHolder> {

  public OrgSelAdapter(List<OrgInfoEntity> data) {
    super(R.layout.layout_org_sel_recyclerview_item, data);
  }

  @Override
  protected void convert(BaseViewHolder helper, OrgInfoEntity item) {
    helper.setText(R.id.orgName, item.getOrgName());
  }
}
