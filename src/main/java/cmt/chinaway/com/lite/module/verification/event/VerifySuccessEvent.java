package cmt.chinaway.com.lite.module.verification.event;

/**
 * EventBus event: the driver's verification succeeded, so the order tab reloads.
 */
public class VerifySuccessEvent {
}
