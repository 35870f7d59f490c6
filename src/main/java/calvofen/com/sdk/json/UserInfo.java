/*
 * Serializable user description. The app supplies name, external id and avatar URL through the
 * three-argument constructor, and the device fields start null. DefaultConferenceUser embeds this
 * type, so the same shape is also read back inside conference user data.
 */
package calvofen.com.sdk.json;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import calvofen.com.sdk.networking.DeviceType;

/**
 * User identity sent on identify; the device fields are filled in by the SDK before sending.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class UserInfo {

    private String name;

    private String externalId;

    private String avatarUrl;

    private String deviceIdentifier;

    private String devicePushToken;

    /**
     * Enum with one constant, ANDROID; by default Jackson writes it by its constant name.
     */
    private DeviceType deviceType;

    public UserInfo() {

    }

    /**
     * Leaves the device identifier, push token and device type null. Nothing here checks the
     * arguments for null, and the example test passes null as the avatar URL.
     */
    public UserInfo(String name, String externalId, String avatarUrl) {
        this.name = name;
        this.externalId = externalId;
        this.avatarUrl = avatarUrl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getExternalId() {
        return externalId;
    }

    public void setExternalId(String externalId) {
        this.externalId = externalId;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getDeviceIdentifier() {
        return deviceIdentifier;
    }

    public void setDeviceIdentifier(String deviceIdentifier) {
        this.deviceIdentifier = deviceIdentifier;
    }

    public String getDevicePushToken() {
        return devicePushToken;
    }

    public void setDevicePushToken(String devicePushToken) {
        this.devicePushToken = devicePushToken;
    }

    public DeviceType getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(DeviceType deviceType) {
        this.deviceType = deviceType;
    }
}
