/*
 * Covers conference calls made from within a running conference: invitations and their timeout,
 * declining and replay, recording, status and history, subscriptions, broadcasts, video, audio
 * controls, listen and demo modes, logout and app subscribers. Other participants are RemoteUser
 * instances whose pushes are read directly, while the local side is checked through events taken
 * with the base class's await and through the test server's query methods. Timeouts are reached by
 * moving the main looper's clock, and pause lets real time pass while still running main-looper
 * work.
 */
package calvofen.com.sdk.core.abs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;

import com.calvofen.android.media.Media;
import com.calvofen.android.media.MediaStream;
import com.calvofen.android.media.VideoRenderer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import calvofen.com.sdk.RemoteUser;
import calvofen.com.sdk.SdkTestCase;
import calvofen.com.sdk.core.CalvofenPreferences;
import calvofen.com.sdk.events.error.GetConferenceHistoryErrorEvent;
import calvofen.com.sdk.events.error.GetConferenceStatusErrorEvent;
import calvofen.com.sdk.events.error.GetUploadTokenErrorEvent;
import calvofen.com.sdk.events.error.NewLoginRequiredEvent;
import calvofen.com.sdk.events.success.AddConferenceParticipantResultEvent;
import calvofen.com.sdk.events.success.CameraSwitchSuccessEvent;
import calvofen.com.sdk.events.success.ConferenceJoinedSuccessEvent;
import calvofen.com.sdk.events.success.ConferenceLeftSuccessEvent;
import calvofen.com.sdk.events.success.ConferenceRefreshedEvent;
import calvofen.com.sdk.events.success.ConferenceUsersInvitedEvent;
import calvofen.com.sdk.events.success.DeclineConferenceResultEvent;
import calvofen.com.sdk.events.success.GetConferenceHistoryEvent;
import calvofen.com.sdk.events.success.GetConferenceStatusEvent;
import calvofen.com.sdk.events.success.GetTokenUploadSuccessEvent;
import calvofen.com.sdk.events.success.SdkLogoutSuccessEvent;
import calvofen.com.sdk.events.success.SendBroadcastResultEvent;
import calvofen.com.sdk.events.success.StartRecordingResultEvent;
import calvofen.com.sdk.events.success.StartVideoAnswerEvent;
import calvofen.com.sdk.events.success.StopRecordingResultEvent;
import calvofen.com.sdk.events.success.SubscribeConferenceEvent;
import calvofen.com.sdk.events.success.UnSubscribeConferenceAnswerEvent;
import calvofen.com.sdk.json.FileDeletedEvent;
import calvofen.com.sdk.json.RecordingStatusUpdateEvent;
import calvofen.com.sdk.models.ConferenceUserStatus;
import calvofen.com.sdk.models.HistoryConference;
import calvofen.com.sdk.models.abs.ConferenceUser;
import calvofen.com.sdk.models.impl.DefaultConferenceUser;

public class ConferenceCallsTest extends SdkTestCase {

    /**
     * Reads the id saved at login, so it only holds the local user's id after logIn.
     */
    private String me() {
        return CalvofenPreferences.id();
    }

    /**
     * Unlike Thread.sleep, this keeps idling the main looper every 10 ms until the wall-clock time
     * has passed, so posted work and events are still handled during the wait.
     */
    private void pause(long millis) {
        long end = System.currentTimeMillis() + millis;
        waitUntil(() -> System.currentTimeMillis() > end);
    }

    @Test
    public void inviteMarksUsersConnectingAndTimesOut() throws Exception {
        RemoteUser bob = new RemoteUser(APP_ID, PASSWORD, "bob", "Bob");
        createConference();
        // Bob is invited by his server id and "carol" through the second list; both are later
        // reported by external id with status CONNECTING.
        conference.invite(Collections.singletonList(bob.id), Collections.singletonList("carol"));
        assertTrue(await(AddConferenceParticipantResultEvent.class).isSuccess());
        assertNotNull(await(ConferenceRefreshedEvent.class));

        conference.getInvitedUsers();
        List<String> invited = new ArrayList<>();
        for (DefaultConferenceUser user : await(ConferenceUsersInvitedEvent.class).getUsers())
            invited.add(user.getUserInfo().getExternalId() + " " + user.getStatus());
        assertEquals(Arrays.asList("bob CONNECTING", "carol CONNECTING"), invited);

        // Moving the main looper's clock by the service's timeout lets the invitation time out
        // while nobody has joined, which ends with a leave event and a service that is not live.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(conference.getTimeout()));
        assertNotNull(await(ConferenceLeftSuccessEvent.class));
        assertFalse(conference.isLive());
        bob.close();
    }

    @Test
    public void resetServicesAndLeavingDropThePendingLeave() {
        createConference();
        conference.invite(Collections.<String>emptyList(), Collections.<String>emptyList());
        await(AddConferenceParticipantResultEvent.class);
        // Resetting the services must cancel the leave that the empty invite scheduled, so after
        // the timeout and 300 ms more the conference is still live.
        sdk.resetServices();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(conference.getTimeout()));
        pause(300);
        assertTrue(conference.isLive());

        conference.invite(Collections.<String>emptyList(), Collections.<String>emptyList());
        await(AddConferenceParticipantResultEvent.class);
        // Leaving must also cancel that pending leave, otherwise it would end the new conference
        // created right after when the timeout passes.
        conference.leave();
        await(ConferenceLeftSuccessEvent.class);
        conference.create();
        await(ConferenceJoinedSuccessEvent.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(conference.getTimeout()));
        pause(300);
        assertTrue(conference.isLive());
    }

    @Test
    public void declineAndReplay() throws Exception {
        RemoteUser bob = new RemoteUser(APP_ID, PASSWORD, "bob", "Bob");
        // Bob owns the conference, and the local user logs in only afterwards, so it is not a
        // participant when it declines.
        String id = createdBy(bob);
        logIn();

        // Declining the real conference succeeds, while an unknown id gives an unsuccessful result
        // event rather than an error event.
        conference.decline(id);
        assertTrue(await(DeclineConferenceResultEvent.class).isSuccess());
        conference.decline("unknown");
        assertFalse(await(DeclineConferenceResultEvent.class).isSuccess());

        conference.replay(id, 5000);
        // Replay joins the conference that bob created.
        assertEquals(id, await(ConferenceJoinedSuccessEvent.class).getConferenceId());
        bob.close();
    }

    @Test
    public void recordingCallsAndToggleFollowingThePush() {
        createConference();
        // The first toggle starts recording and the second stops it; each result is followed by
        // awaiting the recording status push, so the next toggle acts on the updated state.
        conference.toggleRecording();
        assertTrue(await(StartRecordingResultEvent.class).isSuccess());
        await(RecordingStatusUpdateEvent.class);
        conference.toggleRecording();
        assertTrue(await(StopRecordingResultEvent.class).isSuccess());
        await(RecordingStatusUpdateEvent.class);
        // After a stop, an explicit start succeeds again.
        conference.startRecording();
        assertTrue(await(StartRecordingResultEvent.class).isSuccess());
    }

    @Test
    public void statusAndHistory() {
        String id = createConference();
        conference.getConferenceStatus(id);
        GetConferenceStatusEvent status = await(GetConferenceStatusEvent.class);
        // The local user is the only participant, so the first entry is it, on air.
        assertEquals(me(), status.getConferenceUsers().get(0).getUserId());
        assertEquals(ConferenceUserStatus.ON_AIR.name(), status.getConferenceUsers().get(0).getStatus());

        conference.conferenceHistory(id);
        List<String> history = new ArrayList<>();
        for (HistoryConference item : await(GetConferenceHistoryEvent.class).getHistory())
            history.add(item.getType());
        // History lists the creation and then the join, in that order.
        assertEquals(Arrays.asList("CREATED", "JOINED"), history);

        conference.getConferenceStatus("unknown");
        // Error messages begin with the HTTP status, here "404" for an unknown conference.
        assertTrue(await(GetConferenceStatusErrorEvent.class).getMessage().startsWith("404"));
        conference.conferenceHistory("unknown");
        assertTrue(await(GetConferenceHistoryErrorEvent.class).getMessage().startsWith("404"));
    }

    @Test
    public void subscribeAndUnsubscribe() {
        String id = createConference();
        conference.subscribe(id);
        assertEquals(me(), await(SubscribeConferenceEvent.class).getEvent().getParticipants().get(0).getUserId());
        conference.unSubscribe();
        assertTrue(await(UnSubscribeConferenceAnswerEvent.class).isSuccess());
        // The second unsubscribe fails because nothing is subscribed anymore.
        conference.unSubscribe();
        assertFalse(await(UnSubscribeConferenceAnswerEvent.class).isSuccess());
    }

    @Test
    public void broadcastMessagesAndRemindersReachTheOthers() throws Exception {
        RemoteUser bob = new RemoteUser(APP_ID, PASSWORD, "bob", "Bob");
        String id = createConference();
        // Bob joins through REST, and the test waits until the local service lists him before
        // going on.
        bob.call("POST", "conferences/" + id + "/join", "{}");
        waitUntil(() -> conference.findUserById(bob.id) != null);
        // Drops the pushes caused by his join, so the broadcast is at index 0.
        bob.pushes.clear();

        sdk.send(new FileDeletedEvent());
        assertTrue(await(SendBroadcastResultEvent.class).isSuccess());
        waitUntil(() -> !bob.pushes.isEmpty());
        JSONObject push = new JSONObject(bob.pushes.get(0));
        assertEquals("BroadcastEvent", push.getString("type"));
        // decode turns the broadcast's message string back into the event that was sent.
        assertTrue(sdk.decode(push.getString("message")) instanceof FileDeletedEvent);

        sdk.sendConferenceReminder(Collections.singletonList(bob.id));
        assertTrue(await(AddConferenceParticipantResultEvent.class).isSuccess());
        // The reminder reaches bob as his second push, an InvitationReceivedEvent.
        waitUntil(() -> bob.pushes.size() > 1);
        assertEquals("InvitationReceivedEvent", new JSONObject(bob.pushes.get(1)).getString("type"));
        bob.close();
    }

    @Test
    public void videoNeedsTheCameraPermission() {
        String id = createConference();
        // Without the CAMERA permission toggleVideo posts no answer event; the pause gives any
        // such event time to arrive.
        conference.toggleVideo();
        pause(300);
        assertNull(events.stream().filter(e -> e instanceof StartVideoAnswerEvent).findFirst().orElse(null));

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        conference.toggleVideo();
        assertTrue(await(StartVideoAnswerEvent.class).isSuccess());
        // The server's answer count for the local user to itself reaches 2 after video starts and
        // 3 after it stops, so each toggle is confirmed before the next one.
        waitUntil(() -> server.answerCount(id, me(), me()) == 2);
        conference.toggleVideo();
        waitUntil(() -> server.answerCount(id, me(), me()) == 3);
        conference.toggleVideo();
        assertTrue(await(StartVideoAnswerEvent.class).isSuccess());

        conference.switchCamera();
        // After the switch the result reports a camera that is not the front one.
        assertFalse(await(CameraSwitchSuccessEvent.class).isFrontCamera());
        MediaStream stream = new MediaStream(me());
        // An empty callbacks implementation is enough to attach and detach.
        VideoRenderer.Callbacks renderer = new VideoRenderer.Callbacks() {
        };
        assertTrue(conference.attachMediaStream(stream, renderer));
        assertTrue(conference.unAttachMediaStream(stream, renderer));
    }

    @Test
    public void muteRoutesPositionsAndSpeaker() throws Exception {
        RemoteUser bob = new RemoteUser(APP_ID, PASSWORD, "bob", "Bob");
        String id = createConference();
        bob.call("POST", "conferences/" + id + "/join", "{}");
        waitUntil(() -> conference.findUserById(bob.id) != null);

        // Muting twice leaves the conference muted.
        conference.muteConference(true);
        conference.muteConference(true);
        assertTrue(conference.isMuted());
        conference.muteConference(false);
        assertFalse(conference.isMuted());
        assertTrue(conference.muteUser(bob.id, true));
        assertTrue(conference.isUserMuted(bob.id));
        // Muting a peer sets its gain to 0.
        assertEquals(0f, conference.getMedia().getPeerGain(bob.id), 0f);
        // An id that is not in the conference can't be muted and is not reported as muted.
        assertFalse(conference.muteUser("nobody", true));
        assertFalse(conference.isUserMuted("nobody"));

        assertEquals(Arrays.asList(Media.AudioRoute.ROUTE_PHONE, Media.AudioRoute.ROUTE_SPEAKER), conference.getAvailableRoutes());
        assertTrue(conference.setAudioRoute(Media.AudioRoute.ROUTE_SPEAKER));
        assertEquals(Media.AudioRoute.ROUTE_SPEAKER, conference.currentRoute());
        assertTrue(conference.changePeerPosition(bob.id, 0.5, 1));

        // With levels of 90 for the local user and 150 for bob, bob is the current speaker; after
        // bob drops to 95 the local user is reported again.
        conference.getMedia().setPeerVuMeter(me(), 90);
        conference.getMedia().setPeerVuMeter(bob.id, 150);
        assertEquals(bob.id, conference.currentSpeaker());
        conference.getMedia().setPeerVuMeter(bob.id, 95);
        assertEquals(me(), conference.currentSpeaker());
        bob.close();
    }

    @Test
    public void listenAndDemo() {
        String id = createConference();
        conference.leave();
        await(ConferenceLeftSuccessEvent.class);
        conference.listenConference(id);
        await(ConferenceJoinedSuccessEvent.class);
        // The server records the local user as a listener, yet it still reaches ON_AIR.
        assertTrue(server.isListener(id, me()));
        awaitOnAir();
        conference.leave();
        await(ConferenceLeftSuccessEvent.class);

        conference.demo();
        // The demo conference has four users: the local one plus the three named ones checked
        // below.
        waitUntil(() -> conference.isLive() && conference.getConferenceUsers().size() == 4);
        List<String> names = new ArrayList<>();
        for (ConferenceUser user : conference.getConferenceUsers())
            names.add(((DefaultConferenceUser) user).getUserInfo().getName());
        assertTrue(names.containsAll(Arrays.asList("Julie", "Sophie", "Mike")));
    }

    @Test
    public void logoutAndUploadToken() {
        // Logging out before any login still posts a success event, with "Already logged out" as
        // its message.
        conference.logout();
        assertEquals("Already logged out", await(SdkLogoutSuccessEvent.class).getMessage());

        logIn();
        sdk.getUploadToken();
        String token = await(GetTokenUploadSuccessEvent.class).getUploadToken();
        assertNotNull(token);

        sdk.logout();
        assertEquals("Logout success", await(SdkLogoutSuccessEvent.class).getMessage());
        assertFalse(CalvofenPreferences.isLoggedIn());
        assertFalse(sdk.isSocketOpen());

        // After logout the upload token request asks for a new login and fails with a message that
        // starts with "403".
        sdk.getUploadToken();
        assertNotNull(await(NewLoginRequiredEvent.class));
        assertTrue(await(GetUploadTokenErrorEvent.class).getMessage().startsWith("403"));
    }

    @Test
    public void registerAndUnregisterAnAppSubscriber() {
        Object subscriber = new Object() {
            @org.greenrobot.eventbus.Subscribe
            public void onEvent(SdkLogoutSuccessEvent event) {
            }
        };
        // register returns true and puts the app's subscriber on the default bus, and unregister
        // takes it off again.
        assertTrue(sdk.register(RuntimeEnvironment.getApplication(), subscriber));
        assertTrue(EventBus.getDefault().isRegistered(subscriber));
        sdk.unregister(subscriber);
        assertFalse(EventBus.getDefault().isRegistered(subscriber));
    }
}
