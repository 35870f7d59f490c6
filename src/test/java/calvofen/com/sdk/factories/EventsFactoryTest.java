/*
 * decode chooses the event class from the JSON type field. A registered type yields that class,
 * with unknown fields such as extra ignored, and an unregistered type yields null.
 */
package calvofen.com.sdk.factories;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import calvofen.com.sdk.json.Event;
import calvofen.com.sdk.json.ParticipantUpdated;

@RunWith(RobolectricTestRunner.class)
public class EventsFactoryTest {

    @Test
    public void decodesRegisteredTypeAndDropsUnknownOne() {
        Event event = EventsFactory.decode("{\"type\":\"ParticipantUpdated\",\"userId\":\"u1\",\"status\":\"LEFT\",\"extra\":1}");
        assertTrue(event instanceof ParticipantUpdated);
        assertEquals("LEFT", ((ParticipantUpdated) event).getStatus());

        assertNull(EventsFactory.decode("{\"type\":\"NotAnEvent\",\"userId\":\"u1\"}"));
    }
}
