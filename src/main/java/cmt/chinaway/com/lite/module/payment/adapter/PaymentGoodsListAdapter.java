/*
 * Binds each G7PaymentGoodsOrderInfo to a row of layout_payment_goods_list_item, writing its order
 * id, address and sum into three text views. BaseQuickAdapter calls convert for each row it binds,
 * passing that position's item.
 */
package cmt.chinaway.com.lite.module.payment.adapter;

import cmt.chinaway.com.jiedanbao.R;
import cmt.chinaway.com.lite.entity.G7PaymentGoodsOrderInfo;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class PaymentGoodsListAdapter extends BaseQuickAdapter<G7PaymentGoodsOrderInfo, BaseViewHolder> {

    public PaymentGoodsListAdapter(List<G7PaymentGoodsOrderInfo> data) {
        super(R.layout.layout_payment_goods_list_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, G7PaymentGoodsOrderInfo item) {
        helper
                .setText(R.id.goods_order_id, item.getGoodsOrderId())
                .setText(R.id.goods_order_addr, item.getGoodsOrderAddr())
                .setText(R.id.goods_order_sum, item.getGoodsOrderSum());
    }

}
