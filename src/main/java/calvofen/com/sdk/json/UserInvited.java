/*
 * Event with no fields of its own, typed by EventNames.USER_INVITED; unmapped JSON keys are
 * ignored.
 */
package calvofen.com.sdk.json;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class UserInvited extends Event {

    public UserInvited() {

    }

    @Override
    public String getType() {
        return EventNames.USER_INVITED;
    }
}
