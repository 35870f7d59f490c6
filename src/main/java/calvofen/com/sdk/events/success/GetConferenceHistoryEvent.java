/*
 * Hands a list of history conferences to handlers inside a BaseEvent. The list is stored and
 * returned by reference, so any change made through it is shared.
 */
package calvofen.com.sdk.events.success;

import java.util.List;

import calvofen.com.sdk.events.BaseEvent;
import calvofen.com.sdk.models.HistoryConference;

public class GetConferenceHistoryEvent extends BaseEvent {

    private final List<HistoryConference> history;

    public GetConferenceHistoryEvent(List<HistoryConference> history) {
        this.history = history;
    }

    public List<HistoryConference> getHistory() {
        return history;
    }
}
