/*
 * Field-less event typed by EventNames.SDK_CONFERENCE_ENDED; JSON keys with no matching property
 * are skipped when reading.
 */
package calvofen.com.sdk.json;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SdkConferenceEnded extends Event {

    public SdkConferenceEnded() {

    }

    @Override
    public String getType() {
        return EventNames.SDK_CONFERENCE_ENDED;
    }
}
