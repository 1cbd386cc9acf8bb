/*
 * Wraps a list of subscribable addresses and derives two views of it. One is the checked entries
 * as id and name request parameters. The other is the entries grouped by front name, with groups
 * kept in first-seen order.
 */
package cmt.chinaway.com.lite.module.voice.entity;

import cmt.chinaway.com.lite.util.CollectionUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class SubscribeAddressData {
    private ArrayList<SubscribeAddress> lists;  // 地址列表

    public ArrayList<SubscribeParam> getCheckedList() {
        ArrayList<SubscribeParam> param = new ArrayList<>();

        // A missing list gives an empty result rather than null.
        if (lists == null) {
            return param;
        }

        for (SubscribeAddress address : lists) {
            if (address.isChecked()) {
                param.add(new SubscribeParam(address.getId(), address.getName()));
            }
        }
        return param;
    }

    public LinkedHashMap<String, ArrayList<SubscribeAddress>> getGroupList() {
        return getGroupList(lists);
    }

    public ArrayList<SubscribeAddress> getLists() {
        return lists;
    }

    /**
     * Keys keep the order in which each front name first appears, and addresses keep source order
     * within a group. For example, A1, B1, A2 with front names A, B, A give {A: [A1, A2], B:
     * [B1]}. A null source gives an empty map.
     */
    public LinkedHashMap<String, ArrayList<SubscribeAddress>> getGroupList(ArrayList<SubscribeAddress> sourceList) {
        LinkedHashMap<String, ArrayList<SubscribeAddress>> map = new LinkedHashMap<>();
        if (sourceList == null) {
            return map;
        }
        for (SubscribeAddress address : sourceList) {
            ArrayList<SubscribeAddress> targetList = map.get(address.getFrontName());
            if (targetList == null) {
                // Later addresses with the same front name are appended to this list, so it must
                // accept additions.
                map.put(address.getFrontName(), CollectionUtils.singletonList(address));
            } else {
                targetList.add(address);
            }
        }
        return map;
    }
}
