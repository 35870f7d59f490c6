/*
 * Event with no fields of its own, typed by EventNames.TYPING_DETECTION; unmapped JSON keys are
 * ignored.
 */
package calvofen.com.sdk.json;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TypingDetection extends Event {

    public TypingDetection() {

    }

    @Override
    public String getType() {
        return EventNames.TYPING_DETECTION;
    }
}
