/*
 * Body that lists the users to invite in two lists, internal ids and external ids. It is not an
 * Event, and both lists are stored by reference as given, so later changes by the caller show
 * through.
 */
package calvofen.com.sdk.json;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SdkConferenceInvitation {

    /**
     * May be null or empty; nothing here checks these lists or merges them.
     */
    private List<String> ids;

    private List<String> externalIds;

    public SdkConferenceInvitation() {

    }

    public SdkConferenceInvitation(List<String> ids, List<String> externalIds) {
        this.ids = ids;
        this.externalIds = externalIds;
    }

    public List<String> getIds() {
        return ids;
    }

    public void setIds(List<String> ids) {
        this.ids = ids;
    }

    public List<String> getExternalIds() {
        return externalIds;
    }

    public void setExternalIds(List<String> externalIds) {
        this.externalIds = externalIds;
    }
}
