/*
 * Carries a socket state as a free-form string in a BaseEvent, fixed at construction.
 */
package calvofen.com.sdk.events.success;

import calvofen.com.sdk.events.BaseEvent;

public class SocketStateChangeEvent extends BaseEvent {

    private final String state;

    public SocketStateChangeEvent(String state) {
        this.state = state;
    }

    public String getState() {
        return state;
    }
}
