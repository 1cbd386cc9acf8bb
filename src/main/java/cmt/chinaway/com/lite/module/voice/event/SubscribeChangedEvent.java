/*
 * Empty event that the subscription screens post on EventBus after a successful edit, so listeners
 * can reload.
 */
package cmt.chinaway.com.lite.module.voice.event;

public class SubscribeChangedEvent {
    public SubscribeChangedEvent() {
    }
}
