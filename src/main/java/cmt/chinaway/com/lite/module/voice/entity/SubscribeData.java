/*
 * Holds the user's current subscriptions as mapped from JSON: shippers, loading places and
 * unloading places. Each list becomes a short display label, or null when the list is null or
 * empty so the caller can hide that row.
 */
package cmt.chinaway.com.lite.module.voice.entity;

import cmt.chinaway.com.lite.util.CollectionUtils;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;

public class SubscribeData {

    @JsonProperty("goodsSub")
    private ArrayList<String> goodsSub; //货主订阅
    @JsonProperty("startPlaceSub")
    private ArrayList<String> startPlaceSub; //装货地址订阅
    @JsonProperty("toPlaceSub")
    private ArrayList<String> toPlaceSub; //卸货地址订阅

    public String getGoodsSubLabel() {
        if (CollectionUtils.isEmptyCollection(goodsSub)) {
            return null;
        }
        return convert2Label(goodsSub);
    }

    public String getStartPlaceSubLabel() {
        if (CollectionUtils.isEmptyCollection(startPlaceSub)) {
            return null;
        }
        return convert2Label(startPlaceSub);
    }

    public String getToPlaceSubLabel() {
        if (CollectionUtils.isEmptyCollection(toPlaceSub)) {
            return null;
        }

        return convert2Label(toPlaceSub);
    }

    private String convert2Label(ArrayList<String> list) {
        // More than four entries are cut to a limited join of four, separated by "/", followed by
        // "等", the total count and "个". With six names the label ends in "等6个". Four or fewer
        // entries are all joined with "/".
        if (list.size() > 4) {
            return CollectionUtils.joinLimited(list, 4, "/") + "等" + list.size() + "个";
        } else {
            return CollectionUtils.joinWithSeparator(list, "/");
        }
    }
}
