/*
 * Error event for replaying a conference; it adds nothing beyond the message.
 */
package calvofen.com.sdk.events.error;

import calvofen.com.sdk.events.ErrorEvent;

public class ReplayConferenceErrorEvent extends ErrorEvent
{
    public ReplayConferenceErrorEvent(final String message)
    {
        super(message);
    }
}
