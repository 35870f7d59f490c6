/*
 * Wraps a decoded RecordingStatusUpdateEvent in a BaseEvent so it can be passed along; getEvent
 * returns the exact object given to the constructor.
 */
package calvofen.com.sdk.events.success;

import calvofen.com.sdk.events.BaseEvent;
import calvofen.com.sdk.json.RecordingStatusUpdateEvent;

public class RecordingStatusUpdate extends BaseEvent {

    private final RecordingStatusUpdateEvent event;

    public RecordingStatusUpdate(RecordingStatusUpdateEvent event) {
        this.event = event;
    }

    public RecordingStatusUpdateEvent getEvent() {
        return event;
    }
}
