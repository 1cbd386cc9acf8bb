package cmt.chinaway.com.lite.module.main.event;

/**
 * Posted after the user switched between the driver and the fleet-leader role.
 */
public class RoleChangedEvent {
}
