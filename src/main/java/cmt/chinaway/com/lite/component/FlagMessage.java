/*
 * Carries a Boolean payload with an int message id, both handed straight to the EventMessage
 * constructor.
 */
package cmt.chinaway.com.lite.component;

public class FlagMessage extends EventMessage<Boolean> {
    public FlagMessage(int msgId, Boolean msg) {
        super(msgId, msg);
    }
}
