package cmt.chinaway.com.lite.module.waybill.event;

import cmt.chinaway.com.lite.module.waybill.entity.Waybill;

/**
 * Posted when a waybill was scored; carries the scored waybill.
 */
public class WaybillScoreEvent {
    public final Waybill waybill;

    public WaybillScoreEvent(Waybill waybill) {
        this.waybill = waybill;
    }
}
