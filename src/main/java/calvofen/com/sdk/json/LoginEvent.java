/*
 * A plain JSON body, not an Event subtype, holding an email and a password. Code builds it with
 * both values, or Jackson builds it through the empty constructor and the setters, leaving a field
 * null when its key is absent.
 */
package calvofen.com.sdk.json;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class LoginEvent {

    private String email;

    private String password;

    public LoginEvent() {

    }

    public LoginEvent(String email, String password) {
        this.email = email;
        this.password = password;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
