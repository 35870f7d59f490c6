/*
 * A JSON push with no fields, of kind EventNames.MEETING_DELETED; any keys in its payload are
 * ignored during decoding.
 */
package calvofen.com.sdk.json;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class MeetingDeletedEvent extends Event {

    public MeetingDeletedEvent() {

    }

    @Override
    public String getType() {
        return EventNames.MEETING_DELETED;
    }
}
