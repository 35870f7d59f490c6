/*
 * Base of the error events: it carries only a message text, fixed at construction.
 */
package calvofen.com.sdk.events;

public class ErrorEvent extends BaseEvent {

    private final String message;

    public ErrorEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
