// Stand-in for RxLifecycle 2.x (com.trello.rxlifecycle2): an activity's lifecycle events.
package com.trello.rxlifecycle2.android;

public enum ActivityEvent {
    CREATE, START, RESUME, PAUSE, STOP, DESTROY
}
