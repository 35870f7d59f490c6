/*
 * A JSON push with no fields whose kind is EventNames.STATE_GENERATOR; its payload keys are
 * ignored.
 */
package calvofen.com.sdk.json;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ExternalAuthStateEvent extends Event {

    public ExternalAuthStateEvent() {

    }

    @Override
    public String getType() {
        return EventNames.STATE_GENERATOR;
    }
}
