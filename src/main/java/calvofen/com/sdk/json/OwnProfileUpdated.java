/*
 * A JSON push with no fields, of kind EventNames.OWN_PROFILE_UPDATED; its payload keys are ignored
 * during decoding.
 */
package calvofen.com.sdk.json;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class OwnProfileUpdated extends Event {

    public OwnProfileUpdated() {

    }

    @Override
    public String getType() {
        return EventNames.OWN_PROFILE_UPDATED;
    }
}
