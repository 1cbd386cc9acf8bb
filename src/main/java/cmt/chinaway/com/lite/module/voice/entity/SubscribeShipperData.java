/*
 * Holds the shipper list split into two groups, ordered and noOrder. getCheckedList gathers the
 * checked shippers from both groups into id and name request parameters.
 */
package cmt.chinaway.com.lite.module.voice.entity;

import java.util.ArrayList;

/**
 * 接单播报已订阅货主列表
 */

public class SubscribeShipperData {
    private ArrayList<SubscribeShipper> ordered;
    private ArrayList<SubscribeShipper> noOrder;

    public ArrayList<SubscribeParam> getCheckedList() {
        ArrayList<SubscribeParam> param = new ArrayList<>();

        // Either list may be missing. Only when both are missing does this return early; otherwise
        // whichever lists exist are merged.
        if (ordered == null && noOrder == null) {
            return param;
        }

        // Entries from ordered come before those from noOrder, so the parameters keep that order.
        // A shipper present in both lists is added twice.
        ArrayList<SubscribeShipper> mergeList = new ArrayList<>();
        if (ordered != null) {
            mergeList.addAll(ordered);
        }

        if (noOrder != null) {
            mergeList.addAll(noOrder);
        }

        for (SubscribeShipper shipper : mergeList) {
            if (shipper.isChecked()) {
                param.add(new SubscribeParam(shipper.getInformationId(), shipper.getName()));
            }
        }

        return param;
    }

    public ArrayList<SubscribeShipper> getNoOrder() {
        return noOrder;
    }

    public ArrayList<SubscribeShipper> getOrdered() {
        return ordered;
    }
}
