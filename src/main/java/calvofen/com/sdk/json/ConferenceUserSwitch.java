/*
 * A JSON push with no fields, of kind EventNames.PARTICIPANT_SWITCH; payload fields are dropped
 * while decoding.
 */
package calvofen.com.sdk.json;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ConferenceUserSwitch extends Event {

    public ConferenceUserSwitch() {

    }

    @Override
    public String getType() {
        return EventNames.PARTICIPANT_SWITCH;
    }
}
