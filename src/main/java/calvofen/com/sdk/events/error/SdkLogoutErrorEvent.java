/*
 * Error event for the SDK logout; it only carries the message.
 */
package calvofen.com.sdk.events.error;

import calvofen.com.sdk.events.ErrorEvent;

public class SdkLogoutErrorEvent extends ErrorEvent
{
    public SdkLogoutErrorEvent(final String message)
    {
        super(message);
    }
}
