package cmt.chinaway.com.lite.jsapp.event;

/**
 * H5通过emitEvent抛给原生的事件，经EventBus分发
 */
public class H5TriggerEvent {
    public final String eventName;
    public final Object params;

    public H5TriggerEvent(String eventName, Object params) {
        this.eventName = eventName;
        this.params = params;
    }
}
