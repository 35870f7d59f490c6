/*
 * Token reply read by Jackson. It exposes the token through getToken and setToken, while the JSON
 * side uses the annotated key.
 */
package calvofen.com.sdk.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TokenResponse {

    /**
     * The JSON key is "access_token".
     */
    @JsonProperty("access_token")
    private String token;

    public TokenResponse() {

    }

    /**
     * Builds a response directly, without going through JSON.
     */
    public TokenResponse(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
