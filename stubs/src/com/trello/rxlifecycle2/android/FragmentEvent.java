// Stand-in for RxLifecycle 2.x (com.trello.rxlifecycle2): a fragment's lifecycle events.
package com.trello.rxlifecycle2.android;

public enum FragmentEvent {
    ATTACH, CREATE, CREATE_VIEW, START, RESUME, PAUSE, STOP, DESTROY_VIEW, DESTROY, DETACH
}
