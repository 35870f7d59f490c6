/*
 * Camera switch event carrying one flag, fixed at construction, that tells whether the front
 * camera is meant.
 */
package calvofen.com.sdk.events.success;

import calvofen.com.sdk.events.BaseEvent;

public class CameraSwitchSuccessEvent extends BaseEvent {

    private final boolean isFrontCamera;

    public CameraSwitchSuccessEvent(boolean isFrontCamera) {
        this.isFrontCamera = isFrontCamera;
    }

    public boolean isFrontCamera() {
        return isFrontCamera;
    }
}
