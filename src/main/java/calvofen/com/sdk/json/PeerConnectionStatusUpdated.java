/*
 * Field-less event whose type key is EventNames.PEER_CONNECTION_UPDATED, a name that differs from
 * the class name; unmapped JSON keys are ignored.
 */
package calvofen.com.sdk.json;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PeerConnectionStatusUpdated extends Event {

    public PeerConnectionStatusUpdated() {

    }

    @Override
    public String getType() {
        return EventNames.PEER_CONNECTION_UPDATED;
    }
}
