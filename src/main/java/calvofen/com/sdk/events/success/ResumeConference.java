/*
 * Holds a conference id and a conference alias read from JSON. Jackson builds it with the empty
 * constructor and sets each field through its setter. Other keys are ignored, and either field
 * stays null when its key is absent.
 */
package calvofen.com.sdk.events.success;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import calvofen.com.sdk.events.BaseEvent;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ResumeConference extends BaseEvent {

    private String conferenceId;

    private String conferenceAlias;

    public ResumeConference() {
    }

    public String getConferenceId() {
        return conferenceId;
    }

    public void setConferenceId(String conferenceId) {
        this.conferenceId = conferenceId;
    }

    public String getConferenceAlias() {
        return conferenceAlias;
    }

    public void setConferenceAlias(String conferenceAlias) {
        this.conferenceAlias = conferenceAlias;
    }
}
