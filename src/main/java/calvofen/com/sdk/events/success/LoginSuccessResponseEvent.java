/*
 * Maps a login reply to a user id, a name and an email. Jackson builds it through the empty
 * constructor and the setters. Because unknown properties are ignored, extra fields in the reply
 * do not break decoding, and absent ones stay null.
 */
package calvofen.com.sdk.events.success;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import calvofen.com.sdk.events.BaseEvent;

@JsonIgnoreProperties(ignoreUnknown = true)
public class LoginSuccessResponseEvent extends BaseEvent {

    private String userId;

    private String name;

    private String email;

    public LoginSuccessResponseEvent() {
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
