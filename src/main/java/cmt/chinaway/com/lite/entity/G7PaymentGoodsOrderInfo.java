/*
 * Serializable record of one goods order tied to a payment, filled and read through plain setters
 * and getters with no checks or derived values.
 */
package cmt.chinaway.com.lite.entity;

import java.io.Serializable;

public class G7PaymentGoodsOrderInfo implements Serializable {
    private final String TAG = G7PaymentGoodsOrderInfo.class.getSimpleName();
    /**
     * Numeric key; stays 0 until setId is called.
     */
    private int id;
    /**
     * All goods fields, including the count and the sum, are kept as text, so callers must parse
     * or format any numbers themselves.
     */
    private String mGoodsId;
    private String mGoodsName;
    private String mGoodsNum;
    private String mGoodsOrderAddr;
    private String mGoodsOrderId;
    private String mGoodsOrderSum;
    /**
     * Links the order to a payment; nothing here checks that it is set or that it matches
     * anything.
     */
    private String mPaymentId;

    public String getGoodsId() {
        return mGoodsId;
    }

    public String getGoodsName() {
        return mGoodsName;
    }

    public String getGoodsNum() {
        return mGoodsNum;
    }

    public String getGoodsOrderAddr() {
        return mGoodsOrderAddr;
    }

    public String getGoodsOrderId() {
        return mGoodsOrderId;
    }

    public String getGoodsOrderSum() {
        return mGoodsOrderSum;
    }

    public int getId() {
        return id;
    }

    public String getPaymentId() {
        return mPaymentId;
    }

    public void setGoodsId(String goodsId) {
        mGoodsId = goodsId;
    }

    public void setGoodsName(String goodsName) {
        mGoodsName = goodsName;
    }

    public void setGoodsNum(String goodsNum) {
        mGoodsNum = goodsNum;
    }

    public void setGoodsOrderAddr(String goodsOrderAddr) {
        mGoodsOrderAddr = goodsOrderAddr;
    }

    public void setGoodsOrderId(String goodsOrderId) {
        mGoodsOrderId = goodsOrderId;
    }

    public void setGoodsOrderSum(String goodsOrderSum) {
        mGoodsOrderSum = goodsOrderSum;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Stores the value as given, null included, as every setter here does.
     */
    public void setPaymentId(String paymentId) {
        mPaymentId = paymentId;
    }
}
