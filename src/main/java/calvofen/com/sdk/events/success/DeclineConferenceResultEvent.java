/*
 * Reports whether declining a conference worked, as a boolean fixed at construction. The second
 * constructor also stores a message through the inherited setMessage.
 */
package calvofen.com.sdk.events.success;

import calvofen.com.sdk.events.SuccessEvent;

public class DeclineConferenceResultEvent extends SuccessEvent {

    private final boolean success;

    public DeclineConferenceResultEvent(boolean success) {
        this.success = success;
    }

    public DeclineConferenceResultEvent(String message, boolean success) {
        setMessage(message);
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }
}
