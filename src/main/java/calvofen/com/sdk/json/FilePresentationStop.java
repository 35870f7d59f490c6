/*
 * A JSON push with no fields, of kind EventNames.FILE_PRESENTATION_STOP; payload keys are ignored
 * when decoding.
 */
package calvofen.com.sdk.json;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class FilePresentationStop extends Event {

    public FilePresentationStop() {

    }

    @Override
    public String getType() {
        return EventNames.FILE_PRESENTATION_STOP;
    }
}
