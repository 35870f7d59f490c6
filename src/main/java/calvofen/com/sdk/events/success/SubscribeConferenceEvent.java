/*
 * Wraps a SubscribeConference model in a BaseEvent; getEvent returns the same object passed to the
 * constructor, not a copy.
 */
package calvofen.com.sdk.events.success;

import calvofen.com.sdk.events.BaseEvent;
import calvofen.com.sdk.models.SubscribeConference;

public class SubscribeConferenceEvent extends BaseEvent {

    private final SubscribeConference event;

    public SubscribeConferenceEvent(SubscribeConference event) {
        this.event = event;
    }

    public SubscribeConference getEvent() {
        return event;
    }
}
