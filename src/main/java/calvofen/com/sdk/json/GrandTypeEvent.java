/*
 * A plain JSON body, not an Event subtype, holding one grant type string. Code builds it with the
 * one-argument constructor, or Jackson builds it with the empty constructor and the annotated
 * field, leaving the value null when the key is absent.
 */
package calvofen.com.sdk.json;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GrandTypeEvent {

    /**
     * The JSON key is "grant_type".
     */
    @JsonProperty("grant_type")
    private String grantType;

    public GrandTypeEvent() {

    }

    public GrandTypeEvent(String grantType) {
        this.grantType = grantType;
    }

    public String getGrantType() {
        return grantType;
    }

    public void setGrantType(String grantType) {
        this.grantType = grantType;
    }
}
