/*
 * Body carrying the current password and the new password for a change request. It is not an
 * Event, so no type key is written.
 */
package calvofen.com.sdk.json;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class UpdatePasswordEvent {

    private String oldPassword;

    private String newPassword;

    public UpdatePasswordEvent() {

    }

    /**
     * The old password comes first; both are Strings, so swapped arguments compile but send the
     * two passwords reversed.
     */
    public UpdatePasswordEvent(String oldPassword, String newPassword) {
        this.oldPassword = oldPassword;
        this.newPassword = newPassword;
    }

    public String getOldPassword() {
        return oldPassword;
    }

    public void setOldPassword(String oldPassword) {
        this.oldPassword = oldPassword;
    }

    public String getNewPassword() {
        return newPassword;
    }

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }
}
