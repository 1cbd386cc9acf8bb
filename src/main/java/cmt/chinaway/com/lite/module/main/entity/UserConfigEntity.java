/*
 * Carries per-user switches and integer modes, with helpers that turn the two image type codes
 * into yes/no answers, and it can be passed between Android components as a Parcelable. The
 * constructor that takes a Parcel mirrors writeToParcel field by field, and CREATOR is what the
 * platform calls to rebuild instances.
 */
package cmt.chinaway.com.lite.module.main.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 用户相关配置
 */

public class UserConfigEntity implements Parcelable {
    private boolean forLargeGoods;
    private boolean canAppendOrder;
    /**
     * Defaults to 1; every other int field defaults to 0 unless set.
     */
    private int shippingPriceVisibility = 1;
    private int payeeAccountType;
    private int actualShippingImgsType = 0;
    private int receiptImagesType = 0;

    public UserConfigEntity() {
    }

    public int getActualShippingImgsType() {
        return actualShippingImgsType;
    }

    public int getPayeeAccountType() {
        return payeeAccountType;
    }

    public int getReceiptImagesType() {
        return receiptImagesType;
    }

    public int getShippingPriceVisibility() {
        return shippingPriceVisibility;
    }

    public boolean isCanAppendOrder() {
        return canAppendOrder;
    }

    public boolean isForLargeGoods() {
        return forLargeGoods;
    }

    /**
     * True only for code 1; 0 (the default) and any other value, such as 2, give false.
     */
    public boolean requireReceiptImages() {
        return receiptImagesType == 1;
    }

    /**
     * Same rule as requireReceiptImages, applied to actualShippingImgsType.
     */
    public boolean requireShippingImgs() {
        return actualShippingImgsType == 1;
    }

    public void setActualShippingImgsType(int actualShippingImgsType) {
        this.actualShippingImgsType = actualShippingImgsType;
    }

    public void setCanAppendOrder(boolean canAppendOrder) {
        this.canAppendOrder = canAppendOrder;
    }

    public void setForLargeGoods(boolean forLargeGoods) {
        this.forLargeGoods = forLargeGoods;
    }

    public void setPayeeAccountType(int payeeAccountType) {
        this.payeeAccountType = payeeAccountType;
    }

    public void setReceiptImagesType(int receiptImagesType) {
        this.receiptImagesType = receiptImagesType;
    }

    public void setShippingPriceVisibility(int shippingPriceVisibility) {
        this.shippingPriceVisibility = shippingPriceVisibility;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte(this.forLargeGoods ? (byte) 1 : (byte) 0);
        dest.writeByte(this.canAppendOrder ? (byte) 1 : (byte) 0);
        dest.writeInt(this.shippingPriceVisibility);
        dest.writeInt(this.payeeAccountType);
        dest.writeInt(this.actualShippingImgsType);
        dest.writeInt(this.receiptImagesType);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are set.
        return 0;
    }

    protected UserConfigEntity(Parcel in) {
        // Any nonzero byte reads back as true, matching the 1/0 written above.
        this.forLargeGoods = in.readByte() != 0;
        this.canAppendOrder = in.readByte() != 0;
        this.shippingPriceVisibility = in.readInt();
        this.payeeAccountType = in.readInt();
        this.actualShippingImgsType = in.readInt();
        this.receiptImagesType = in.readInt();
    }

    public static final Parcelable.Creator<UserConfigEntity> CREATOR = new Parcelable.Creator<UserConfigEntity>() {
        @Override
        public UserConfigEntity createFromParcel(Parcel source) {
            return new UserConfigEntity(source);
        }

        @Override
        public UserConfigEntity[] newArray(int size) {
            return new UserConfigEntity[size];
        }
    };
}
