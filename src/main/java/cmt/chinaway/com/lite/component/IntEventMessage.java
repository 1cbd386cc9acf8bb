/*
 * Carries only an event code; its tag starts null.
 */
package cmt.chinaway.com.lite.component;

public class IntEventMessage<T> extends EventMessage {

    public IntEventMessage(int code) {
        super(code);
    }


}
