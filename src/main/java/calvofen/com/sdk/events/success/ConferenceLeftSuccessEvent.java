/*
 * Carries one int, roomSize, set at construction and never changed afterwards.
 */
package calvofen.com.sdk.events.success;

import calvofen.com.sdk.events.BaseEvent;

public class ConferenceLeftSuccessEvent extends BaseEvent {

    private final int roomSize;

    public ConferenceLeftSuccessEvent(int roomSize) {
        this.roomSize = roomSize;
    }

    public int getRoomSize() {
        return roomSize;
    }
}
