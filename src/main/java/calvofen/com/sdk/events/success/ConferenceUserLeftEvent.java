/*
 * Carries the DefaultConferenceUser, set once in the constructor. Unlike
 * ConferenceUserJoinedEvent, it holds no stream.
 */
package calvofen.com.sdk.events.success;

import calvofen.com.sdk.events.BaseEvent;
import calvofen.com.sdk.models.impl.DefaultConferenceUser;

public class ConferenceUserLeftEvent extends BaseEvent {

    private final DefaultConferenceUser user;

    public ConferenceUserLeftEvent(DefaultConferenceUser user) {
        this.user = user;
    }

    public DefaultConferenceUser getUser() {
        return user;
    }
}
