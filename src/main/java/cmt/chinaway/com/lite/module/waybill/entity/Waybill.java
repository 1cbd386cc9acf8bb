/*
 * Holds one waybill as parsed from server JSON by Jackson and as passed between Android components
 * through a Parcel. Jackson fills the fields and skips unknown keys; writeToParcel and the Parcel
 * constructor copy every field in one fixed order and must stay in step. Derived getters turn raw
 * codes into display values: a state enum from tobeConfirmed and waybillStatus, a unit label from
 * salesUnit, a weight that prefers the signed-for amount, route endpoints parsed from routeName,
 * and flags for price visibility, drop box and hidden price. JdbWaybill extends it and reads the
 * public guaranteeStatus field directly.
 */
package cmt.chinaway.com.lite.module.waybill.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.math.BigDecimal;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Waybill implements Parcelable {
    /**
     * 实体车
     */
    public static final int WAY_BILL_TYPE_HOLE_CAR = 1;

    /**
     * 普通协商运单
     */
    public static final int WAY_BILL_TYPE_DISCUSSION = 2;

    /**
     * 普通运单
     */
    public static final int WAY_BILL_TYPE_NORMAL = 0;

    /**
     * 保险状态
     */
    @JsonProperty("guaranteeStatus")
    public Integer guaranteeStatus;

    /**
     * 运单合同号
     */
    @JsonProperty("receivingOrderNo")
    public String receivingOrderNo;
    /**
     * 车牌号
     */
    private String licenseNumber;
    /**
     * 起始地城市
     */
    private String startPlaceCity;
    /**
     * 目的地城市
     */
    private String toPlaceCity;
    /**
     * 起始地-详细
     */
    private String startPlace;
    /**
     * 起始地。省市区
     */
    private String startPlaceArea;
    /**
     * 目的地-详细
     */
    private String toPlace;
    /**
     * 目的地。省市区
     */
    private String toPlaceArea;
    /**
     * 运单单号
     */
    private String waybillId;
    /**
     * 基地编号
     */
    private String baseCode;
    /**
     * 货物名称
     */
    private String goodsName;
    /**
     * 下单时间
     */
    private Long gmtCreate;
    /**
     * 预计提货时间
     */
    private Long plannedDepartureDate;
    /**
     * 运费
     */
    private Double shippingPrice;
    /**
     * 签收时间
     */
    private Long receiptTime;
    /**
     * 实际运输时间
     */
    private Long actualShippingTime;
    /**
     * 是否付全款 0 : 否  1 : 是
     */
    private Integer payComplete;
    /**
     * 运单联系电话
     */
    private String contactTel;
    /**
     * 发货人
     */
    private String sender;
    /**
     * 发货人电话
     */
    private String senderTel;
    /**
     * 收货人
     */
    private String consignee;
    /**
     * 收货人电话
     */
    private String consigneeTel;
    /**
     * 司机名称
     */
    private String driverName;
    /**
     * 司机身份证
     */
    private String driverCard;
    /**
     * 项目名称
     */
    private String projectName;
    /**
     * 线路名称
     */
    private String routeName;
    /**
     * 运输照片
     */
    private String actualShippingImgs;
    /**
     * 签收单
     */
    private String receiptImages;
    /**
     * 签收数量
     */
    private Double endWeight;
    /**
     * 货物数量
     */
    private Double goodsWeight;
    /**
     * 运单类型
     */
    private Integer waybillStatus;
    /**
     * 审核状态
     */
    private Integer checkStatus;
    /**
     * 任务确认状态，0：拒绝
     */
    @JsonProperty("confirmCarrier")
    private int confirmCarrier;
    // 承运商确认状态
    public int billStatus;
    /**
     * 单位运费
     */
    private BigDecimal unitWeight;
    /**
     * 运费系数
     */
    private Double freightCost;
    /**
     * 结算单位 0 : 吨 ,1 : 方 ，2 : 件 3：公斤
     */
    private Integer salesUnit;
    /**
     * 配载单位
     */
    private Integer loadUnit;
    /**
     * 创建渠道
     */
    private String createChannel;
    /**
     * 运单是否待确认
     */
    private Boolean tobeConfirmed;
    /**
     * 品牌
     */
    private String orgName;
    /**
     * 基地简称
     */
    private String orgcode;
    /**
     * 评价结果
     */
    private Integer waybillScore;
    /**
     * 起始地城市code
     */
    private String startPlaceCode;
    /**
     * 收货地城市code
     */
    private String toPlaceCode;
    /**
     * 校验状态
     */
    private Integer verifyStatus;
    /**
     * 0：不需要开票，1：需要开票
     */
    private Integer invoiceFlag;
    /**
     * 0：运费不可见 ，1：运费可见
     */
    private Integer shippingPriceVisibility;
    /**
     * 决定运单订单车是否可取消
     */
    private Boolean cancelFlag;
    /**
     * 装货地
     */
    private String groundName;
    /**
     * 车队经理姓名
     */
    @JsonProperty("carCaptainName")
    private String fleetName;
    /**
     * 车队经理id
     */
    @JsonProperty("carCaptainId")
    private String fleetId;
    /**
     * 车队经理：身份证
     */
    @JsonProperty("captainCard")
    private String leaderIdNo;
    /**
     * 车队编号
     */
    @JsonProperty("captainCode")
    private String fleetNo;
    /**
     * 大班长：姓名
     */
    @JsonProperty("captainName")
    private String leaderName;
    /**
     * 大班长：手机号
     */
    @JsonProperty("captainPhone")
    private String leaderPhone;
    /**
     * 大班长：id
     */
    @JsonProperty("captainId")
    private String leaderId;
    /**
     * 单据类型
     * null 或者0普通运单 1-实体车 2-协商运单
     */
    @JsonProperty("billType")
    private Integer billType;
    /**
     * 协商运单司机报价
     */
    @JsonProperty("carPrice")
    private Double carPrice;

    /**
     * 结算方式
     */
    private int settlementWay;
    /**
     * 预计到达开始时间，时间戳形式
     */
    private long preArriveTimeStart;
    /**
     * 预计到达结束时间，时间戳形式
     */
    private long preArriveTimeEnd;
    /**
     * 展示类型，默认10
     */
    private int appShow = 10;

    /**
     * 银行卡号
     */
    private String bankCardNumber;
    /**
     * 开户银行
     */
    private String payeeBankName;
    /**
     * 收款人姓名
     */
    private String payeeName;
    /**
     * 快递柜编号
     */
    private String dropBoxCode;
    /**
     * 是否是快递柜订单 1-是
     */
    private int isDropBox;
    /**
     * 隐藏运费开关 1-隐藏
     */
    private int hidePrice;
    /**
     * 隐藏运费占位文案
     */
    private String hidePricePlaceholder;

    /**
     * Starts at 10 from the field initializer; JSON or a parcel can replace it.
     */
    public int getAppShow() {
        return appShow;
    }


    public String getDropBoxCode() {
        return dropBoxCode;
    }

    public void setDropBoxCode(String dropBoxCode) {
        this.dropBoxCode = dropBoxCode;
    }

    /**
     * Only the value 1 marks a drop-box order; the default 0 and any other number read as false.
     */
    public boolean isDropBox(){
        return isDropBox == 1;
    }

    public void setIsDropBox(int isDropBox) {
        this.isDropBox = isDropBox;
    }

    /**
     * settlementWay is a primitive int, so it reads 0 when never set.
     */
    public int getSettlementWay() {
        return settlementWay;
    }

    public void setSettlementWay(int settlementWay) {
        this.settlementWay = settlementWay;
    }

    public String getContactTel() {
        return contactTel;
    }

    /**
     * A BigDecimal, unlike the Double money fields, so it is parcelled with writeSerializable
     * rather than writeValue.
     */
    public BigDecimal getUnitWeight() {
        return unitWeight;
    }

    public Integer getCheckStatus() {
        return checkStatus;
    }

    public Integer getWaybillStatus() {
        return waybillStatus;
    }

    /**
     * Nothing written holds a file descriptor, so the contents mask is 0.
     */
    @Override
    public int describeContents() {
        return 0;
    }


    /**
     * Indexes a fixed four-label array with salesUnit, following the settlement-unit codes: 0 ton,
     * 1 cubic metre, 2 piece, 3 kilogram; salesUnit 3 returns the kilogram label. salesUnit must
     * be 0 to 3: null throws NullPointerException on unboxing and any other number throws
     * ArrayIndexOutOfBoundsException, so test getSalesUnit first when the value may be missing.
     */
    public String getConvertSalesUnit() {
        return new String[]{"吨", "方", "件", "公斤"}[salesUnit];
    }


    /**
     * Returns goodsWeight unchanged, null when absent.
     */
    public Double getConvertGoodsWeight() {
        return goodsWeight == null ? null : goodsWeight;
    }

    /**
     * Returns endWeight unchanged, null when absent.
     */
    public Double getConvertEndWeight() {
        return endWeight == null ? null : endWeight;
    }

    /**
     * Prefers the signed-for weight and falls back to the goods weight when endWeight is null or
     * exactly 0.0. For endWeight 0.0 and goodsWeight 32.5 it returns 32.5; for endWeight 31.8 it
     * returns 31.8 whatever goodsWeight is. The result is null when both are absent.
     */
    public Double getConvertEndWeightOrGoodsWeight() {
        Double convertEndWeight = getConvertEndWeight();
        // The null test must run first, because the 0.0 comparison unboxes the Double.
        if (convertEndWeight == null
                || convertEndWeight == 0.0) {
            return getConvertGoodsWeight();
        }
        return convertEndWeight;
    }

    /**
     * Returns freightCost unchanged, null when absent.
     */
    public Double getConvertFreightCost() {
        return freightCost == null ? null : freightCost;
    }

    /**
     * Derives the display state: a true tobeConfirmed wins over any status, then waybillStatus 6
     * gives CONFIRMING, 0 or 1 SHIPPING, 2 or 5 FINISHED, 7 DISCARDED, and null or any other code
     * NONE. Example: tobeConfirmed true with status 7 gives CONFIRMING; tobeConfirmed null with
     * status 2 gives FINISHED. The enum's own value is not the status that chose it: status 0
     * yields SHIPPING, whose value is 10.
     */
    public WaybillType getWaybillTypeEnum() {
        // Checking tobeConfirmed against null before unboxing keeps a missing flag from throwing;
        // a null or false flag falls through to the status checks.
        if (tobeConfirmed != null && tobeConfirmed) {
            return WaybillType.CONFIRMING;
        }
        // Guards the Integer comparisons below, which would otherwise unbox null.
        if (waybillStatus == null) {
            return WaybillType.NONE;
        }
        if (waybillStatus == 6) {
            return WaybillType.CONFIRMING;
        } else if (waybillStatus == 0 || waybillStatus == 1) {
            return WaybillType.SHIPPING;
        } else if (waybillStatus == 5 || waybillStatus == 2) {
            return WaybillType.FINISHED;
        } else if (waybillStatus == 7) {
            return WaybillType.DISCARDED;
        }
        return WaybillType.NONE;
    }

    /**
     * 从routeName中获取目的地。当出现错误的路线名称时,可用getToPlaceCity()替代
     *
     * @return name
     */
    @JsonIgnore
    public String getToNameFromRoute() {
        // @JsonIgnore keeps this derived value out of JSON. Splits routeName on the arrow and
        // returns the trimmed text after the first arrow up to any next one, so route "A → B"
        // yields "B" and "A→B→C" yields "B"; a null routeName or one without an arrow yields
        // toPlaceCity.
        if (routeName != null && routeName.contains("→")) {
            String[] strings = routeName.split("→");
            // split drops trailing empty strings, so "A→" gives one element and the method falls
            // back to toPlaceCity.
            if (strings.length > 1) {
                return strings[1].trim();
            }
        }
        return toPlaceCity;
    }

    /**
     * 从routeName中获取起始地。当出现错误的路线名称时,可用getStartPlaceCity()替代
     */
    @JsonIgnore
    public String getStartNameFromRoute() {
        // @JsonIgnore keeps this derived value out of JSON. Returns the trimmed text before the
        // first arrow, so "A → B" yields "A"; a null routeName or one without an arrow yields
        // startPlaceCity.
        if (routeName != null && routeName.contains("→")) {
            String[] strings = routeName.split("→");
            return strings[0].trim();
        }
        return startPlaceCity;
    }


    public Double getEndWeight() {
        return endWeight;
    }

    public String getLicenseNumber() {
        return licenseNumber;
    }

    public String getReceivingOrderNo() {
        return receivingOrderNo;
    }

    public String getStartPlaceCity() {
        return startPlaceCity;
    }

    public String getToPlaceCity() {
        return toPlaceCity;
    }

    public String getStartPlace() {
        return startPlace;
    }

    public String getStartPlaceArea() {
        return startPlaceArea;
    }

    public String getToPlace() {
        return toPlace;
    }

    public String getToPlaceArea() {
        return toPlaceArea;
    }

    public String getWaybillId() {
        return waybillId;
    }

    public String getBaseCode() {
        return baseCode;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public Long getGmtCreate() {
        return gmtCreate;
    }

    public Long getPlannedDepartureDate() {
        return plannedDepartureDate;
    }

    public Double getShippingPrice() {
        return shippingPrice;
    }

    public Long getActualShippingTime() {
        return actualShippingTime;
    }

    public Integer getPayComplete() {
        return payComplete;
    }

    public String getSender() {
        return sender;
    }

    public String getSenderTel() {
        return senderTel;
    }

    public String getConsignee() {
        return consignee;
    }

    public String getConsigneeTel() {
        return consigneeTel;
    }

    public String getDriverName() {
        return driverName;
    }

    public String getDriverCard() {
        return driverCard;
    }

    public String getProjectName() {
        return projectName;
    }

    public String getRouteName() {
        return routeName;
    }

    public String getActualShippingImgs() {
        return actualShippingImgs;
    }


    public Double getGoodsWeight() {
        return goodsWeight;
    }

    /**
     * Raw switch value; isHidePrice interprets it.
     */
    public int getHidePrice() {
        return hidePrice;
    }

    /**
     * Only 1 hides the freight; getHidePricePlaceholder holds the text to show in its place.
     */
    public boolean isHidePrice() {
        return hidePrice == 1;
    }

    public String getHidePricePlaceholder() {
        return hidePricePlaceholder;
    }

    public void setHidePrice(int hidePrice) {
        this.hidePrice = hidePrice;
    }

    public void setHidePricePlaceholder(String hidePricePlaceholder) {
        this.hidePricePlaceholder = hidePricePlaceholder;
    }

    public String getReceiptImages() {
        return receiptImages;
    }

    public void setReceiptImages(String receiptImages) {
        this.receiptImages = receiptImages;
    }

    public Long getReceiptTime() {
        return receiptTime;
    }

    public Integer getSalesUnit() {
        return salesUnit;
    }

    public String getCreateChannel() {
        return createChannel;
    }

    public Integer getLoadUnit() {
        return loadUnit;
    }

    public Double getFreightCost() {
        return freightCost;
    }

    public Boolean getTobeConfirmed() {
        return tobeConfirmed;
    }

    public String getOrgName() {
        return orgName;
    }

    public Integer getWaybillScore() {
        return waybillScore;
    }

    public String getStartPlaceCode() {
        return startPlaceCode;
    }

    public String getToPlaceCode() {
        return toPlaceCode;
    }

    public Integer getVerifyStatus() {
        return verifyStatus;
    }

    /**
     * confirmCarrier is a primitive int, so a waybill whose JSON lacks the key, or one built with
     * the no-argument constructor, keeps 0 and counts as denied.
     */
    public boolean isDenied() {
        return confirmCarrier == 0;
    }

    public String getOrgcode() {
        return orgcode;
    }

    /**
     * Returns the same value as the public field, which JdbWaybill reads directly.
     */
    public Integer getGuaranteeStatus() {
        return guaranteeStatus;
    }

    public Integer getInvoiceFlag() {
        return invoiceFlag;
    }

    public Boolean getCancelFlag() {
        return cancelFlag;
    }

    public Integer getShippingPriceVisibility() {
        return shippingPriceVisibility;
    }

    /**
     * A missing visibility flag counts as visible; only an explicit value other than 1, such as 0,
     * hides the freight.
     */
    public boolean isShippingPriceVisible() {
        // Null check first because the comparison below unboxes the Integer.
        if (shippingPriceVisibility == null) {
            return true;
        }
        return shippingPriceVisibility == 1;
    }

    public void setWaybillScore(Integer waybillScore) {
        this.waybillScore = waybillScore;
    }

    public void setInvoiceFlag(Integer invoiceFlag) {
        this.invoiceFlag = invoiceFlag;
    }

    public String getGroundName() {
        return groundName;
    }

    public String getFleetName() {
        return fleetName;
    }

    public String getFleetId() {
        return fleetId;
    }

    public String getLeaderIdNo() {
        return leaderIdNo;
    }

    public String getFleetNo() {
        return fleetNo;
    }

    public String getLeaderName() {
        return leaderName;
    }

    public String getLeaderPhone() {
        return leaderPhone;
    }

    public String getLeaderId() {
        return leaderId;
    }

    public Integer getBillType() {
        return billType;
    }

    public Double getCarPrice() {
        return carPrice;
    }

    public void setActualShippingImgs(String actualShippingImgs) {
        this.actualShippingImgs = actualShippingImgs;
    }

    public long getPreArriveTimeStart() {
        return preArriveTimeStart;
    }

    public long getPreArriveTimeEnd() {
        return preArriveTimeEnd;
    }

    public String getBankCardNumber() {
        return bankCardNumber;
    }

    public void setBankCardNumber(String bankCardNumber) {
        this.bankCardNumber = bankCardNumber;
    }

    public String getPayeeBankName() {
        return payeeBankName;
    }

    public void setPayeeBankName(String payeeBankName) {
        this.payeeBankName = payeeBankName;
    }

    public String getPayeeName() {
        return payeeName;
    }

    public void setPayeeName(String payeeName) {
        this.payeeName = payeeName;
    }

    /**
     * Writes every field in a fixed order that the Parcel constructor reads back one for one;
     * adding, removing or reordering a field means changing both methods in step, otherwise each
     * later read gets the wrong value or type. Boxed fields use writeValue, which stores a type
     * tag and so keeps null; strings use writeString, which also carries null; primitives use
     * writeInt or writeLong and cannot be null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.guaranteeStatus);
        dest.writeString(this.receivingOrderNo);
        dest.writeString(this.licenseNumber);
        dest.writeString(this.startPlaceCity);
        dest.writeString(this.toPlaceCity);
        dest.writeString(this.startPlace);
        dest.writeString(this.startPlaceArea);
        dest.writeString(this.toPlace);
        dest.writeString(this.toPlaceArea);
        dest.writeString(this.waybillId);
        dest.writeString(this.baseCode);
        dest.writeString(this.goodsName);
        dest.writeValue(this.gmtCreate);
        dest.writeValue(this.plannedDepartureDate);
        dest.writeValue(this.shippingPrice);
        dest.writeValue(this.receiptTime);
        dest.writeValue(this.actualShippingTime);
        dest.writeValue(this.payComplete);
        dest.writeString(this.contactTel);
        dest.writeString(this.sender);
        dest.writeString(this.senderTel);
        dest.writeString(this.consignee);
        dest.writeString(this.consigneeTel);
        dest.writeString(this.driverName);
        dest.writeString(this.driverCard);
        dest.writeString(this.projectName);
        dest.writeString(this.routeName);
        dest.writeString(this.actualShippingImgs);
        dest.writeString(this.receiptImages);
        dest.writeValue(this.endWeight);
        dest.writeValue(this.goodsWeight);
        dest.writeValue(this.waybillStatus);
        dest.writeValue(this.checkStatus);
        // confirmCarrier and billStatus are primitives, so they are written raw and must be read
        // with readInt.
        dest.writeInt(this.confirmCarrier);
        dest.writeInt(this.billStatus);
        // BigDecimal travels through Java serialization here; the reader casts it back.
        dest.writeSerializable(this.unitWeight);
        dest.writeValue(this.freightCost);
        dest.writeValue(this.salesUnit);
        dest.writeValue(this.loadUnit);
        dest.writeString(this.createChannel);
        // writeValue keeps a null tobeConfirmed as null rather than turning it into false.
        dest.writeValue(this.tobeConfirmed);
        dest.writeString(this.orgName);
        dest.writeString(this.orgcode);
        dest.writeValue(this.waybillScore);
        dest.writeString(this.startPlaceCode);
        dest.writeString(this.toPlaceCode);
        dest.writeValue(this.verifyStatus);
        dest.writeValue(this.invoiceFlag);
        dest.writeValue(this.shippingPriceVisibility);
        dest.writeValue(this.cancelFlag);
        dest.writeString(this.groundName);
        dest.writeString(this.fleetName);
        dest.writeString(this.fleetId);
        dest.writeString(this.leaderIdNo);
        dest.writeString(this.fleetNo);
        dest.writeString(this.leaderName);
        dest.writeString(this.leaderPhone);
        dest.writeString(this.leaderId);
        dest.writeValue(this.billType);
        dest.writeValue(this.carPrice);
        dest.writeInt(this.settlementWay);
        dest.writeLong(this.preArriveTimeStart);
        dest.writeLong(this.preArriveTimeEnd);
        // Written so a non-default appShow survives the round trip; the reading constructor
        // replaces the initializer value of 10.
        dest.writeInt(this.appShow);
        dest.writeString(this.bankCardNumber);
        dest.writeString(this.payeeBankName);
        dest.writeString(this.payeeName);
        dest.writeString(this.dropBoxCode);
        dest.writeInt(this.isDropBox);
        dest.writeInt(this.hidePrice);
        dest.writeString(this.hidePricePlaceholder);
    }

    /**
     * Jackson needs this no-argument constructor to instantiate the class before filling fields;
     * field initializers such as appShow = 10 still apply.
     */
    public Waybill() {
    }

    /**
     * Mirrors writeToParcel read for read. Each readValue result is cast to its wrapper type and
     * may be null; the class loader passed in is the one Parcel uses to resolve the stored value.
     * Protected so a subclass constructor can chain to it.
     */
    protected Waybill(Parcel in) {
        this.guaranteeStatus = (Integer) in.readValue(Integer.class.getClassLoader());
        this.receivingOrderNo = in.readString();
        this.licenseNumber = in.readString();
        this.startPlaceCity = in.readString();
        this.toPlaceCity = in.readString();
        this.startPlace = in.readString();
        this.startPlaceArea = in.readString();
        this.toPlace = in.readString();
        this.toPlaceArea = in.readString();
        this.waybillId = in.readString();
        this.baseCode = in.readString();
        this.goodsName = in.readString();
        this.gmtCreate = (Long) in.readValue(Long.class.getClassLoader());
        this.plannedDepartureDate = (Long) in.readValue(Long.class.getClassLoader());
        this.shippingPrice = (Double) in.readValue(Double.class.getClassLoader());
        this.receiptTime = (Long) in.readValue(Long.class.getClassLoader());
        this.actualShippingTime = (Long) in.readValue(Long.class.getClassLoader());
        this.payComplete = (Integer) in.readValue(Integer.class.getClassLoader());
        this.contactTel = in.readString();
        this.sender = in.readString();
        this.senderTel = in.readString();
        this.consignee = in.readString();
        this.consigneeTel = in.readString();
        this.driverName = in.readString();
        this.driverCard = in.readString();
        this.projectName = in.readString();
        this.routeName = in.readString();
        this.actualShippingImgs = in.readString();
        this.receiptImages = in.readString();
        this.endWeight = (Double) in.readValue(Double.class.getClassLoader());
        this.goodsWeight = (Double) in.readValue(Double.class.getClassLoader());
        this.waybillStatus = (Integer) in.readValue(Integer.class.getClassLoader());
        this.checkStatus = (Integer) in.readValue(Integer.class.getClassLoader());
        // These primitive reads match the writeInt calls; using readValue here would misalign
        // every field after them.
        this.confirmCarrier = in.readInt();
        this.billStatus = in.readInt();
        // Cast back from the serialized read; null comes back as null if unitWeight was null when
        // written.
        this.unitWeight = (BigDecimal) in.readSerializable();
        this.freightCost = (Double) in.readValue(Double.class.getClassLoader());
        this.salesUnit = (Integer) in.readValue(Integer.class.getClassLoader());
        this.loadUnit = (Integer) in.readValue(Integer.class.getClassLoader());
        this.createChannel = in.readString();
        this.tobeConfirmed = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.orgName = in.readString();
        this.orgcode = in.readString();
        this.waybillScore = (Integer) in.readValue(Integer.class.getClassLoader());
        this.startPlaceCode = in.readString();
        this.toPlaceCode = in.readString();
        this.verifyStatus = (Integer) in.readValue(Integer.class.getClassLoader());
        this.invoiceFlag = (Integer) in.readValue(Integer.class.getClassLoader());
        this.shippingPriceVisibility = (Integer) in.readValue(Integer.class.getClassLoader());
        this.cancelFlag = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.groundName = in.readString();
        this.fleetName = in.readString();
        this.fleetId = in.readString();
        this.leaderIdNo = in.readString();
        this.fleetNo = in.readString();
        this.leaderName = in.readString();
        this.leaderPhone = in.readString();
        this.leaderId = in.readString();
        this.billType = (Integer) in.readValue(Integer.class.getClassLoader());
        this.carPrice = (Double) in.readValue(Double.class.getClassLoader());
        this.settlementWay = in.readInt();
        this.preArriveTimeStart = in.readLong();
        this.preArriveTimeEnd = in.readLong();
        // Overwrites the default 10 with whatever the sender held.
        this.appShow = in.readInt();
        this.bankCardNumber = in.readString();
        this.payeeBankName = in.readString();
        this.payeeName = in.readString();
        this.dropBoxCode = in.readString();
        this.isDropBox = in.readInt();
        this.hidePrice = in.readInt();
        this.hidePricePlaceholder = in.readString();
    }

    /**
     * Android locates this public static CREATOR field to rebuild objects from a parcel;
     * createFromParcel delegates to the protected Parcel constructor.
     */
    public static final Creator<Waybill> CREATOR = new Creator<Waybill>() {
        @Override
        public Waybill createFromParcel(Parcel source) {
            return new Waybill(source);
        }

        @Override
        public Waybill[] newArray(int size) {
            // Allocates an array of nulls for the framework to fill.
            return new Waybill[size];
        }
    };
}
