package calvofen.com.sdk.events;

/**
 * Empty base of every event posted on the event bus.
 */
public class BaseEvent {
}
