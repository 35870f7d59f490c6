/*
 * Single-constant enum; StringValue returns the constant's name, "ULTRA_HIGH".
 */
package calvofen.com.sdk.models;

public enum ConferenceQuality {
    ULTRA_HIGH;

    public String StringValue() {
        return name();
    }
}
