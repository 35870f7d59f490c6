/*
 * A JSON push with no fields, of kind EventNames.MEET_ACTIVITY_ADDED; its payload keys are ignored
 * during decoding.
 */
package calvofen.com.sdk.json;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class MeetActivityAddedEvent extends Event {

    public MeetActivityAddedEvent() {

    }

    @Override
    public String getType() {
        return EventNames.MEET_ACTIVITY_ADDED;
    }
}
