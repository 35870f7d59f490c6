/*
 * Result of adding a participant. success holds the outcome, and the inherited message stays null
 * unless the two-argument constructor sets it.
 */
package calvofen.com.sdk.events.success;

import calvofen.com.sdk.events.SuccessEvent;

public class AddConferenceParticipantResultEvent extends SuccessEvent {

    private final boolean success;

    public AddConferenceParticipantResultEvent(boolean success) {
        this.success = success;
    }

    public AddConferenceParticipantResultEvent(String message, boolean success) {
        setMessage(message);
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }
}
