/*
 * One candidate entry: its mid, its mLine and the sdp text, all kept as strings. Jackson fills it
 * from StartVideoResponse and StopVideoResponse payloads, or the three-argument constructor builds
 * it directly.
 */
package calvofen.com.sdk.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class OfferCandidate {

    private String mid;

    /**
     * Keeps the JSON key "mLine" with its lower-case m.
     */
    @JsonProperty("mLine")
    private String mLine;

    private String sdp;

    public OfferCandidate() {

    }

    /**
     * Arguments go mid, mLine, sdp; all are Strings, so the compiler does not catch a wrong order.
     */
    public OfferCandidate(String mid, String mLine, String sdp) {
        this.mid = mid;
        this.mLine = mLine;
        this.sdp = sdp;
    }

    public String getMid() {
        return mid;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public String getmLine() {
        return mLine;
    }

    public void setmLine(String mLine) {
        this.mLine = mLine;
    }

    public String getSdp() {
        return sdp;
    }

    public void setSdp(String sdp) {
        this.sdp = sdp;
    }
}
