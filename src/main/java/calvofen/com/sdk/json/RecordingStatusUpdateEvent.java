/*
 * Event typed by EventNames.RECORDING_STATUS_UPDATE that names a user, a recording status and a
 * time stamp; Jackson fills it through the setters.
 */
package calvofen.com.sdk.json;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class RecordingStatusUpdateEvent extends Event {

    private String userId;

    /**
     * Raw string that is not mapped to the RecordingStatus enum here, so any value the JSON sends
     * is kept.
     */
    private String recordingStatus;

    /**
     * Primitive long: it stays 0 when the JSON has no timeStamp key, so a missing stamp can't be
     * told apart from a zero one.
     */
    private long timeStamp;

    public RecordingStatusUpdateEvent() {

    }

    @Override
    public String getType() {
        return EventNames.RECORDING_STATUS_UPDATE;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getRecordingStatus() {
        return recordingStatus;
    }

    public void setRecordingStatus(String recordingStatus) {
        this.recordingStatus = recordingStatus;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }
}
