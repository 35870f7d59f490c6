/*
 * Holds a user's id and name as read from JSON. Jackson creates it through the empty constructor,
 * fills both fields by setter and skips unknown keys, so a missing key leaves its field null.
 */
package calvofen.com.sdk.events.success;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import calvofen.com.sdk.events.BaseEvent;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GetUserProfileSuccessEvent extends BaseEvent {

    private String userId;

    private String name;

    public GetUserProfileSuccessEvent() {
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
}
