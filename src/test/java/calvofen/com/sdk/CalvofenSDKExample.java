/*
 * Robolectric test that drives one full session. It starts a local server on the port from the
 * connectionManagerPort resource, logs a user in, creates a conference, has a second user join
 * over HTTP and then leaves. It makes no assertions: the class registers itself with the SDK, and
 * each @Subscribe method prints a line for the events it receives. Between steps, runMainLoop
 * idles the shadow main looper so that queued main-thread work and events get processed.
 */
package calvofen.com.sdk;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.calvofen.kernel.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import calvofen.com.sdk.core.CalvofenSDK;
import calvofen.com.sdk.events.success.ConferenceJoinedSuccessEvent;
import calvofen.com.sdk.events.success.ConferenceLeftSuccessEvent;
import calvofen.com.sdk.events.success.ConferenceUserJoinedEvent;
import calvofen.com.sdk.events.success.OfferCreatedEvent;
import calvofen.com.sdk.json.UserInfo;
import calvofen.com.sdk.server.CalvofenServerStandIn;

/**
 * What an app does: log in, create a conference, see a second user join, leave. Run it with
 * mvn -B test -Dtest=CalvofenSDKExample
 */
@RunWith(RobolectricTestRunner.class)
public class CalvofenSDKExample {

    @Test
    public void run() throws Exception {
        CalvofenServerStandIn server = new CalvofenServerStandIn("app", "secret");
        // The server port comes from the same resource that CalvofenServerUrl reads for the SDK,
        // so both sides agree on it.
        server.start(Integer.parseInt(RuntimeEnvironment.getApplication().getString(R.string.connectionManagerPort)));

        CalvofenSDK sdk = new CalvofenSDK(RuntimeEnvironment.getApplication(), "app", "secret",
                new UserInfo("Ann", "ann", null), false);
        sdk.register(RuntimeEnvironment.getApplication(), this);
        sdk.logUser(new UserInfo("Ann", "ann", null));
        while (!sdk.isSocketOpen()) runMainLoop(100);

        // Creation completes asynchronously. The fixed wait gives the conference time to exist
        // before its id is read for the second user's join request.
        sdk.getConferenceService().create();
        runMainLoop(1000);

        RemoteUser bob = new RemoteUser("app", "secret", "bob", "Bob");
        // The second user joins through the REST endpoint directly, which is what leads the SDK to
        // report another user in the room.
        bob.call("POST", "conferences/" + sdk.getConferenceService().getConferenceId() + "/join", "{\"deviceType\":\"ANDROID\"}");
        runMainLoop(1000);

        sdk.getConferenceService().leave();
        runMainLoop(1000);

        // Teardown stops event delivery and closes the SDK's socket before the remote user closes;
        // the server is shut down last, after both clients have disconnected.
        sdk.unregister(this);
        sdk.getConferenceService().unregister();
        sdk.closeSocket();
        bob.close();
        server.shutdown();
    }

    @Subscribe
    public void onEvent(Object event) {
        System.out.println("event: " + event.getClass().getSimpleName());
    }

    @Subscribe
    public void onJoined(ConferenceJoinedSuccessEvent event) {
        System.out.println("  joined conference " + event.getConferenceId() + " (" + event.getConferenceAlias() + ")");
    }

    @Subscribe
    public void onOffer(OfferCreatedEvent event) {
        System.out.println("  offer from " + event.offer().getName() + " (" + event.offer().getUserId() + "), master " + event.offer().isMaster());
    }

    @Subscribe
    public void onUserJoined(ConferenceUserJoinedEvent event) {
        System.out.println("  on air: " + event.getUser().getUserInfo().getName() + " (" + event.getUser().getUserId() + ")");
    }

    @Subscribe
    public void onLeft(ConferenceLeftSuccessEvent event) {
        System.out.println("  left, " + event.getRoomSize() + " other user(s) were in the room");
    }

    private static void runMainLoop(long millis) throws InterruptedException {
        // Idles the main looper every 10 ms until the wall-clock deadline; for example,
        // runMainLoop(1000) makes about 100 passes.
        for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; Thread.sleep(10))
            shadowOf(Looper.getMainLooper()).idle();
    }
}
