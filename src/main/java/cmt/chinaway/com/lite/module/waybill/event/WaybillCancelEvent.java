package cmt.chinaway.com.lite.module.waybill.event;

/**
 * Posted when a waybill was cancelled. Has no fields, so only the type of an instance carries meaning.
 */
public class WaybillCancelEvent {
}
