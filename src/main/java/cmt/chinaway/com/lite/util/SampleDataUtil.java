package cmt.chinaway.com.lite.util;

import java.util.ArrayList;
import java.util.List;

import cmt.chinaway.com.lite.database.G7Payment;
import cmt.chinaway.com.lite.entity.G7PaymentGoodsOrderInfo;

/**
 * Sample payments that the payment lists show, each with one goods order.
 */
public class SampleDataUtil {

    public static List<G7Payment> getSampleList(int count) {
        List<G7Payment> list = new ArrayList<>(count);
        for (int i = 1; i <= count; i++) {
            G7Payment payment = new G7Payment();
            payment.setId(i);
            payment.setPaymentId("P" + (10000 + i));
            payment.setPaymentSum(String.valueOf(100 * i));
            payment.setPaymentAddress("收款点" + i);
            payment.setPaymentAddressDetail("示例路" + i + "号");
            payment.setPaymentTime("2019-01-0" + Math.min(i, 9) + " 10:00");
            payment.setCustomerUnitName("示例单位" + i);
            payment.setCustomerPersonName("联系人" + i);
            payment.setCustomerPersonTel("1380000000" + (i % 10));
            payment.setStatus(0);

            G7PaymentGoodsOrderInfo goods = new G7PaymentGoodsOrderInfo();
            goods.setId(i);
            goods.setPaymentId(payment.getPaymentId());
            goods.setGoodsId("G" + (10000 + i));
            goods.setGoodsName("货物" + i);
            goods.setGoodsNum(String.valueOf(i));
            goods.setGoodsOrderId("O" + (10000 + i));
            goods.setGoodsOrderAddr(payment.getPaymentAddressDetail());
            goods.setGoodsOrderSum(payment.getPaymentSum());
            List<G7PaymentGoodsOrderInfo> goodsList = new ArrayList<>();
            goodsList.add(goods);
            payment.setGoods(goodsList);
            list.add(payment);
        }
        return list;
    }
}
