/*
 * A JSON push with no fields that reports its kind as EventNames.BADGE_UPDATE_EVENT; unknown
 * payload fields are ignored.
 */
package calvofen.com.sdk.json;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class BadgeUpdatedEvent extends Event {

    public BadgeUpdatedEvent() {

    }

    @Override
    public String getType() {
        return EventNames.BADGE_UPDATE_EVENT;
    }
}
