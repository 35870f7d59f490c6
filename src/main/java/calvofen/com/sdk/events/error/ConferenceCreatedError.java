/*
 * Error event for conference creation; it adds nothing to ErrorEvent's message.
 */
package calvofen.com.sdk.events.error;

import calvofen.com.sdk.events.ErrorEvent;

public class ConferenceCreatedError extends ErrorEvent
{
    public ConferenceCreatedError(final String message)
    {
        super(message);
    }
}
