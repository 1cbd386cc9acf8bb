package cmt.bratavik.com.lite.entity;

import cmt.bratavik.com.lite.component.EventMessage;

/**
 * This adds no state. Both constructors hand their arguments straight to EventMessage.
 */
public class VoiceBusinessEvent extends EventMessage {

    public VoiceBusinessEvent(int actionId) {
        super(actionId);
    }

    public VoiceBusinessEvent(int actionId, String orderId) {
        super(actionId, orderId);
    }

}
