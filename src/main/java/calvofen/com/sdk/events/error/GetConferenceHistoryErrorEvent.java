/*
 * Error event for conference history; it adds nothing beyond the message text.
 */
package calvofen.com.sdk.events.error;

import calvofen.com.sdk.events.ErrorEvent;

public class GetConferenceHistoryErrorEvent extends ErrorEvent
{
    public GetConferenceHistoryErrorEvent(final String message)
    {
        super(message);
    }
}
