/*
 * Calls the user REST service built from the SDK's Retrofit instance and blocks on each RxJava
 * Observable to get its single result. Each test calls logIn first, because the server refuses
 * these requests without a session.
 */
package calvofen.com.sdk.core.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.junit.Test;

import retrofit2.adapter.rxjava.HttpException;

import calvofen.com.sdk.SdkTestCase;
import calvofen.com.sdk.events.success.LoginSuccessResponseEvent;
import calvofen.com.sdk.events.success.OwnProfileSuccessEvent;
import calvofen.com.sdk.json.LoginEvent;
import calvofen.com.sdk.json.SignUpEvent;
import calvofen.com.sdk.json.UpdateProfileEvent;

public class IUserRServiceTest extends SdkTestCase {

    @Test
    public void signUpLogInAndUpdateTheProfile() {
        logIn();
        IUserRService users = sdk.getRetrofit().create(IUserRService.class);
        // Signup returns only a status; login then answers with the account's id and name.
        assertEquals(200, users.signup(new SignUpEvent("ann@example.com", "pw", "Ann")).toBlocking().single().code());
        LoginSuccessResponseEvent login = users.login(new LoginEvent("ann@example.com", "pw")).toBlocking().single();
        assertEquals("Ann", login.getName());

        assertEquals(200, users.updateProfile(new UpdateProfileEvent("Ann B")).toBlocking().single().code());
        OwnProfileSuccessEvent profile = users.getOwnProfile().toBlocking().single();
        // getOwnProfile answers for the account that login bound to the session, so its id matches
        // the login's id while the name shows the update.
        assertEquals(login.getUserId(), profile.getUserId());
        assertEquals("Ann B", profile.getName());
        assertEquals("ann@example.com", profile.getEmail());
    }

    @Test
    public void wrongPasswordEndsTheLoginWithAnError() {
        logIn();
        IUserRService users = sdk.getRetrofit().create(IUserRService.class);
        users.signup(new SignUpEvent("ann@example.com", "pw", "Ann")).toBlocking().single();
        try {
            users.login(new LoginEvent("ann@example.com", "wrong")).toBlocking().single();
            fail("login with a wrong password succeeded");
        } catch (HttpException e) {
            assertEquals(403, e.code());
        }
    }
}
