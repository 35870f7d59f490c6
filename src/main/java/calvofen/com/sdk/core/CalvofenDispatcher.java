/*
 * Routes websocket callbacks by key onto the default EventBus. A state change is posted as
 * SocketStateChangeEvent with the raw text. A message is decoded by EventsFactory and passed
 * through wrap, so subscribers receive the bus type they listen for. Any other key is only logged.
 * Since every post goes to the default bus, delivery depends on which objects registered there.
 */
package calvofen.com.sdk.core;

import android.util.Log;

import org.greenrobot.eventbus.EventBus;

import calvofen.com.sdk.events.success.ConferenceDestroyedPushEvent;
import calvofen.com.sdk.events.success.ConferenceEndedEvent;
import calvofen.com.sdk.events.success.FileConvertedSuccessEvent;
import calvofen.com.sdk.events.success.InvitationReceived;
import calvofen.com.sdk.events.success.OfferCreatedEvent;
import calvofen.com.sdk.events.success.OwnConferenceStartedEvent;
import calvofen.com.sdk.events.success.ParticipantAddedEvent;
import calvofen.com.sdk.events.success.ParticipantUpdatedEvent;
import calvofen.com.sdk.events.success.QualityUpdatedEvent;
import calvofen.com.sdk.events.success.RecordingStatusUpdate;
import calvofen.com.sdk.events.success.SocketStateChangeEvent;
import calvofen.com.sdk.factories.EventsFactory;
import calvofen.com.sdk.json.ConferenceDestroyedPush;
import calvofen.com.sdk.json.ConferenceEnded;
import calvofen.com.sdk.json.ConferenceUserAdded;
import calvofen.com.sdk.json.Event;
import calvofen.com.sdk.json.FileAdded;
import calvofen.com.sdk.json.FileAddedEvent;
import calvofen.com.sdk.json.FileConverted;
import calvofen.com.sdk.json.FileDeleted;
import calvofen.com.sdk.json.FileDeletedEvent;
import calvofen.com.sdk.json.InvitationReceivedEvent;
import calvofen.com.sdk.json.OfferCreated;
import calvofen.com.sdk.json.OwnConferenceCreated;
import calvofen.com.sdk.json.ParticipantUpdated;
import calvofen.com.sdk.json.QualityUpdated;
import calvofen.com.sdk.json.RecordingStatusUpdateEvent;

/**
 * Turns what the websocket reports into events on the default EventBus. A push is decoded into
 * its Event and posted inside the wrapper its subscribers wait for, or as it is.
 */
public class CalvofenDispatcher {

    private static final String TAG = CalvofenDispatcher.class.getSimpleName();

    /**
     * key is matched against the CalvofenWebSocket constants. Switching on a null String throws
     * NullPointerException before any case is tried.
     */
    public static void dispatch(String key, String text) {
        switch (key) {
            case CalvofenWebSocket.SOCKET_STATE_CHANGE:
                EventBus.getDefault().post(new SocketStateChangeEvent(text));
                break;
            case CalvofenWebSocket.SOCKET_MESSAGE:
                Event event = EventsFactory.decode(text);
                // A message that EventsFactory cannot turn into an Event is logged with its text
                // and never posted, so subscribers see nothing for it.
                if (event == null) {
                    Log.e(TAG, "Push dropped, it could not be decoded: " + text);
                } else {
                    EventBus.getDefault().post(wrap(event));
                }
                break;
            default:
                Log.i(TAG, key + ": " + text);
                break;
        }
    }

    /**
     * The first instanceof that matches decides the wrapper, so a subclass of a type listed
     * earlier gets that earlier type's wrapper. Each wrapper keeps the decoded push, except for
     * file conversions, which keep only the file.
     */
    private static Object wrap(Event event) {
        if (event instanceof OfferCreated)
            return new OfferCreatedEvent((OfferCreated) event);
        if (event instanceof ParticipantUpdated)
            return new ParticipantUpdatedEvent((ParticipantUpdated) event);
        if (event instanceof ConferenceUserAdded)
            return new ParticipantAddedEvent((ConferenceUserAdded) event);
        if (event instanceof InvitationReceivedEvent)
            return new InvitationReceived((InvitationReceivedEvent) event);
        if (event instanceof QualityUpdated)
            return new QualityUpdatedEvent((QualityUpdated) event);
        if (event instanceof RecordingStatusUpdateEvent)
            return new RecordingStatusUpdate((RecordingStatusUpdateEvent) event);
        if (event instanceof ConferenceDestroyedPush)
            return new ConferenceDestroyedPushEvent((ConferenceDestroyedPush) event);
        if (event instanceof ConferenceEnded)
            return new ConferenceEndedEvent((ConferenceEnded) event);
        if (event instanceof OwnConferenceCreated)
            return new OwnConferenceStartedEvent((OwnConferenceCreated) event);
        // File added and file deleted pushes get a fixed message text along with the decoded
        // event.
        if (event instanceof FileAddedEvent)
            return new FileAdded("File added", (FileAddedEvent) event);
        if (event instanceof FileDeletedEvent)
            return new FileDeleted("File deleted", (FileDeletedEvent) event);
        // Only the converted file from the push is passed on, not the push itself.
        if (event instanceof FileConverted)
            return new FileConvertedSuccessEvent(((FileConverted) event).getFile());
        // Types not listed, a ConferenceUpdated for example, are posted as the bare Event, so
        // subscribers must take that class directly.
        return event;
    }
}
