/*
 * Checks, under Robolectric, that buildFrom turns a payload map into an explicit intent for the
 * activity class named by its second argument. Each payload entry is copied under the SDK's extra
 * name, and fixed join and call-mode extras are added.
 */
package calvofen.com.sdk.factories;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CalvofenIntentFactoryTest {

    @Test
    public void copiesPayloadUnderExtraNames() {
        Map<String, String> payload = new HashMap<>();
        // The payload uses the factory's key constants, while the assertions read extras by
        // literal name, so renaming an extra breaks this test.
        payload.put(CalvofenIntentFactory.CONF_ID, "conf");
        payload.put(CalvofenIntentFactory.INVITER_URL, "url");
        payload.put(CalvofenIntentFactory.INVITER_NAME, "Ann");
        payload.put(CalvofenIntentFactory.INVITER_ID, "ext");

        Intent intent = CalvofenIntentFactory.buildFrom(RuntimeEnvironment.getApplication(), Activity.class.getName(), payload);

        assertEquals(Activity.class.getName(), intent.getComponent().getClassName());
        assertEquals("conf", intent.getStringExtra("conferenceId"));
        assertEquals("url", intent.getStringExtra("avatarUrl"));
        assertEquals("Ann", intent.getStringExtra("inviterName"));
        assertEquals("ext", intent.getStringExtra("inviterId"));
        // join and callMode are not in the payload, so the factory sets them itself: true and 1.
        assertTrue(intent.getBooleanExtra("join", false));
        assertEquals(1, intent.getIntExtra("callMode", 0));
    }

    /**
     * With a null activity path there is nothing to start, so the factory throws instead of
     * returning an intent.
     */
    @Test(expected = IllegalStateException.class)
    public void refusesWithoutActivityPath() {
        CalvofenIntentFactory.buildFrom(RuntimeEnvironment.getApplication(), null, new HashMap<String, String>());
    }
}
