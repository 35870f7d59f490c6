/*
 * Holds an upload token read from JSON. Jackson builds it with the empty constructor and sets the
 * token through setUploadToken, ignoring any other fields.
 */
package calvofen.com.sdk.events.success;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import calvofen.com.sdk.events.BaseEvent;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GetTokenUploadSuccessEvent extends BaseEvent {

    private String uploadToken;

    public GetTokenUploadSuccessEvent() {
    }

    public String getUploadToken() {
        return uploadToken;
    }

    public void setUploadToken(String uploadToken) {
        this.uploadToken = uploadToken;
    }
}
