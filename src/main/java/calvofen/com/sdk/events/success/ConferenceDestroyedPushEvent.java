/*
 * Wraps a decoded ConferenceDestroyedPush; CalvofenDispatcher builds it from websocket pushes so
 * subscribers to this type receive them.
 */
package calvofen.com.sdk.events.success;

import calvofen.com.sdk.events.BaseEvent;
import calvofen.com.sdk.json.ConferenceDestroyedPush;

public class ConferenceDestroyedPushEvent extends BaseEvent {

    private final ConferenceDestroyedPush event;

    public ConferenceDestroyedPushEvent(ConferenceDestroyedPush event) {
        this.event = event;
    }

    public ConferenceDestroyedPush getEvent() {
        return event;
    }
}
