/*
 * Adds order, route-abbreviation, price, truck and insurance data to the shared waybill model,
 * with two derived getters: insurance holds only when the flag and the inherited guaranteeStatus
 * are both present, and the bill name falls back to a default label.
 */
package cmt.chinaway.com.lite.module.waybill.entity;

import cmt.chinaway.com.lite.util.CollectionUtils;

import com.fasterxml.jackson.annotation.JsonProperty;

public class JdbWaybill extends Waybill {
    private String orderNo;
    private String waybillNo;
    private String startPlaceAbbr;
    private String toPlaceAbbr;
    private Double totalPrice;
    @JsonProperty("isInsurance")
    private Integer isInsurance;
    private String truckNo;
    private String coalBillName;
    private Integer fellinStatus;

    /**
     * Null checks come first so the Integer comparison with 1 cannot unbox null.
     */
    public boolean isInsurance() {
        return isInsurance != null && guaranteeStatus != null
                && isInsurance == 1;
    }

    public String getCoalBillName() {
        // Null or empty text yields the default label.
        if (CollectionUtils.isEmptyText(coalBillName)) {
            return "信息费";
        }
        return coalBillName;
    }

    public Integer getFellinStatus() {
        return fellinStatus;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getStartPlaceAbbr() {
        return startPlaceAbbr;
    }

    public String getToPlaceAbbr() {
        return toPlaceAbbr;
    }

    public Double getTotalPrice() {
        return totalPrice;
    }

    public String getTruckNo() {
        return truckNo;
    }

    public String getWaybillNo() {
        return waybillNo;
    }
}
