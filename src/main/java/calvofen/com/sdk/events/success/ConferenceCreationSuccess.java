/*
 * Immutable event naming a conference by id and alias. It extends BaseEvent directly, so, unlike
 * the SuccessEvent subclasses, it carries no message.
 */
package calvofen.com.sdk.events.success;

import calvofen.com.sdk.events.BaseEvent;

public class ConferenceCreationSuccess extends BaseEvent {

    private final String conferenceId;

    private final String conferenceAlias;

    public ConferenceCreationSuccess(String conferenceId, String conferenceAlias) {
        this.conferenceId = conferenceId;
        this.conferenceAlias = conferenceAlias;
    }

    public String getConferenceId() {
        return conferenceId;
    }

    public String getConferenceAlias() {
        return conferenceAlias;
    }
}
