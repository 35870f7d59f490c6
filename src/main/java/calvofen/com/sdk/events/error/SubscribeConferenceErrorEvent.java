/*
 * Error event for subscribing to a conference; it adds nothing beyond the message.
 */
package calvofen.com.sdk.events.error;

import calvofen.com.sdk.events.ErrorEvent;

public class SubscribeConferenceErrorEvent extends ErrorEvent
{
    public SubscribeConferenceErrorEvent(final String message)
    {
        super(message);
    }
}
