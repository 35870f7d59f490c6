/*
 * Mutable holder that Jackson fills from a conference event payload: start and conference
 * timestamps, id, alias, participant list, live flag, user id and type. It has no ignoreUnknown
 * annotation, so with Jackson's default settings an unrecognized key fails deserialization.
 */
package calvofen.com.sdk.models;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class SubscribeConference {

    /**
     * A primitive long, so it stays 0 when the key is absent rather than being null.
     */
    private long startTimestamp;

    private String conferenceId;

    private String conferenceAlias;

    /**
     * Stays null, not empty, when the key is absent.
     */
    private List<SdkParticipant> participants;

    /**
     * Without this, Jackson would name the property "live" from isLive() and setLive(), and the
     * JSON key isLive would not bind.
     */
    @JsonProperty("isLive")
    private boolean live;

    private String userId;

    private long conferenceTimestamp;

    /**
     * Free-form text; no check limits its values.
     */
    private String type;

    public long getStartTimestamp() {
        return startTimestamp;
    }

    public void setStartTimestamp(long startTimestamp) {
        this.startTimestamp = startTimestamp;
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

    public List<SdkParticipant> getParticipants() {
        return participants;
    }

    public void setParticipants(List<SdkParticipant> participants) {
        this.participants = participants;
    }

    public boolean isLive() {
        return live;
    }

    public void setLive(boolean live) {
        this.live = live;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public long getConferenceTimestamp() {
        return conferenceTimestamp;
    }

    public void setConferenceTimestamp(long conferenceTimestamp) {
        this.conferenceTimestamp = conferenceTimestamp;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

}
