/*
 * Pairs a peer id with a media stream in a BaseEvent. Both values are fixed at construction,
 * whereas ScreenStreamRemovedEvent carries only the peer id.
 */
package calvofen.com.sdk.events.success;

import com.calvofen.android.media.MediaStream;

import calvofen.com.sdk.events.BaseEvent;

public class ScreenStreamAddedEvent extends BaseEvent {

    private final String peerId;

    private final MediaStream stream;

    public ScreenStreamAddedEvent(String peerId, MediaStream stream) {
        this.peerId = peerId;
        this.stream = stream;
    }

    public String getPeerId() {
        return peerId;
    }

    public MediaStream getStream() {
        return stream;
    }
}
