/*
 * Immutable event naming a conference, a user and a status, all fixed at construction. The status
 * is kept as plain text, with no check against a set of allowed values.
 */
package calvofen.com.sdk.events.success;

import calvofen.com.sdk.events.BaseEvent;

public class ConferenceUserCallDeclinedEvent extends BaseEvent {

    private final String conferenceId;

    private final String userId;

    private final String status;

    public ConferenceUserCallDeclinedEvent(String conferenceId, String userId, String status) {
        this.conferenceId = conferenceId;
        this.userId = userId;
        this.status = status;
    }

    public String getConferenceId() {
        return conferenceId;
    }

    public String getUserId() {
        return userId;
    }

    public String getStatus() {
        return status;
    }
}
