/*
 * Participant states whose names DefaultConferenceUser.setConferenceStatus stores as its status
 * string.
 */
package calvofen.com.sdk.models;

public enum ConferenceUserStatus {
    IN_PROGRESS,
    CONNECTING,
    ON_AIR,
    LEFT,
    DECLINE
}
