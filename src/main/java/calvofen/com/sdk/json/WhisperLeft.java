/*
 * Event with no fields of its own, typed by EventNames.WHISPER_LEFT; unmapped JSON keys are
 * ignored.
 */
package calvofen.com.sdk.json;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class WhisperLeft extends Event {

    public WhisperLeft() {

    }

    @Override
    public String getType() {
        return EventNames.WHISPER_LEFT;
    }
}
