/*
 * Base of the success events: message starts null and changes only through setMessage.
 */
package calvofen.com.sdk.events;

public class SuccessEvent extends BaseEvent {

    private String message;

    public SuccessEvent() {
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
