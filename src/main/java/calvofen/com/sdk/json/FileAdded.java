/*
 * Success event that pairs a message, set through the inherited setter, with a parsed
 * FileAddedEvent that can be replaced later.
 */
package calvofen.com.sdk.json;

import calvofen.com.sdk.events.SuccessEvent;

public class FileAdded extends SuccessEvent
{
    public FileAdded(String message, FileAddedEvent event)
    {
        setMessage(message);
        this.event = event;
    }

    private FileAddedEvent event;

    public FileAddedEvent getEvent()
    {
        return event;
    }

    public void setEvent(FileAddedEvent event)
    {
        this.event = event;
    }
}
