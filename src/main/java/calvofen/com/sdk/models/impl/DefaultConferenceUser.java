/*
 * Participant record that Jackson reads inside conference and quality payloads, or that the SDK
 * builds through the three-argument constructor. The status is one string field written in two
 * ways: setStatus takes any string, while setConferenceStatus stores a ConferenceUserStatus name
 * and is hidden from JSON. Flags and quality start false or null until a setter or the JSON sets
 * them.
 */
package calvofen.com.sdk.models.impl;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import calvofen.com.sdk.json.UserInfo;
import calvofen.com.sdk.models.ConferenceUserStatus;
import calvofen.com.sdk.models.UserProfile;
import calvofen.com.sdk.models.abs.ConferenceUser;

@JsonIgnoreProperties(ignoreUnknown = true)
public class DefaultConferenceUser implements ConferenceUser {

    private String userId;

    /**
     * Plain string, unlike the DeviceType enum in UserInfo, so no enum check applies here.
     */
    private String deviceType;

    private String status;

    private String quality;

    /**
     * Primitive boolean; it is false when the JSON omits it.
     */
    private boolean muted;

    private boolean owner;

    private boolean recordingOwner;

    private UserProfile profile;

    private UserInfo userInfo;

    public DefaultConferenceUser() {

    }

    /**
     * Also creates a UserProfile from the same user id, so getProfile is non-null after this
     * constructor; status and quality stay null and all flags stay false.
     */
    public DefaultConferenceUser(String userId, String deviceType, UserInfo userInfo) {
        this.userId = userId;
        this.deviceType = deviceType;
        this.userInfo = userInfo;
        this.profile = new UserProfile(userId);
    }

    @Override
    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Stores the status name in the same field as setStatus.
     */
    @JsonIgnore
    public void setConferenceStatus(ConferenceUserStatus status) {
        // Throws NullPointerException for a null status. For example, ConferenceUserStatus.ON_AIR
        // is stored as "ON_AIR", which getStatus then returns.
        this.status = status.name();
    }

    public String getQuality() {
        return quality;
    }

    public void setQuality(String quality) {
        this.quality = quality;
    }

    public boolean isMuted() {
        return muted;
    }

    public void setMuted(boolean muted) {
        this.muted = muted;
    }

    public boolean isOwner() {
        return owner;
    }

    public void setIsOwner(boolean owner) {
        this.owner = owner;
    }

    public boolean isRecordingOwner() {
        return recordingOwner;
    }

    public void setIsRecordingOwner(boolean recordingOwner) {
        this.recordingOwner = recordingOwner;
    }

    public UserProfile getProfile() {
        return profile;
    }

    public void setProfile(UserProfile profile) {
        this.profile = profile;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }
}
