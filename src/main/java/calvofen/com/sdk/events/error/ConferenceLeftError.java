/*
 * Error event that only passes its message on to ErrorEvent.
 */
package calvofen.com.sdk.events.error;

import calvofen.com.sdk.events.ErrorEvent;

public class ConferenceLeftError extends ErrorEvent
{
    public ConferenceLeftError(final String message)
    {
        super(message);
    }
}
