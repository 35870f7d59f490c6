/*
 * A JSON push of kind EventNames.CONFERENCE_MESSAGE_RECEIVED that keeps no payload fields, since
 * unknown properties are ignored.
 */
package calvofen.com.sdk.json;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ConferenceMessageReceived extends Event {

    public ConferenceMessageReceived() {

    }

    @Override
    public String getType() {
        return EventNames.CONFERENCE_MESSAGE_RECEIVED;
    }
}
