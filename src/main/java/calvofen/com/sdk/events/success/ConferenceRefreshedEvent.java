package calvofen.com.sdk.events.success;

import calvofen.com.sdk.events.BaseEvent;
import calvofen.com.sdk.models.impl.DefaultConferenceUser;

/**
 * This event is used to notify listeners that some conference data changed
 */
public class ConferenceRefreshedEvent  extends BaseEvent {

    /**
     * Final, so the user is fixed when the event is built. It is null if null was passed.
     */
    private final DefaultConferenceUser user;

    public ConferenceRefreshedEvent(DefaultConferenceUser user) {
        this.user = user;
    }

    public DefaultConferenceUser getUser() {
        return user;
    }
}
