/*
 * A JSON push with no fields, of kind EventNames.MEETING_EVENT_ADDED_OR_UPDATED; any keys in its
 * payload are ignored during decoding.
 */
package calvofen.com.sdk.json;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class MeetingEventAddedOrUpdatedEvent extends Event {

    public MeetingEventAddedOrUpdatedEvent() {

    }

    @Override
    public String getType() {
        return EventNames.MEETING_EVENT_ADDED_OR_UPDATED;
    }
}
