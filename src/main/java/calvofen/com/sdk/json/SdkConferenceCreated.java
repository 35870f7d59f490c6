/*
 * Field-less event typed by EventNames.SDK_CONFERENCE_CREATED; JSON keys with no matching property
 * are skipped when reading.
 */
package calvofen.com.sdk.json;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SdkConferenceCreated extends Event {

    public SdkConferenceCreated() {

    }

    @Override
    public String getType() {
        return EventNames.SDK_CONFERENCE_CREATED;
    }
}
