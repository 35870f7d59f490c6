/*
 * Event with no fields of its own, typed by EventNames.OWN_USER_INVITED; unmapped JSON keys are
 * ignored.
 */
package calvofen.com.sdk.json;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class OwnUserInvited extends Event {

    public OwnUserInvited() {

    }

    @Override
    public String getType() {
        return EventNames.OWN_USER_INVITED;
    }
}
