/*
 * A shipper entry in the subscription list. Equality and hashing use only informationId, so two
 * entries with the same id but different names count as equal. toString gives the name for
 * display.
 */
package cmt.chinaway.com.lite.module.voice.entity;

import java.util.Objects;

/**
 * 货主
 */

public class SubscribeShipper extends SubscribeItem {
    private String informationId;  // 主键
    private String name;            // 货主名称

    public String getInformationId() {
        return informationId;
    }

    public String getName() {
        return name;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null) {
            return false;
        }
        // The classes must match exactly, so a subclass instance is never equal to a
        // SubscribeShipper.
        if (SubscribeShipper.class != o.getClass()) {
            return false;
        }
        SubscribeShipper shipper = (SubscribeShipper) o;
        return Objects.equals(this.informationId, shipper.informationId);
    }

    @Override
    public int hashCode() {
        return Objects.hash(informationId);
    }

    @Override
    public String toString() {
        // Returns null when no name was set.
        return name;
    }
}
