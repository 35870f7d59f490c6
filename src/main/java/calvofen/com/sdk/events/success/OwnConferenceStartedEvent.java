/*
 * Wraps a decoded OwnConferenceCreated in a BaseEvent. The accessor event() returns that same
 * object, whose conference info map holds the details.
 */
package calvofen.com.sdk.events.success;

import calvofen.com.sdk.events.BaseEvent;
import calvofen.com.sdk.json.OwnConferenceCreated;

public class OwnConferenceStartedEvent extends BaseEvent {

    private final OwnConferenceCreated event;

    public OwnConferenceStartedEvent(OwnConferenceCreated event) {
        this.event = event;
    }

    public OwnConferenceCreated event() {
        return event;
    }
}
