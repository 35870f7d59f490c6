/*
 * A JSON push of kind EventNames.OWN_CONFERENCE_CREATED whose conference info object is read as a
 * map from string keys to string values. OwnConferenceStartedEvent wraps it for handlers, and the
 * map stays null when the key is absent.
 */
package calvofen.com.sdk.json;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.Map;

@JsonIgnoreProperties(ignoreUnknown = true)
public class OwnConferenceCreated extends Event {

    private Map<String, String> conferenceInfos;

    public OwnConferenceCreated() {

    }

    @Override
    public String getType() {
        return EventNames.OWN_CONFERENCE_CREATED;
    }

    public Map<String, String> getConferenceInfos() {
        return conferenceInfos;
    }

    public void setConferenceInfos(Map<String, String> conferenceInfos) {
        this.conferenceInfos = conferenceInfos;
    }
}
