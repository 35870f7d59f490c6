/*
 * Reports whether unsubscribing worked, as a fixed boolean. Its message constructor takes the flag
 * first, the reverse order of the other result events here.
 */
package calvofen.com.sdk.events.success;

import calvofen.com.sdk.events.SuccessEvent;

public class UnSubscribeConferenceAnswerEvent extends SuccessEvent {

    private final boolean success;

    public UnSubscribeConferenceAnswerEvent(boolean success) {
        this.success = success;
    }

    public UnSubscribeConferenceAnswerEvent(boolean success, String message) {
        setMessage(message);
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }
}
