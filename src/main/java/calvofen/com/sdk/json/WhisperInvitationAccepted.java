/*
 * Field-less event typed by EventNames.WHISPER_INVITATION_ACCEPTED; JSON keys it does not map are
 * ignored on reading.
 */
package calvofen.com.sdk.json;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class WhisperInvitationAccepted extends Event {

    public WhisperInvitationAccepted() {

    }

    @Override
    public String getType() {
        return EventNames.WHISPER_INVITATION_ACCEPTED;
    }
}
