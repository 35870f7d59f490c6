/*
 * Maps the user's own profile from JSON: an id, a name, one email, a list of emails and a presence
 * string. Jackson creates it with the empty constructor and fills each field by its setter.
 * Unknown keys are skipped, and absent ones stay null.
 */
package calvofen.com.sdk.events.success;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

import calvofen.com.sdk.events.BaseEvent;

@JsonIgnoreProperties(ignoreUnknown = true)
public class OwnProfileSuccessEvent extends BaseEvent {

    private String userId;

    private String name;

    /**
     * The default email; all of the user's emails are in emails.
     */
    private String email;

    /**
     * Left null, not empty, when the JSON has no emails key, so callers must check before
     * iterating; the list is returned by reference.
     */
    private List<String> emails;

    private String presence;

    public OwnProfileSuccessEvent() {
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

    public List<String> getEmails() {
        return emails;
    }

    public void setEmails(List<String> emails) {
        this.emails = emails;
    }

    public String getPresence() {
        return presence;
    }

    public void setPresence(String presence) {
        this.presence = presence;
    }
}
