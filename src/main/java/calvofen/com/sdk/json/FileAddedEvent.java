/*
 * A JSON push of kind EventNames.FILE_ADDED that keeps no fields from its payload.
 */
package calvofen.com.sdk.json;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class FileAddedEvent extends Event {

    public FileAddedEvent() {

    }

    @Override
    public String getType() {
        return EventNames.FILE_ADDED;
    }
}
