/*
 * Conference state that Jackson fills from server JSON through the no-argument constructor and the
 * setters: id, alias, participants, room size, owner, type, a free-form info map and recording
 * details. The participant list is kept non-null by its initializer and by setConferenceUsers, so
 * callers can iterate it without a null check; every other field stays null, 0 or unset until the
 * JSON supplies it. The getters hand out the stored objects themselves, so changing a returned
 * list or map changes this conference.
 */
package calvofen.com.sdk.models.impl;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import calvofen.com.sdk.models.RecordingStatus;
import calvofen.com.sdk.models.UserProfile;
import calvofen.com.sdk.models.abs.Conference;

@JsonIgnoreProperties(ignoreUnknown = true)
public class DefaultConference implements Conference {

    private String conferenceId;

    private String conferenceAlias;

    /**
     * Never null: starts empty and setConferenceUsers(null) keeps an empty list.
     */
    private List<DefaultConferenceUser> conferenceUsers = new ArrayList<>();

    /**
     * Primitive int: 0 when the JSON has no room size, which reads the same as an empty room.
     */
    private int conferenceRoomSize;

    private UserProfile ownerProfile;

    /**
     * Kept as a string rather than a ConferenceType, so any value from the server is stored
     * without a check.
     */
    private String conferenceType;

    /**
     * Null until set; no default map is created, unlike the user list.
     */
    private Map<String, String> conferenceInfos;

    /**
     * Holds whatever Date Jackson produces for the key; with default settings, a number is read as
     * epoch milliseconds.
     */
    private Date startRecordTimestamp;

    private RecordingStatus recordingStatus;

    private String recordingUser;

    public DefaultConference() {

    }

    @Override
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

    public List<DefaultConferenceUser> getConferenceUsers() {
        return conferenceUsers;
    }

    public void setConferenceUsers(List<DefaultConferenceUser> conferenceUsers) {
        // A non-null list is stored by reference, so later changes made by the caller show through
        // here.
        this.conferenceUsers = conferenceUsers != null ? conferenceUsers : new ArrayList<DefaultConferenceUser>();
    }

    public int getConferenceRoomSize() {
        return conferenceRoomSize;
    }

    public void setConferenceRoomSize(int conferenceRoomSize) {
        this.conferenceRoomSize = conferenceRoomSize;
    }

    public UserProfile getOwnerProfile() {
        return ownerProfile;
    }

    public void setOwnerProfile(UserProfile ownerProfile) {
        this.ownerProfile = ownerProfile;
    }

    public String getConferenceType() {
        return conferenceType;
    }

    public void setConferenceType(String conferenceType) {
        this.conferenceType = conferenceType;
    }

    public Map<String, String> getConferenceInfos() {
        return conferenceInfos;
    }

    public void setConferenceInfos(Map<String, String> conferenceInfos) {
        this.conferenceInfos = conferenceInfos;
    }

    public Date getStartRecordTimestamp() {
        return startRecordTimestamp;
    }

    public void setStartRecordTimestamp(Date startRecordTimestamp) {
        this.startRecordTimestamp = startRecordTimestamp;
    }

    public RecordingStatus getRecordingStatus() {
        return recordingStatus;
    }

    public void setRecordingStatus(RecordingStatus recordingStatus) {
        this.recordingStatus = recordingStatus;
    }

    public String getRecordingUser() {
        return recordingUser;
    }

    public void setRecordingUser(String recordingUser) {
        this.recordingUser = recordingUser;
    }
}
