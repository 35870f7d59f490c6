/*
 * Error event for adding a participant; it adds nothing beyond the message.
 */
package calvofen.com.sdk.events.error;

import calvofen.com.sdk.events.ErrorEvent;

public class ParticipantAddedErrorEvent extends ErrorEvent
{
    public ParticipantAddedErrorEvent(final String message)
    {
        super(message);
    }
}
