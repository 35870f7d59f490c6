/*
 * History record that Jackson maps from JSON, or that the three-argument constructor builds whole.
 * All three fields have plain setters, and unknown JSON keys are dropped.
 */
package calvofen.com.sdk.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * One entry of a conference history: which user did what (type, e.g. "JOINED") and when.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class HistoryConference {

    private String userId;

    private String type;

    /**
     * Primitive long, so an entry read without a timestamp key holds 0. The unit is whatever the
     * JSON carries, because nothing here converts it.
     */
    private long timestamp;

    public HistoryConference() {

    }

    public HistoryConference(String userId, String type, long timestamp) {
        this.userId = userId;
        this.type = type;
        this.timestamp = timestamp;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
