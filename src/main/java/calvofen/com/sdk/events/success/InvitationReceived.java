/*
 * Wraps an already decoded InvitationReceivedEvent so it can travel as a BaseEvent; getEvent
 * returns that same object.
 */
package calvofen.com.sdk.events.success;

import calvofen.com.sdk.events.BaseEvent;
import calvofen.com.sdk.json.InvitationReceivedEvent;

public class InvitationReceived extends BaseEvent {

    private final InvitationReceivedEvent event;

    public InvitationReceived(InvitationReceivedEvent event) {
        this.event = event;
    }

    public InvitationReceivedEvent getEvent() {
        return event;
    }
}
