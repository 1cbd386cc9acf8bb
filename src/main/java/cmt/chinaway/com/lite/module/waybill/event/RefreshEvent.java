/*
 * Declares an empty class with no fields or methods, so its instances carry no data.
 */
package cmt.chinaway.com.lite.module.waybill.event;

public class RefreshEvent {
}
