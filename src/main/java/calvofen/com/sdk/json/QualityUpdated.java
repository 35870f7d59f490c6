/*
 * Event typed by EventNames.QUALITY_UPDATED whose JSON carries a list of conference users under
 * the key "user"; Jackson builds each element as a DefaultConferenceUser.
 */
package calvofen.com.sdk.json;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

import calvofen.com.sdk.models.impl.DefaultConferenceUser;

@JsonIgnoreProperties(ignoreUnknown = true)
public class QualityUpdated extends Event {

    /**
     * Stays null when the JSON omits the key, unlike the user list in DefaultConference, which is
     * never null.
     */
    private List<DefaultConferenceUser> user;

    public QualityUpdated() {

    }

    @Override
    public String getType() {
        return EventNames.QUALITY_UPDATED;
    }

    public List<DefaultConferenceUser> getUser() {
        return user;
    }

    public void setUser(List<DefaultConferenceUser> user) {
        this.user = user;
    }
}
