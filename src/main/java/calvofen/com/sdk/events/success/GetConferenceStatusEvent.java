/*
 * JSON-mapped status of a conference, holding its id and its users. Jackson can build it through
 * the no-argument constructor and fill it through the setters, skipping any unknown JSON fields.
 */
package calvofen.com.sdk.events.success;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;
import java.util.List;

import calvofen.com.sdk.events.BaseEvent;
import calvofen.com.sdk.models.impl.DefaultConferenceUser;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GetConferenceStatusEvent extends BaseEvent {

    private String conferenceId;

    /**
     * Starts as an empty list, so a reply with no users key yields an empty list rather than null,
     * unless setConferenceUsers is given null.
     */
    private List<DefaultConferenceUser> conferenceUsers = new ArrayList<>();

    public GetConferenceStatusEvent() {
    }

    public String getConferenceId() {
        return conferenceId;
    }

    public void setConferenceId(String conferenceId) {
        this.conferenceId = conferenceId;
    }

    public List<DefaultConferenceUser> getConferenceUsers() {
        return conferenceUsers;
    }

    public void setConferenceUsers(List<DefaultConferenceUser> conferenceUsers) {
        this.conferenceUsers = conferenceUsers;
    }
}
