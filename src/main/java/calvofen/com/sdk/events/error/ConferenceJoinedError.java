/*
 * Error event for joining a conference; it adds nothing beyond the message.
 */
package calvofen.com.sdk.events.error;

import calvofen.com.sdk.events.ErrorEvent;

public class ConferenceJoinedError extends ErrorEvent
{
    public ConferenceJoinedError(final String message)
    {
        super(message);
    }
}
