/*
 * Sign-up request body with email, password and name. It is built either through the
 * three-argument constructor or by Jackson through the no-argument one and the setters; the
 * password has a getter like the other fields, so it is written out with them.
 */
package calvofen.com.sdk.json;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SignUpEvent {

    private String email;

    private String password;

    private String name;

    public SignUpEvent() {

    }

    /**
     * Argument order is email, password, name; all three are Strings, so swapped arguments still
     * compile.
     */
    public SignUpEvent(String email, String password, String name) {
        this.email = email;
        this.password = password;
        this.name = name;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
