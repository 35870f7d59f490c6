/*
 * A JSON push of kind EventNames.BROADCAST_EVENT that carries one message string. Jackson uses the
 * empty constructor and setMessage, while code can build one directly with the message
 * constructor.
 */
package calvofen.com.sdk.json;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class BroadcastEvent extends Event {

    private String message;

    public BroadcastEvent() {

    }

    public BroadcastEvent(String message) {
        this.message = message;
    }

    @Override
    public String getType() {
        return EventNames.BROADCAST_EVENT;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
