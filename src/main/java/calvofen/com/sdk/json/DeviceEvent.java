/*
 * A plain JSON body, not an Event subtype, that holds a device type and a listener flag. Jackson
 * uses the empty constructor and the setters, while code builds it with both values.
 */
package calvofen.com.sdk.json;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import calvofen.com.sdk.networking.DeviceType;

@JsonIgnoreProperties(ignoreUnknown = true)
public class DeviceEvent {

    private DeviceType deviceType;

    /**
     * Defaults to false when the JSON has no listener key, because it is a primitive boolean.
     */
    private boolean listener;

    public DeviceEvent() {

    }

    public DeviceEvent(DeviceType deviceType, boolean listener) {
        this.deviceType = deviceType;
        this.listener = listener;
    }

    public DeviceType getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(DeviceType deviceType) {
        this.deviceType = deviceType;
    }

    public boolean isListener() {
        return listener;
    }

    public void setListener(boolean listener) {
        this.listener = listener;
    }
}
