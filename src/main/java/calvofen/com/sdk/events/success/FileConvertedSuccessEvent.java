/*
 * Success event that carries a converted DefaultFile; the file is set at construction and can be
 * replaced later with no null check.
 */
package calvofen.com.sdk.events.success;

import calvofen.com.sdk.events.SuccessEvent;
import calvofen.com.sdk.models.impl.DefaultFile;

public class FileConvertedSuccessEvent extends SuccessEvent {

    private DefaultFile file;

    public FileConvertedSuccessEvent(DefaultFile file) {
        this.file = file;
    }

    public DefaultFile getFile() {
        return file;
    }

    public void setFile(DefaultFile file) {
        this.file = file;
    }
}
