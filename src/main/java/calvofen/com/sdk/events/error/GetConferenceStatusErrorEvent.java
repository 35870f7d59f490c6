/*
 * Error event for conference status; it adds nothing beyond the message text.
 */
package calvofen.com.sdk.events.error;

import calvofen.com.sdk.events.ErrorEvent;

public class GetConferenceStatusErrorEvent extends ErrorEvent
{
    public GetConferenceStatusErrorEvent(final String message)
    {
        super(message);
    }
}
