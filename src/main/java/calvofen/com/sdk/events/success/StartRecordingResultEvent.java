/*
 * Reports whether starting a recording worked, as a boolean set once. The constructor that takes a
 * message stores it through SuccessEvent's setMessage before setting the flag.
 */
package calvofen.com.sdk.events.success;

import calvofen.com.sdk.events.SuccessEvent;

public class StartRecordingResultEvent extends SuccessEvent {

    private final boolean success;

    public StartRecordingResultEvent(boolean success) {
        this.success = success;
    }

    public StartRecordingResultEvent(String message, boolean success) {
        setMessage(message);
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }
}
