/*
 * Replay request body that holds a conference type string and a time offset, both readable and
 * writable through bean accessors.
 */
package calvofen.com.sdk.json;

import calvofen.com.sdk.models.ConferenceType;

public class SdkConferenceReplayBody {

    /**
     * Leaves conferenceType null and offset at 0 until the setters are called.
     */
    public SdkConferenceReplayBody() {

    }

    /**
     * Always fixes the type to ConferenceType.STANDARD.value(); any other type needs a later
     * setConferenceType call.
     */
    public SdkConferenceReplayBody(long offset) {
        this.conferenceType = ConferenceType.STANDARD.value();
        this.offset = offset;
    }

    private String conferenceType;
    private long offset;

    public String getConferenceType() {
        return conferenceType;
    }

    public void setConferenceType(String conferenceType) {
        this.conferenceType = conferenceType;
    }

    public long getOffset() {
        return offset;
    }

    public void setOffset(long offset) {
        this.offset = offset;
    }
}
