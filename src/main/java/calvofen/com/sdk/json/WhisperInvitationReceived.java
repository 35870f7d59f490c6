/*
 * Field-less event typed by EventNames.WHISPER_INVITATION_RECEIVED; JSON keys it does not map are
 * ignored on reading.
 */
package calvofen.com.sdk.json;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class WhisperInvitationReceived extends Event {

    public WhisperInvitationReceived() {

    }

    @Override
    public String getType() {
        return EventNames.WHISPER_INVITATION_RECEIVED;
    }
}
