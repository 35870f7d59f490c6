/*
 * A JSON push of kind EventNames.FILE_DELETED that keeps no fields from its payload.
 */
package calvofen.com.sdk.json;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class FileDeletedEvent extends Event {

    public FileDeletedEvent() {

    }

    @Override
    public String getType() {
        return EventNames.FILE_DELETED;
    }
}
