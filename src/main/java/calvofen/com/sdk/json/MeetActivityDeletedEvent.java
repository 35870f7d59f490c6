/*
 * A JSON push with no fields, of kind EventNames.MEET_ACTIVITY_DELETED; its payload keys are
 * ignored during decoding.
 */
package calvofen.com.sdk.json;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class MeetActivityDeletedEvent extends Event {

    public MeetActivityDeletedEvent() {

    }

    @Override
    public String getType() {
        return EventNames.MEET_ACTIVITY_DELETED;
    }
}
