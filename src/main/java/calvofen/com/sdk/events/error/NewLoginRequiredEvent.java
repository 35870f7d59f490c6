/*
 * Error event asking for a new login; it only carries the message text.
 */
package calvofen.com.sdk.events.error;

import calvofen.com.sdk.events.ErrorEvent;

public class NewLoginRequiredEvent extends ErrorEvent
{
    public NewLoginRequiredEvent(final String message)
    {
        super(message);
    }
}
