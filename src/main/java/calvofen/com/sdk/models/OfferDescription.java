/*
 * Session description pair of a type and an sdp string. Jackson reads it into StartVideoResponse
 * and StopVideoResponse, or the two-argument constructor builds it directly.
 */
package calvofen.com.sdk.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class OfferDescription {

    private String type;

    private String sdp;

    public OfferDescription() {

    }

    public OfferDescription(String type, String sdp) {
        this.type = type;
        this.sdp = sdp;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getSdp() {
        return sdp;
    }

    public void setSdp(String sdp) {
        this.sdp = sdp;
    }
}
