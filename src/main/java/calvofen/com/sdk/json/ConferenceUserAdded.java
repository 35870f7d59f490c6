/*
 * A JSON push of kind EventNames.PARTICIPANT_ADDED whose user object Jackson maps into a
 * DefaultConferenceUser through setUser. Other keys are ignored, and ParticipantAddedEvent reads
 * the user back through getUser.
 */
package calvofen.com.sdk.json;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import calvofen.com.sdk.models.impl.DefaultConferenceUser;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ConferenceUserAdded extends Event {

    private DefaultConferenceUser user;

    public ConferenceUserAdded() {

    }

    @Override
    public String getType() {
        return EventNames.PARTICIPANT_ADDED;
    }

    public DefaultConferenceUser getUser() {
        return user;
    }

    public void setUser(DefaultConferenceUser user) {
        this.user = user;
    }
}
