/*
 * A JSON push with no fields, of kind EventNames.MEET_ACTIVITY_UPDATED; its payload keys are
 * ignored during decoding.
 */
package calvofen.com.sdk.json;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class MeetActivityUpdatedEvent extends Event {

    public MeetActivityUpdatedEvent() {

    }

    @Override
    public String getType() {
        return EventNames.MEET_ACTIVITY_UPDATED;
    }
}
