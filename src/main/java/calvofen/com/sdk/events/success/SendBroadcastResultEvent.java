/*
 * Reports the outcome of sending a broadcast as a boolean fixed at construction. The two-argument
 * constructor also records a message through the inherited setMessage.
 */
package calvofen.com.sdk.events.success;

import calvofen.com.sdk.events.SuccessEvent;

public class SendBroadcastResultEvent extends SuccessEvent {

    private final boolean success;

    public SendBroadcastResultEvent(boolean success) {
        this.success = success;
    }

    public SendBroadcastResultEvent(String message, boolean success) {
        setMessage(message);
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }
}
