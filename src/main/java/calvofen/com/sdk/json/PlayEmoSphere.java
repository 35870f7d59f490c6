/*
 * Event with no fields of its own, typed by EventNames.PLAY_EMO_SPHERE; unmapped JSON keys are
 * ignored.
 */
package calvofen.com.sdk.json;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PlayEmoSphere extends Event {

    public PlayEmoSphere() {

    }

    @Override
    public String getType() {
        return EventNames.PLAY_EMO_SPHERE;
    }
}
