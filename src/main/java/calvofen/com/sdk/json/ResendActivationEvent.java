/*
 * Request body holding only an email. It is not an Event subclass, so it carries no type key, and
 * the one-argument constructor fills it for sending.
 */
package calvofen.com.sdk.json;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ResendActivationEvent {

    private String email;

    public ResendActivationEvent() {

    }

    public ResendActivationEvent(String email) {
        this.email = email;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
