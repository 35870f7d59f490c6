/*
 * Wraps one conference user in a BaseEvent; the reference is fixed at construction, and getUser
 * returns that same object.
 */
package calvofen.com.sdk.events.success;

import calvofen.com.sdk.events.BaseEvent;
import calvofen.com.sdk.models.impl.DefaultConferenceUser;

public class ConferenceUserQualityUpdatedEvent extends BaseEvent {

    private final DefaultConferenceUser user;

    public ConferenceUserQualityUpdatedEvent(DefaultConferenceUser user) {
        this.user = user;
    }

    public DefaultConferenceUser getUser() {
        return user;
    }
}
