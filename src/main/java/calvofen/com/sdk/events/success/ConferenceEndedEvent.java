/*
 * Wrapper that CalvofenDispatcher posts for a decoded ConferenceEnded push; subscribers read the
 * push through getEvent.
 */
package calvofen.com.sdk.events.success;

import calvofen.com.sdk.events.BaseEvent;
import calvofen.com.sdk.json.ConferenceEnded;

public class ConferenceEndedEvent extends BaseEvent {

    private final ConferenceEnded event;

    public ConferenceEndedEvent(ConferenceEnded event) {
        this.event = event;
    }

    public ConferenceEnded getEvent() {
        return event;
    }
}
