/*
 * Event that Jackson fills through its setters with a participant's user id, status and conference
 * id, typed by EventNames.PARTICIPANT_UPDATED. The status is kept as a raw string, so its value is
 * not checked against any enum here, and unmapped JSON keys are ignored.
 */
package calvofen.com.sdk.json;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ParticipantUpdated extends Event {

    private String userId;

    private String status;

    private String confId;

    public ParticipantUpdated() {

    }

    @Override
    public String getType() {
        return EventNames.PARTICIPANT_UPDATED;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getConfId() {
        return confId;
    }

    public void setConfId(String confId) {
        this.confId = confId;
    }
}
