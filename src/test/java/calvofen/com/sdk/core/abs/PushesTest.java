/*
 * Tests how the SDK reacts to server pushes, using Robolectric and the SdkTestCase helpers. Each
 * test sets up a conference, a login or a remote user's join. It then either has a RemoteUser make
 * a REST call that makes the server push to the local user, or writes a push straight onto the
 * local user's socket with server.send or sendText. Finally it awaits the event the SDK posts and
 * checks the conference model that was updated.
 */
package calvofen.com.sdk.core.abs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import java.util.Collections;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import calvofen.com.sdk.RemoteUser;
import calvofen.com.sdk.SdkTestCase;
import calvofen.com.sdk.core.CalvofenPreferences;
import calvofen.com.sdk.events.error.ParticipantAddedErrorEvent;
import calvofen.com.sdk.events.success.ConferenceUserCallDeclinedEvent;
import calvofen.com.sdk.events.success.ConferenceUserJoinedEvent;
import calvofen.com.sdk.events.success.ConferenceUserLeftEvent;
import calvofen.com.sdk.events.success.ConferenceUserQualityUpdatedEvent;
import calvofen.com.sdk.events.success.FileConvertedSuccessEvent;
import calvofen.com.sdk.events.success.GetConferenceStatusEvent;
import calvofen.com.sdk.events.success.OwnConferenceStartedEvent;
import calvofen.com.sdk.events.success.ParticipantAddedEvent;
import calvofen.com.sdk.json.ConferenceDestroyedPush;
import calvofen.com.sdk.json.ConferenceEnded;
import calvofen.com.sdk.json.FileAdded;
import calvofen.com.sdk.json.FileAddedEvent;
import calvofen.com.sdk.json.FileConverted;
import calvofen.com.sdk.json.FileDeleted;
import calvofen.com.sdk.json.FileDeletedEvent;
import calvofen.com.sdk.json.InvitationReceivedEvent;
import calvofen.com.sdk.json.OfferCreated;
import calvofen.com.sdk.json.QualityUpdated;
import calvofen.com.sdk.json.RecordingStatusUpdateEvent;
import calvofen.com.sdk.models.ConferenceType;
import calvofen.com.sdk.models.ConferenceUserStatus;
import calvofen.com.sdk.models.OfferCandidate;
import calvofen.com.sdk.models.OfferDescription;
import calvofen.com.sdk.models.RecordingStatus;
import calvofen.com.sdk.models.impl.DefaultConference;
import calvofen.com.sdk.models.impl.DefaultConferenceUser;
import calvofen.com.sdk.models.impl.DefaultFile;

public class PushesTest extends SdkTestCase {

    /**
     * Creates a conference for the local user and has bob join it over REST. Checking for 200 here
     * makes a refused join fail at this call rather than in a later await.
     */
    private String joinWithBob(RemoteUser bob) throws Exception {
        String id = createConference();
        assertEquals(200, bob.call("POST", "conferences/" + id + "/join", "{\"deviceType\":\"ANDROID\"}"));
        return id;
    }

    /**
     * Only a joined event that carries a stream and belongs to userId ends the wait. Events
     * without a stream, or for other users, do not.
     */
    private ConferenceUserJoinedEvent awaitStream(String userId) {
        return await(ConferenceUserJoinedEvent.class, joined -> joined.getStream() != null && joined.getUser().getUserId().equals(userId));
    }

    @Test
    public void peerOffersAreAnsweredAndPutOnAir() throws Exception {
        RemoteUser bob = new RemoteUser(APP_ID, PASSWORD, "bob", "Bob");
        String id = joinWithBob(bob);

        // A stream is expected both for the local user's own offer and for bob's, and each one
        // needs the SDK to answer that offer.
        assertEquals(CalvofenPreferences.id(), awaitStream(CalvofenPreferences.id()).getUser().getUserId());
        DefaultConferenceUser user = awaitStream(bob.id).getUser();
        assertEquals(ConferenceUserStatus.ON_AIR.name(), user.getStatus());
        assertEquals("Bob", user.getUserInfo().getName());
        assertTrue(conference.getConferenceUsers().contains(user));
        // One answer per offer: the local user answered bob's offer once and its own offer once.
        // Answering the same offer twice would give a count of 2.
        assertEquals(1, server.answerCount(id, CalvofenPreferences.id(), bob.id));
        assertEquals(1, server.answerCount(id, CalvofenPreferences.id(), CalvofenPreferences.id()));
        bob.close();
    }

    @Test
    public void answerRefusedByServerPostsError() {
        createConference();
        OfferCreated offer = new OfferCreated();
        // ghost is not in the conference, so the server refuses the SDK's answer with 404, and the
        // SDK passes that status on as the error message.
        offer.setUserId("ghost");
        offer.setDescription(new OfferDescription("offer", "v=0\r\na=ssrc:7 cname:ghost\r\n"));
        offer.setCandidates(Collections.singletonList(new OfferCandidate("audio", "0", "candidate:1")));
        server.send(CalvofenPreferences.id(), offer);
        assertEquals("404", await(ParticipantAddedErrorEvent.class).getMessage());
    }

    @Test
    public void participantsJoinLeaveAndDecline() throws Exception {
        RemoteUser bob = new RemoteUser(APP_ID, PASSWORD, "bob", "Bob");
        String id = joinWithBob(bob);
        // Waiting for bob's stream as well makes sure his join is fully handled before he leaves.
        assertEquals(bob.id, await(ParticipantAddedEvent.class).getUser().getUserId());
        awaitStream(bob.id);

        // Leaving makes the server push a LEFT participant update to the other users. The SDK
        // posts it as a left event and drops bob from the conference.
        bob.call("POST", "conferences/" + id + "/leave", "{}");
        assertEquals(bob.id, await(ConferenceUserLeftEvent.class).getUser().getUserId());
        assertNull(conference.findUserById(bob.id));

        RemoteUser carol = new RemoteUser(APP_ID, PASSWORD, "carol", "Carol");
        // Carol never joined, yet her decline still reaches the users already in the conference,
        // carrying her id and the DECLINE status.
        carol.call("POST", "conferences/" + id + "/decline", "{}");
        ConferenceUserCallDeclinedEvent declined = await(ConferenceUserCallDeclinedEvent.class);
        assertEquals(carol.id, declined.getUserId());
        assertEquals(ConferenceUserStatus.DECLINE.name(), declined.getStatus());
        bob.close();
        carol.close();
    }

    @Test
    public void invitationOpensTheIncomingActivity() throws Exception {
        logIn();
        // The incoming activity is started by class name from this preference; a plain Activity is
        // enough, since only the intent is inspected.
        CalvofenPreferences.setPathToActivity(Activity.class.getName());
        RemoteUser bob = new RemoteUser(APP_ID, PASSWORD, "bob", "Bob");
        String id = createdBy(bob);
        bob.call("POST", "conferences/" + id + "/join", "{}");

        // This pushed invitation names the local user itself as inviter, and the check after the
        // wait expects it to start no activity.
        InvitationReceivedEvent own = new InvitationReceivedEvent();
        own.setUserId(CalvofenPreferences.id());
        own.setConference(new DefaultConference());
        own.getConference().setConferenceId(id);
        own.getConference().setConferenceType(ConferenceType.STANDARD.value());
        server.send(CalvofenPreferences.id(), own);
        // When nothing should happen there is no event to await, so the test waits a fixed 500 ms
        // before checking.
        long end = System.currentTimeMillis() + 500;
        waitUntil(() -> System.currentTimeMillis() > end);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // A real invite from bob. The inviterId extra is checked against the "bob" passed to
        // RemoteUser, not against bob.id.
        bob.call("POST", "conferences/" + id + "/invite", "{\"ids\":[\"" + CalvofenPreferences.id() + "\"]}");
        // Awaiting the status event marks the invitation as handled before the started intent is
        // read.
        await(GetConferenceStatusEvent.class);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(id, intent.getStringExtra("conferenceId"));
        assertEquals("bob", intent.getStringExtra("inviterId"));
        assertEquals("Bob", intent.getStringExtra("inviterName"));
        bob.close();
    }

    @Test
    public void ownConferenceAndRecordingPushesUpdateTheConference() {
        String id = createConference();
        // Creating the conference makes the server push the own-conference infos. The SDK posts
        // them as an event and also stores them on the conference, so both places hold the new id.
        assertEquals(id, await(OwnConferenceStartedEvent.class).event().getConferenceInfos().get("conferenceId"));
        assertEquals(id, conference.getConference().getConferenceInfos().get("conferenceId"));
        DefaultConferenceUser me = conference.findUserById(CalvofenPreferences.id());

        // Each recording request makes the server push a status update naming the caller to every
        // conference user, the local user included.
        conference.startRecording();
        assertEquals("RECORDING", await(RecordingStatusUpdateEvent.class).getRecordingStatus());
        assertEquals(RecordingStatus.RECORDING, conference.getConference().getRecordingStatus());
        assertEquals(CalvofenPreferences.id(), conference.getConference().getRecordingUser());
        assertTrue(me.isRecordingOwner());

        conference.stopRecording();
        assertEquals("NOT_RECORDING", await(RecordingStatusUpdateEvent.class).getRecordingStatus());
        assertEquals(RecordingStatus.NOT_RECORDING, conference.getConference().getRecordingStatus());
        assertFalse(me.isRecordingOwner());
    }

    @Test
    public void qualityUpdatesKnownUsers() {
        createConference();
        // The null user info does not matter here, because only the quality carried by the event
        // is checked.
        DefaultConferenceUser update = new DefaultConferenceUser(CalvofenPreferences.id(), "ANDROID", null);
        update.setQuality("LOW");
        QualityUpdated quality = new QualityUpdated();
        quality.setUser(Collections.singletonList(update));
        server.send(CalvofenPreferences.id(), quality);
        assertEquals("LOW", await(ConferenceUserQualityUpdatedEvent.class).getUser().getQuality());
    }

    @Test
    public void endingPushesCloseTheConference() {
        createConference();
        // No event is awaited for the destroyed push, so the test polls until the conference is no
        // longer live.
        server.send(CalvofenPreferences.id(), new ConferenceDestroyedPush());
        waitUntil(() -> !conference.isLive());

        // A second conference covers the other ending push, which the SDK re-posts as an event and
        // which leaves no media behind.
        createConference();
        server.send(CalvofenPreferences.id(), new ConferenceEnded());
        assertNotNull(await(ConferenceEnded.class));
        assertFalse(conference.isLive());
        assertNull(conference.getMedia());
    }

    @Test
    public void filePushesReachSubscribersAndUnknownOnesAreDropped() {
        logIn();
        String me = CalvofenPreferences.id();
        server.send(me, new FileAddedEvent());
        // An unknown type sits between valid pushes. The later pushes still arriving, and the
        // socket staying open, show it is dropped without closing the connection.
        server.sendText(me, "{\"type\":\"NotAnEvent\"}");
        server.send(me, new FileDeletedEvent());
        FileConverted converted = new FileConverted();
        converted.setFile(new DefaultFile("slides.pdf"));
        server.send(me, converted);

        assertNotNull(await(FileAdded.class).getEvent());
        assertNotNull(await(FileDeleted.class).getEvent());
        assertEquals("slides.pdf", await(FileConvertedSuccessEvent.class).getFile().getName());
        assertTrue(sdk.isSocketOpen());
    }
}
