/*
 * One broadcast history entry with goods, price, route, vehicle and back-time fields. It builds
 * two display lines for the record list. The first is the route from the abbreviated place names.
 * The second is a description made of goods and price, car model, and back time.
 */
package cmt.chinaway.com.lite.module.voice.entity;

import cmt.chinaway.com.lite.util.CollectionUtils;
import cmt.chinaway.com.lite.util.MoneyFormatter;

import java.util.ArrayList;
import java.util.List;

/**
 * 接单宝历史记录
 */

public class VoiceRecord {
    private Integer pricingMethod;
    private String goodsName;
    private String goodsNo;
    private Double price;
    private String priceUnit;

    private String startPlace;
    private String toPlace;
    private String toPlaceAbbr;
    private String startPlaceAbbr;

    private String backTime;
    private String carModel;


    public String getBackTime() {
        return backTime;
    }

    public String getCarModel() {
        return carModel;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getGoodsNo() {
        return goodsNo;
    }

    public Double getPrice() {
        return price;
    }

    public String getPriceUnit() {
        return priceUnit;
    }

    public Integer getPricingMethod() {
        return pricingMethod;
    }

    public String getStartPlace() {
        return startPlace;
    }

    public String getStartPlaceAbbr() {
        return startPlaceAbbr;
    }

    public String getToPlace() {
        return toPlace;
    }

    public String getToPlaceAbbr() {
        return toPlaceAbbr;
    }

    /**
     * Joins the start and destination abbreviations with an arrow, so "A" and "B" give "A → B".
     */
    public String getPlaceStr() {
        List<String> list = new ArrayList<>();
        list.add(getStartPlaceAbbr());
        list.add(getToPlaceAbbr());
        return CollectionUtils.joinWithSeparator(list, " → ");
    }

    /**
     * Joins three parts with a full-width bar: goods with price, car model, then back time.
     */
    public String getDescStr() {
        List<String> list = new ArrayList<>();
        list.add(getGoodsNameStr());
        list.add(getCarModelStr());
        list.add(getBackTimeStr());

        return CollectionUtils.joinWithSeparator(list, "｜");
    }

    private String getGoodsNameStr() {
        // The price counts as negotiable when the unit says so or no price is present. Otherwise
        // the amount is formatted as yuan and followed by the unit. For example, goods "钢材", price
        // 120.0 and unit "吨" give "钢材", the formatted 120, then "元/吨".
        if ("面议".equals(priceUnit) || price == null) {
            return goodsName + "价格面议";
        } else {
            return goodsName + MoneyFormatter.toYuanString(price) + "元/" + priceUnit;
        }
    }

    private String getCarModelStr() {
        // A blank or missing car model shows the no-restriction text. Otherwise surrounding spaces
        // are trimmed.
        if (CollectionUtils.isEmptyText(carModel)) {
            return "车型不限";
        }
        return carModel.trim();
    }

    private String getBackTimeStr() {
        return backTime;
    }
}
