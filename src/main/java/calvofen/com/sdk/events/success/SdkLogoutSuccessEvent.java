/*
 * A SuccessEvent whose only content is the message passed to its constructor.
 */
package calvofen.com.sdk.events.success;

import calvofen.com.sdk.events.SuccessEvent;

public class SdkLogoutSuccessEvent extends SuccessEvent {

    public SdkLogoutSuccessEvent(String message) {
        setMessage(message);
    }
}
