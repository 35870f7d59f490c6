/*
 * Plain body holding one email. It is not an Event subclass, so it has no type key; the
 * constructor that takes the email builds it for sending.
 */
package calvofen.com.sdk.json;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ResetPasswordEvent {

    private String email;

    public ResetPasswordEvent() {

    }

    public ResetPasswordEvent(String email) {
        this.email = email;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
