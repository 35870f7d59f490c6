/*
 * Wraps a ConferenceUserAdded in a BaseEvent and exposes both the event and its user.
 */
package calvofen.com.sdk.events.success;

import calvofen.com.sdk.events.BaseEvent;
import calvofen.com.sdk.json.ConferenceUserAdded;
import calvofen.com.sdk.models.impl.DefaultConferenceUser;

public class ParticipantAddedEvent extends BaseEvent {

    private final ConferenceUserAdded event;

    public ParticipantAddedEvent(ConferenceUserAdded event) {
        this.event = event;
    }

    public ConferenceUserAdded getEvent() {
        return event;
    }

    /**
     * Reads through the wrapped event, so a null event given to the constructor makes this throw
     * NullPointerException.
     */
    public DefaultConferenceUser getUser() {
        return event.getUser();
    }
}
