/*
 * Pairs a conference user with a media stream in one BaseEvent, so a handler gets both from a
 * single event. Both references are fixed at construction, and the getters return them unchanged.
 */
package calvofen.com.sdk.events.success;

import com.calvofen.android.media.MediaStream;

import calvofen.com.sdk.events.BaseEvent;
import calvofen.com.sdk.models.impl.DefaultConferenceUser;

public class ConferenceUserUpdatedEvent extends BaseEvent {

    private final DefaultConferenceUser user;

    private final MediaStream stream;

    public ConferenceUserUpdatedEvent(DefaultConferenceUser user, MediaStream stream) {
        this.user = user;
        this.stream = stream;
    }

    public DefaultConferenceUser getUser() {
        return user;
    }

    public MediaStream getStream() {
        return stream;
    }
}
