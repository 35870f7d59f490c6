/*
 * Exercises the SDK's login, HTTP client, sockets and basic conference flow against the test
 * server prepared by SdkTestCase. Most tests drive the shared sdk and read its results from events
 * taken with await or from CalvofenPreferences. A few tests build their own pieces instead: a
 * second SDK with a wrong password, a MockWebServer that drops connections, a CalvofenWebSocket
 * aimed at a closed port, and a WebSocketProxy with no network. Those last two check timing by
 * polling or by moving the Robolectric main looper's clock, not by waiting in real time.
 */
package calvofen.com.sdk.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;

import com.neovisionaries.ws.client.WebSocket;

import java.io.IOException;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import okhttp3.Cookie;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import calvofen.com.sdk.SdkTestCase;
import calvofen.com.sdk.core.network.websocket.ConnectListener;
import calvofen.com.sdk.core.network.websocket.WebSocketProxy;
import calvofen.com.sdk.events.error.ConferenceJoinedError;
import calvofen.com.sdk.events.success.ConferenceCreationSuccess;
import calvofen.com.sdk.events.success.ConferenceJoinedSuccessEvent;
import calvofen.com.sdk.events.success.ConferenceLeftSuccessEvent;
import calvofen.com.sdk.events.success.ConferencePreJoinedEvent;
import calvofen.com.sdk.events.success.GetTokenUploadSuccessEvent;
import calvofen.com.sdk.events.success.SocketStateChangeEvent;
import calvofen.com.sdk.json.UserInfo;

public class CalvofenSDKTest extends SdkTestCase {

    @Test
    public void logUserSavesTheSessionAndOpensTheSocket() {
        logIn();
        // Comparing with the server's id for external id "ann" shows that the stored id is the one
        // the server issued at login.
        assertEquals(server.userIdOf("ann"), CalvofenPreferences.id());
        assertTrue(CalvofenPreferences.getLoginCookie().startsWith("session="));
        assertTrue(sdk.isSocketOpen());
    }

    @Test
    public void anotherCookieKeepsTheSession() {
        logIn();
        HttpUrl url = HttpUrl.parse("http://localhost:" + PORT);
        // Adds a second, unrelated cookie for the same host to the client's jar, so the next
        // request carries it next to the session cookie and must still authenticate.
        sdk.getCalvofenHttp().getClient().cookieJar().saveFromResponse(url, Collections.singletonList(Cookie.parse(url, "theme=dark")));
        sdk.getUploadToken();
        assertNotNull(await(GetTokenUploadSuccessEvent.class).getUploadToken());
    }

    @Test
    public void aDroppedConnectionFailsTheCallWithItsCause() throws Exception {
        MockWebServer dropping = new MockWebServer();
        dropping.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // The connection closes right after the request is read, so no response ever
                // arrives.
                return new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AFTER_REQUEST);
            }
        });
        dropping.start();
        try {
            Request request = new Request.Builder().url(dropping.url("/")).build();
            // execute runs synchronously on the test thread, so the dropped connection surfaces
            // here as an IOException.
            assertThrows(IOException.class, () -> sdk.getCalvofenHttp().getClient().newCall(request).execute());
        } finally {
            dropping.shutdown();
        }
    }

    @Test
    public void wrongPasswordOpensNoSocket() {
        // Same app id but the wrong password, so the token request made by logUser fails.
        CalvofenSDK wrong = new CalvofenSDK(org.robolectric.RuntimeEnvironment.getApplication(), APP_ID, "wrong",
                new UserInfo("Bob", "bob", null), false);
        try {
            wrong.logUser(new UserInfo("Bob", "bob", null));
            waitUntil(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    // Polls the Robolectric log for an ERROR item with the exact message "Invalid
                    // credentials" under the CalvofenSDK tag, which marks the end of the failed
                    // login.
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
            // Unregisters the second SDK's conference service even when an assertion fails,
            // because stopSdk only cleans up the shared sdk.
            wrong.getConferenceService().unregister();
        }
    }

    @Test
    public void socketReconnectsWhenTheServerDropsIt() {
        logIn();
        // Takes the state event from the first connect, and the clear removes anything left, so
        // the later await can only match an event from the reconnect.
        assertNotNull(await(SocketStateChangeEvent.class));
        events.clear();
        server.dropSocket(CalvofenPreferences.id());
        // Waiting for closed and then open again shows a real reconnect, not the original socket
        // still reported as open.
        waitUntil(() -> !sdk.isSocketOpen());
        waitUntil(() -> sdk.isSocketOpen());
        assertNotNull(await(SocketStateChangeEvent.class));
    }

    @Test
    public void anUnreachableServerEndsEachConnectWithAnError() throws Exception {
        int port;
        // Binding port 0 picks a free port, and closing the socket right away leaves nothing
        // listening there, so connects are refused.
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        CalvofenWebSocket socket = new CalvofenWebSocket(RuntimeEnvironment.getApplication(), sdk, "ws://localhost:" + port);
        List<String> heard = Collections.synchronizedList(new ArrayList<String>());
        // Both attempts must reach their own listener with an error, which shows that the socket
        // can be connected again after a failed try.
        socket.connect("token", recorder("first", heard));
        waitUntil(() -> heard.contains("first error"));
        socket.connect("token", recorder("second", heard));
        waitUntil(() -> heard.contains("second error"));
        socket.close(false);
    }

    /**
     * Prefixes each callback with the listener's name, for example "first error", so the two
     * attempts can be told apart.
     */
    private static ConnectListener recorder(final String name, final List<String> heard) {
        return new ConnectListener() {
            @Override
            public void onConnect(WebSocket webSocket) {
                heard.add(name + " connected");
            }

            @Override
            public void onConnectError(Exception cause) {
                heard.add(name + " error");
            }

            @Override
            public void onNoNetwork() {
                heard.add(name + " no network");
            }
        };
    }

    @Test
    public void withoutNetworkTheRetryWaitsLongerEachTime() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the proxy see no connectivity when run is called.
        shadowOf(manager).setActiveNetworkInfo(null);
        WebSocketProxy proxy = new WebSocketProxy(RuntimeEnvironment.getApplication(), null, "ws://localhost:" + PORT);
        proxy.run();
        // The first retry is scheduled 1000 ms ahead; after the clock moves 1000 ms it runs and
        // schedules the next one 2000 ms ahead, so the delay doubles.
        assertEquals(SystemClock.uptimeMillis() + 1000, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().toMillis());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(SystemClock.uptimeMillis() + 2000, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().toMillis());
        // Cancels so that no retry is left scheduled on the main looper.
        proxy.cancel();
    }

    @Test
    public void createJoinsTheConferenceTheServerMade() {
        logIn();
        conference.create();
        String id = await(ConferenceCreationSuccess.class).getConferenceId();
        // The creation, pre-join and join events all carry the id the server made; await takes
        // each from the recorded list regardless of its position.
        assertEquals(id, await(ConferencePreJoinedEvent.class).getConferenceId());
        assertEquals(id, await(ConferenceJoinedSuccessEvent.class).getConferenceId());
        assertTrue(conference.isLive());
    }

    @Test
    public void joinRefusesUnknownConferenceAndASecondJoin() {
        logIn();
        conference.join("unknown");
        // Joining an id the server doesn't know ends in an error event and leaves the service not
        // live.
        assertNotNull(await(ConferenceJoinedError.class));
        assertFalse(conference.isLive());

        String id = createConference();
        // A second join while in a conference leaves the service live in the original conference.
        conference.join("unknown");
        assertTrue(conference.isLive());
        assertEquals(id, conference.getConferenceId());
    }

    @Test
    public void leaveReportsTheRoomWithoutTheLocalUser() {
        createConference();
        // Waits for the local user to be listed, so the room size of 0 reported on leave comes
        // from one user minus the local one.
        waitUntil(() -> conference.getConferenceUsers().size() == 1);
        conference.leave();
        assertEquals(0, await(ConferenceLeftSuccessEvent.class).getRoomSize());
        assertFalse(conference.isLive());
    }
}
