/*
 * Wraps a decoded QualityUpdated in a BaseEvent; the reference is set once in the constructor and
 * returned unchanged.
 */
package calvofen.com.sdk.events.success;

import calvofen.com.sdk.events.BaseEvent;
import calvofen.com.sdk.json.QualityUpdated;

public class QualityUpdatedEvent extends BaseEvent {

    private final QualityUpdated event;

    public QualityUpdatedEvent(QualityUpdated event) {
        this.event = event;
    }

    public QualityUpdated getEvent() {
        return event;
    }
}
