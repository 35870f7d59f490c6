/*
 * Push Event that reports EventNames.CONFERENCE_UPDATED as its type. Jackson ignores unknown JSON
 * fields for it, and it declares no fields of its own.
 */
package calvofen.com.sdk.events.success;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import calvofen.com.sdk.json.Event;
import calvofen.com.sdk.json.EventNames;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ConferenceUpdated extends Event {

    @Override
    public String getType() {
        return EventNames.CONFERENCE_UPDATED;
    }
}
