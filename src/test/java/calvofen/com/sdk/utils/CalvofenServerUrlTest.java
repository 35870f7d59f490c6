/*
 * Builds an SDK with test credentials and reads back the server address it derives. Host and port
 * come separately, and the socket address joins them under a ws scheme.
 */
package calvofen.com.sdk.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import calvofen.com.sdk.core.CalvofenSDK;
import calvofen.com.sdk.json.UserInfo;

@RunWith(RobolectricTestRunner.class)
public class CalvofenServerUrlTest {

    @Test
    public void buildsHttpAndWsAddressesFromResources() {
        CalvofenSDK sdk = new CalvofenSDK(RuntimeEnvironment.getApplication(), "app", "secret",
                new UserInfo("Ann", "ann", null), false);
        try {
            CalvofenServerUrl url = sdk.getCalvofenServerUrl();
            assertEquals("http://localhost", url.getServerUrl());
            assertEquals("18765", url.getServerPort());
            assertEquals("ws://localhost:18765", url.getSocketUrl());
        } finally {
            // The conference service is unregistered even when an assertion fails.
            sdk.getConferenceService().unregister();
        }
    }
}
