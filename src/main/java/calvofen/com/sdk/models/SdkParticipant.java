/*
 * Pair of a user id and a status string, built directly or read by Jackson. The status is free
 * text, so ConferenceUserStatus names are not enforced.
 */
package calvofen.com.sdk.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SdkParticipant {

    private String userId;

    private String status;

    public SdkParticipant() {

    }

    public SdkParticipant(String userId, String status) {
        this.userId = userId;
        this.status = status;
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
}
