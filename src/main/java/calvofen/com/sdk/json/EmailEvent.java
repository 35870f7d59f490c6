/*
 * A plain JSON body, not an Event subtype, with one email string. It is built directly with the
 * one-argument constructor or by Jackson through setEmail.
 */
package calvofen.com.sdk.json;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class EmailEvent {

    private String email;

    public EmailEvent() {

    }

    public EmailEvent(String email) {
        this.email = email;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
