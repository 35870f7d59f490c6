/*
 * Reports whether stopping a recording worked, as a boolean set once. The message constructor also
 * stores text through the inherited setMessage.
 */
package calvofen.com.sdk.events.success;

import calvofen.com.sdk.events.SuccessEvent;

public class StopRecordingResultEvent extends SuccessEvent {

    private final boolean success;

    public StopRecordingResultEvent(boolean success) {
        this.success = success;
    }

    public StopRecordingResultEvent(String message, boolean success) {
        setMessage(message);
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }
}
