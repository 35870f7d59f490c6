/*
 * Login body that names a provider and the token it issued; both are opaque strings passed through
 * unchanged.
 */
package calvofen.com.sdk.json;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SocialLoginEvent {

    private String provider;

    private String token;

    public SocialLoginEvent() {

    }

    /**
     * Order matters: provider first, then token; both are Strings, so swapping them still
     * compiles.
     */
    public SocialLoginEvent(String provider, String token) {
        this.provider = provider;
        this.token = token;
    }

    public String getProvider() {
        return provider;
    }

    public void setProvider(String provider) {
        this.provider = provider;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
