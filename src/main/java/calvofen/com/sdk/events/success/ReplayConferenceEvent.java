/*
 * Holds a conference id read from JSON. Jackson uses the empty constructor and setConferenceId and
 * ignores every other key, leaving the id null when it is absent.
 */
package calvofen.com.sdk.events.success;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import calvofen.com.sdk.events.BaseEvent;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ReplayConferenceEvent extends BaseEvent {

    private String conferenceId;

    public ReplayConferenceEvent() {
    }

    public String getConferenceId() {
        return conferenceId;
    }

    public void setConferenceId(String conferenceId) {
        this.conferenceId = conferenceId;
    }
}
