// Stand-in for RxLifecycle 2.x (com.trello.rxlifecycle2): binding after the lifecycle has ended.
package com.trello.rxlifecycle2;

public class OutsideLifecycleException extends IllegalStateException {
    public OutsideLifecycleException(String detailMessage) {
        super(detailMessage);
    }
}
