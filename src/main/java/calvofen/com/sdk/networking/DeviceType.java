/*
 * Single-value enum used by UserInfo for its device type field.
 */
package calvofen.com.sdk.networking;

public enum DeviceType {
    ANDROID
}
