/*
 * A JSON push with no fields that reports its kind as EventNames.MEET_READ_TIMESTAMP_UPDATED;
 * payload keys are ignored during decoding.
 */
package calvofen.com.sdk.json;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class MeetingReadTimeStampUpdatedEvent extends Event {

    public MeetingReadTimeStampUpdatedEvent() {

    }

    @Override
    public String getType() {
        return EventNames.MEET_READ_TIMESTAMP_UPDATED;
    }
}
