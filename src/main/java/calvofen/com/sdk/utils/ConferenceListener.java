/*
 * Callback that receives the id of a newly created conference.
 */
package calvofen.com.sdk.utils;

public interface ConferenceListener {

    void onCreationSuccess(String confId);
}
