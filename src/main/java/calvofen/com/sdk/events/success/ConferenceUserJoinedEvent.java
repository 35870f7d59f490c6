/*
 * Carries a DefaultConferenceUser and, when one was given, its MediaStream. Both are fixed at
 * construction, so subscribers read one consistent pair.
 */
package calvofen.com.sdk.events.success;

import com.calvofen.android.media.MediaStream;

import calvofen.com.sdk.events.BaseEvent;
import calvofen.com.sdk.models.impl.DefaultConferenceUser;

public class ConferenceUserJoinedEvent extends BaseEvent {

    private final DefaultConferenceUser user;

    /**
     * Null when the event was built without a stream.
     */
    private final MediaStream stream;

    public ConferenceUserJoinedEvent(DefaultConferenceUser user) {
        this(user, null);
    }

    /**
     * Neither argument is checked, so a null user reaches subscribers unchanged.
     */
    public ConferenceUserJoinedEvent(DefaultConferenceUser user, MediaStream stream) {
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
