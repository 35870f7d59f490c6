/*
 * Carries a single success flag in a BaseEvent, fixed at construction and with no message.
 */
package calvofen.com.sdk.events.success;

import calvofen.com.sdk.events.BaseEvent;

public class StartVideoAnswerEvent extends BaseEvent {

    private final boolean success;

    public StartVideoAnswerEvent(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }
}
