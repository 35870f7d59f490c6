/*
 * Carries one success flag in a BaseEvent; unlike the recording result events, it has no message
 * constructor.
 */
package calvofen.com.sdk.events.success;

import calvofen.com.sdk.events.BaseEvent;

public class StopVideoAnswerEvent extends BaseEvent {

    private final boolean success;

    public StopVideoAnswerEvent(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }
}
