/*
 * A JSON push with no fields, of kind EventNames.OWN_CONTACT_REMOVED; its payload keys are ignored
 * during decoding.
 */
package calvofen.com.sdk.json;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class OwnContactRemovedEvent extends Event {

    public OwnContactRemovedEvent() {

    }

    @Override
    public String getType() {
        return EventNames.OWN_CONTACT_REMOVED;
    }
}
