/*
 * A JSON push of kind EventNames.CONFERENCE_ENDED that keeps no fields; payload keys are ignored.
 */
package calvofen.com.sdk.json;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ConferenceEnded extends Event {

    public ConferenceEnded() {

    }

    @Override
    public String getType() {
        return EventNames.CONFERENCE_ENDED;
    }
}
