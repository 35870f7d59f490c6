/*
 * Minimal conference abstraction exposing only the id; DefaultConference implements it.
 */
package calvofen.com.sdk.models.abs;

public interface Conference {

    String getConferenceId();
}
