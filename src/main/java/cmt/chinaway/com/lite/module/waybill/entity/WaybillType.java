/*
 * Enumerates waybill display states, each with a label and a numeric code; from finds a state by
 * code and getJdbStatus maps a state to another status code, where CONFIRMING and NONE both give
 * 0.
 */
package cmt.chinaway.com.lite.module.waybill.entity;

public enum WaybillType {
    /**
     * 待确认
     */
    CONFIRMING("待确认", 6),

    SHIPPING("运输中", 10),

    FINISHED("已完成", 5),

    DISCARDED("已作废", 7),

    /**
     * 不支持
     */
    NONE("不支持运单", -1);

    public String name;
    public int value;

    WaybillType(String name, int value){
        this.name = name;
        this.value = value;
    }

    /**
     * Returns null when no constant carries the code, e.g. from(0).
     */
    public static WaybillType from(int value) {
        for (WaybillType item : WaybillType.values()) {
            if (item.value == value) {
                return item;
            }
        }
        return null;
    }

    public int getJdbStatus() {
        if (this == CONFIRMING)
            return 0;
        else if (this == SHIPPING)
            return 1;
        else if (this == FINISHED)
            return 5;
        else if (this == DISCARDED)
            return 7;
        else
            return 0;
    }
}
