package calvofen.com.sdk.factories;

import android.util.Log;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;

import calvofen.com.sdk.json.Event;

/**
 * Reads a push into the Event subtype that its "type" names.
 */
public class EventsFactory {

    private static final ObjectMapper MAPPER = new ObjectMapper()
            .disable(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES);

    /**
     * Returns null when the text is not JSON or names a type that Event does not register.
     */
    public static Event decode(String text) {
        try {
            return MAPPER.readValue(text, Event.class);
        } catch (IOException e) {
            Log.e(Event.TAG, "failed to decode " + text, e);
            return null;
        }
    }
}
