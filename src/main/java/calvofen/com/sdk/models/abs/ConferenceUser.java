/*
 * Minimal participant abstraction exposing only the user id; DefaultConferenceUser implements it.
 */
package calvofen.com.sdk.models.abs;

public interface ConferenceUser {

    String getUserId();
}
