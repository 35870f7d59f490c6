/*
 * A JSON push of kind EventNames.CONTACT_ADDED that keeps no fields from its payload.
 */
package calvofen.com.sdk.json;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ContactAdded extends Event {

    public ContactAdded() {

    }

    @Override
    public String getType() {
        return EventNames.CONTACT_ADDED;
    }
}
