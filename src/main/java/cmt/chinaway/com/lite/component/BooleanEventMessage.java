/*
 * Event message whose tag is a Boolean flag, passed with the code straight to EventMessage.
 */
package cmt.chinaway.com.lite.component;

public class BooleanEventMessage extends EventMessage<Boolean>{

    public BooleanEventMessage(int code,Boolean tag) {
        super(code,tag);
    }

}
