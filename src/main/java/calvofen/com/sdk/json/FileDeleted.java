/*
 * Success event that pairs a message with a parsed FileDeletedEvent; the field is declared after
 * the methods, which Java permits.
 */
package calvofen.com.sdk.json;

import calvofen.com.sdk.events.SuccessEvent;

public class FileDeleted extends SuccessEvent
{
    public FileDeleted(String message, FileDeletedEvent event)
    {
        setMessage(message);
        this.event = event;
    }

    public FileDeletedEvent getEvent()
    {
        return event;
    }

    public void setEvent(FileDeletedEvent event)
    {
        this.event = event;
    }

    private FileDeletedEvent event;


}
