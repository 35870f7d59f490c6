/*
 * Wraps a decoded OfferCreated in a BaseEvent; its accessor is named offer() rather than using a
 * get prefix.
 */
package calvofen.com.sdk.events.success;

import calvofen.com.sdk.events.BaseEvent;
import calvofen.com.sdk.json.OfferCreated;

public class OfferCreatedEvent extends BaseEvent {

    private final OfferCreated offer;

    public OfferCreatedEvent(OfferCreated offer) {
        this.offer = offer;
    }

    public OfferCreated offer() {
        return offer;
    }
}
