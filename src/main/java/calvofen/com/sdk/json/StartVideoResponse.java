/*
 * Response that Jackson reads when video starts for a user: a session description plus a list of
 * candidates, each an OfferCandidate. Its shape matches StopVideoResponse field for field, and any
 * field whose key is absent stays null.
 */
package calvofen.com.sdk.json;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

import calvofen.com.sdk.models.OfferCandidate;
import calvofen.com.sdk.models.OfferDescription;

@JsonIgnoreProperties(ignoreUnknown = true)
public class StartVideoResponse {

    private String userId;

    private OfferDescription description;

    /**
     * May be null or empty; the getter returns the deserialized list itself, not a copy.
     */
    private List<OfferCandidate> candidates;

    public StartVideoResponse() {

    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public OfferDescription getDescription() {
        return description;
    }

    public void setDescription(OfferDescription description) {
        this.description = description;
    }

    public List<OfferCandidate> getCandidates() {
        return candidates;
    }

    public void setCandidates(List<OfferCandidate> candidates) {
        this.candidates = candidates;
    }
}
