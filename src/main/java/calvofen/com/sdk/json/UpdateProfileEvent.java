package calvofen.com.sdk.json;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Registered as an Event and also sent as the updateProfile request body.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class UpdateProfileEvent extends Event {

    private String name;

    public UpdateProfileEvent() {

    }

    public UpdateProfileEvent(String name) {
        this.name = name;
    }

    @Override
    public String getType() {
        return EventNames.UPDATE_PROFILE;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
