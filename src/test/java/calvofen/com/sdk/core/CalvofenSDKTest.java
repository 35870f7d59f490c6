package calvofen.com.sdk.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import calvofen.com.sdk.SdkTestCase;
import calvofen.com.sdk.events.error.ConferenceJoinedError;
import calvofen.com.sdk.events.success.ConferenceCreationSuccess;
import calvofen.com.sdk.events.success.ConferenceJoinedSuccessEvent;
import calvofen.com.sdk.events.success.ConferenceLeftSuccessEvent;
import calvofen.com.sdk.events.success.ConferencePreJoinedEvent;
import calvofen.com.sdk.events.success.SocketStateChangeEvent;
import calvofen.com.sdk.json.UserInfo;

public class CalvofenSDKTest extends SdkTestCase {

    @Test
    public void logUserSavesTheSessionAndOpensTheSocket() {
        logIn();
        assertEquals(server.userIdOf("ann"), CalvofenPreferences.id());
        assertTrue(CalvofenPreferences.getLoginCookie().startsWith("session="));
        assertTrue(sdk.isSocketOpen());
    }

    @Test
    public void wrongPasswordOpensNoSocket() {
        CalvofenSDK wrong = new CalvofenSDK(org.robolectric.RuntimeEnvironment.getApplication(), APP_ID, "wrong",
                new UserInfo("Bob", "bob", null), false);
        try {
            wrong.logUser(new UserInfo("Bob", "bob", null));
            waitUntil(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("CalvofenSDK")) {
                        if (item.type == android.util.Log.ERROR && "Invalid credentials".equals(item.msg))
                            return true;
                    }
                    return false;
                }
            });
            assertFalse(wrong.isSocketOpen());
            assertFalse(CalvofenPreferences.isLoggedIn());
        } finally {
            wrong.getConferenceService().unregister();
        }
    }

    @Test
    public void socketReconnectsWhenTheServerDropsIt() {
        logIn();
        assertNotNull(await(SocketStateChangeEvent.class));
        events.clear();
        server.dropSocket(CalvofenPreferences.id());
        waitUntil(() -> !sdk.isSocketOpen());
        waitUntil(() -> sdk.isSocketOpen());
        assertNotNull(await(SocketStateChangeEvent.class));
    }

    @Test
    public void createJoinsTheConferenceTheServerMade() {
        logIn();
        conference.create();
        String id = await(ConferenceCreationSuccess.class).getConferenceId();
        assertEquals(id, await(ConferencePreJoinedEvent.class).getConferenceId());
        assertEquals(id, await(ConferenceJoinedSuccessEvent.class).getConferenceId());
        assertTrue(conference.isLive());
    }

    @Test
    public void joinRefusesUnknownConferenceAndASecondJoin() {
        logIn();
        conference.join("unknown");
        assertNotNull(await(ConferenceJoinedError.class));
        assertFalse(conference.isLive());

        String id = createConference();
        conference.join("unknown");
        assertTrue(conference.isLive());
        assertEquals(id, conference.getConferenceId());
    }

    @Test
    public void leaveReportsTheRoomWithoutTheLocalUser() {
        createConference();
        waitUntil(() -> conference.getConferenceUsers().size() == 1);
        conference.leave();
        assertEquals(0, await(ConferenceLeftSuccessEvent.class).getRoomSize());
        assertFalse(conference.isLive());
    }
}
