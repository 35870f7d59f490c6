/*
 * A JSON push with no fields that reports its kind as EventNames.OWN_USER_SWITCH; payload keys are
 * ignored during decoding.
 */
package calvofen.com.sdk.json;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class OwnConferenceUserSwitch extends Event {

    public OwnConferenceUserSwitch() {

    }

    @Override
    public String getType() {
        return EventNames.OWN_USER_SWITCH;
    }
}
