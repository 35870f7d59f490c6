/*
 * Delivers invited conference users as an Iterable held in a BaseEvent. The reference is fixed at
 * construction, and handlers must check it for null before iterating.
 */
package calvofen.com.sdk.events.success;

import calvofen.com.sdk.events.BaseEvent;
import calvofen.com.sdk.models.impl.DefaultConferenceUser;

public class ConferenceUsersInvitedEvent extends BaseEvent {

    /**
     * Null when the invited users could not be retrieved.
     */
    private final Iterable<DefaultConferenceUser> users;

    public ConferenceUsersInvitedEvent(Iterable<DefaultConferenceUser> users) {
        this.users = users;
    }

    public Iterable<DefaultConferenceUser> getUsers() {
        return users;
    }
}
