/*
 * Field-less event typed by EventNames.WHISPER_INVITATION_DECLINED; JSON keys it does not map are
 * ignored on reading.
 */
package calvofen.com.sdk.json;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class WhisperInvitationDeclined extends Event {

    public WhisperInvitationDeclined() {

    }

    @Override
    public String getType() {
        return EventNames.WHISPER_INVITATION_DECLINED;
    }
}
