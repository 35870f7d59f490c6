/*
 * Event with no fields of its own, typed by EventNames.USER_LOG_OUT; unmapped JSON keys are
 * ignored.
 */
package calvofen.com.sdk.json;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class UserLogoutEvent extends Event {

    public UserLogoutEvent() {

    }

    @Override
    public String getType() {
        return EventNames.USER_LOG_OUT;
    }
}
