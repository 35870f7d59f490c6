/*
 * A JSON push with no fields that reports its kind as EventNames.OWN_EXTERNAL_INVITATION; any keys
 * in its payload are ignored during decoding.
 */
package calvofen.com.sdk.json;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class OwnExternalInvitationSentEvent extends Event {

    public OwnExternalInvitationSentEvent() {

    }

    @Override
    public String getType() {
        return EventNames.OWN_EXTERNAL_INVITATION;
    }
}
