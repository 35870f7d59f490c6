/*
 * Error event for a camera switch; it adds nothing to ErrorEvent's message.
 */
package calvofen.com.sdk.events.error;

import calvofen.com.sdk.events.ErrorEvent;

public class CameraSwitchErrorEvent extends ErrorEvent
{
    public CameraSwitchErrorEvent(final String message)
    {
        super(message);
    }
}
