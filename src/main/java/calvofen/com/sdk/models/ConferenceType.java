/*
 * Two conference kinds; value() returns the constant name, for example "SCHEDULED".
 */
package calvofen.com.sdk.models;

public enum ConferenceType {
    STANDARD,
    SCHEDULED;

    public String value() {
        return name();
    }
}
