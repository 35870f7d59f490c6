/*
 * A JSON push of kind EventNames.OFFER_CREATED that carries a user's identity strings, a master
 * flag, an OfferDescription and a list of OfferCandidate objects. Jackson builds it with the empty
 * constructor and fills each field through its setter, skipping unknown keys. OfferCreatedEvent
 * wraps the result as a BaseEvent, and its offer() accessor returns this object.
 */
package calvofen.com.sdk.json;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

import calvofen.com.sdk.models.OfferCandidate;
import calvofen.com.sdk.models.OfferDescription;

@JsonIgnoreProperties(ignoreUnknown = true)
public class OfferCreated extends Event {

    private String userId;

    private String externalId;

    private String name;

    private String avatarUrl;

    private String device;

    /**
     * A primitive, so it reads false when the JSON has no master key.
     */
    private boolean master;

    private OfferDescription description;

    /**
     * Stays null, not empty, when the JSON has no candidates key; the list is stored and returned
     * by reference, so changes through it are shared.
     */
    private List<OfferCandidate> candidates;

    public OfferCreated() {

    }

    @Override
    public String getType() {
        return EventNames.OFFER_CREATED;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getExternalId() {
        return externalId;
    }

    public void setExternalId(String externalId) {
        this.externalId = externalId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getDevice() {
        return device;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    public boolean isMaster() {
        return master;
    }

    public void setMaster(boolean master) {
        this.master = master;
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
