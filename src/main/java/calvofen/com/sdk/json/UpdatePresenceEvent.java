/*
 * Body with one free-form presence string; nothing here restricts its values, and the one-argument
 * constructor builds it for sending.
 */
package calvofen.com.sdk.json;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class UpdatePresenceEvent {

    private String presence;

    public UpdatePresenceEvent() {

    }

    public UpdatePresenceEvent(String presence) {
        this.presence = presence;
    }

    public String getPresence() {
        return presence;
    }

    public void setPresence(String presence) {
        this.presence = presence;
    }
}
