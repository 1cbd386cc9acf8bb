package cmt.chinaway.com.lite.module.main.event;

/**
 * Posted when a push message has arrived, so open screens re-read the stored messages.
 */
public class PushMsgEvent {
}
