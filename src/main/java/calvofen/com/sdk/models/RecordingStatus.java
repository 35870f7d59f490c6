/*
 * Two recording states; DefaultConference holds one, while RecordingStatusUpdateEvent keeps its
 * status as a string.
 */
package calvofen.com.sdk.models;

public enum RecordingStatus {
    RECORDING,
    NOT_RECORDING
}
