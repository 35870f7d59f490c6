/*
 * A JSON push of kind EventNames.FILE_CONVERTED. Jackson maps its file object into a DefaultFile
 * through setFile, and the file stays null if that key is absent.
 */
package calvofen.com.sdk.json;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import calvofen.com.sdk.models.impl.DefaultFile;

@JsonIgnoreProperties(ignoreUnknown = true)
public class FileConverted extends Event {

    private DefaultFile file;

    public FileConverted() {

    }

    @Override
    public String getType() {
        return EventNames.FILE_CONVERTED;
    }

    public DefaultFile getFile() {
        return file;
    }

    public void setFile(DefaultFile file) {
        this.file = file;
    }
}
