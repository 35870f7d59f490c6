/*
 * Field-less event typed by EventNames.CONTACT_PROFILE_UPDATED, so its type key differs from its
 * class name; unmapped JSON keys are ignored.
 */
package calvofen.com.sdk.json;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ProfileUpdatedEvent extends Event {

    public ProfileUpdatedEvent() {

    }

    @Override
    public String getType() {
        return EventNames.CONTACT_PROFILE_UPDATED;
    }
}
