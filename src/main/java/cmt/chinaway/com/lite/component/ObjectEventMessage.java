/*
 * Event message holding an untyped Object tag, optionally set when constructed.
 */
package cmt.chinaway.com.lite.component;

public class ObjectEventMessage<T> extends EventMessage {
    public ObjectEventMessage(int code) {
        super(code);
    }

    public ObjectEventMessage(int code, Object obj) {
        super(code, obj);
    }
}
