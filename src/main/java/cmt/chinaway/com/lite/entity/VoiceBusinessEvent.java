/*
 * An EventMessage whose two constructors pass an action id, and optionally an order id, straight
 * to the superclass.
 */
package cmt.chinaway.com.lite.entity;

import cmt.chinaway.com.lite.component.EventMessage;

public class VoiceBusinessEvent extends EventMessage {

    public VoiceBusinessEvent(int actionId) {
        super(actionId);
    }

    public VoiceBusinessEvent(int actionId, String orderId) {
        super(actionId, orderId);
    }

}
