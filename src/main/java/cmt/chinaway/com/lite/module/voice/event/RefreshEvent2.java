/*
 * Empty marker event that carries no data; receiving an instance serves only as a signal.
 */
package cmt.chinaway.com.lite.module.voice.event;

public class RefreshEvent2 {
    public RefreshEvent2() {
    }
}
