/*
 * Carries only a peer id in a BaseEvent, with no stream, fixed when the event is built.
 */
package calvofen.com.sdk.events.success;

import calvofen.com.sdk.events.BaseEvent;

public class ScreenStreamRemovedEvent extends BaseEvent {

    private final String peerId;

    public ScreenStreamRemovedEvent(String peerId) {
        this.peerId = peerId;
    }

    public String getPeerId() {
        return peerId;
    }
}
