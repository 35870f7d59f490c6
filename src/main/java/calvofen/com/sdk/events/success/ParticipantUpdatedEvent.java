/*
 * Wraps a ParticipantUpdated in a BaseEvent so handlers can read its user id, status and
 * conference id without unwrapping it.
 */
package calvofen.com.sdk.events.success;

import calvofen.com.sdk.events.BaseEvent;
import calvofen.com.sdk.json.ParticipantUpdated;

/**
 * The getters below delegate to the wrapped event.
 */
public class ParticipantUpdatedEvent extends BaseEvent {

    private final ParticipantUpdated event;

    public ParticipantUpdatedEvent(ParticipantUpdated event) {
        this.event = event;
    }

    public ParticipantUpdated getEvent() {
        return event;
    }

    /**
     * A null event passed to the constructor makes this getter and the next two throw
     * NullPointerException.
     */
    public String getUserId() {
        return event.getUserId();
    }

    public String getStatus() {
        return event.getStatus();
    }

    public String getConfId() {
        return event.getConfId();
    }
}
