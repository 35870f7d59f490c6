/*
 * Reply pairing an id with a user token, both strings. Jackson fills it through the setters, or
 * the two-argument constructor builds it directly with the id first.
 */
package calvofen.com.sdk.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class UserTokenResponse {

    private String id;

    private String userToken;

    public UserTokenResponse() {

    }

    public UserTokenResponse(String id, String userToken) {
        this.id = id;
        this.userToken = userToken;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserToken() {
        return userToken;
    }

    public void setUserToken(String userToken) {
        this.userToken = userToken;
    }
}
