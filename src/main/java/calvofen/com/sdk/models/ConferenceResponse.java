/*
 * Holds the alias and id read from a JSON object with conferenceAlias and conferenceId keys; any
 * other keys are skipped instead of failing deserialization.
 */
package calvofen.com.sdk.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)

public class ConferenceResponse
{

    /**
     * The field names differ from the JSON keys, so these annotations do the mapping.
     */
    @JsonProperty("conferenceAlias")
    private String confAlias;

    @JsonProperty("conferenceId")
    private String confId;

    public String getConfAlias() {
        return confAlias;
    }

    public void setConfAlias(String confAlias) {
        this.confAlias = confAlias;
    }

    public String getConfId() {
        return confId;
    }

    public void setConfId(String confId) {
        this.confId = confId;
    }
}
