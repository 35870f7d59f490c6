/*
 * A JSON push of kind EventNames.INVITATION_RECEIVED that carries a user id and a conference,
 * which Jackson maps into a DefaultConference through setConference. Unknown keys are skipped and
 * absent ones leave their field null. InvitationReceived wraps this object as a BaseEvent.
 */
package calvofen.com.sdk.json;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import calvofen.com.sdk.models.impl.DefaultConference;

@JsonIgnoreProperties(ignoreUnknown = true)
public class InvitationReceivedEvent extends Event {

    private String userId;

    private DefaultConference conference;

    public InvitationReceivedEvent() {

    }

    @Override
    public String getType() {
        return EventNames.INVITATION_RECEIVED;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public DefaultConference getConference() {
        return conference;
    }

    public void setConference(DefaultConference conference) {
        this.conference = conference;
    }
}
