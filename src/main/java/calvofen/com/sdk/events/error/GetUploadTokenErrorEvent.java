/*
 * Error event for the upload token; it adds nothing beyond the message text.
 */
package calvofen.com.sdk.events.error;

import calvofen.com.sdk.events.ErrorEvent;

public class GetUploadTokenErrorEvent extends ErrorEvent
{
    public GetUploadTokenErrorEvent(final String message)
    {
        super(message);
    }
}
