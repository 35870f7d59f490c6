/*
 * Checks that onLogout ends the stored session: once an id and a login cookie are saved the user
 * counts as logged in, and after onLogout isLoggedIn is false and token is null.
 */
package calvofen.com.sdk.core;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CalvofenPreferencesTest {

    @Test
    public void logoutEndsTheSession() {
        CalvofenPreferences.init(RuntimeEnvironment.getApplication());
        CalvofenPreferences.setId("u1");
        CalvofenPreferences.saveLoginCookie("session=abc");
        assertTrue(CalvofenPreferences.isLoggedIn());

        CalvofenPreferences.onLogout();

        assertFalse(CalvofenPreferences.isLoggedIn());
        assertNull(CalvofenPreferences.token());
    }
}
