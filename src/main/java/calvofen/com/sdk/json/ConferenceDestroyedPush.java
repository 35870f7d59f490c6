/*
 * A JSON push with no fields, of kind EventNames.CONFERENCE_DESTROYED; any fields in its payload
 * are skipped during decoding.
 */
package calvofen.com.sdk.json;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ConferenceDestroyedPush extends Event {

    public ConferenceDestroyedPush() {

    }

    @Override
    public String getType() {
        return EventNames.CONFERENCE_DESTROYED;
    }
}
