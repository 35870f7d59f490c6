package calvofen.com.sdk;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.calvofen.kernel.R;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.function.Predicate;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import calvofen.com.sdk.core.CalvofenPreferences;
import calvofen.com.sdk.core.CalvofenSDK;
import calvofen.com.sdk.core.services.ConferenceSdkService;
import calvofen.com.sdk.events.success.ConferenceJoinedSuccessEvent;
import calvofen.com.sdk.json.UserInfo;
import calvofen.com.sdk.models.ConferenceUserStatus;
import calvofen.com.sdk.models.impl.DefaultConferenceUser;
import calvofen.com.sdk.server.CalvofenServerStandIn;

/**
 * Runs the SDK as an app builds it against the server stand-in, and records every event posted
 * on the default EventBus.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class SdkTestCase {

    protected static final String APP_ID = "app";
    protected static final String PASSWORD = "secret";
    protected static final int PORT = Integer.parseInt(RuntimeEnvironment.getApplication().getString(R.string.connectionManagerPort));

    protected CalvofenServerStandIn server;
    protected CalvofenSDK sdk;
    protected ConferenceSdkService conference;
    protected final List<Object> events = Collections.synchronizedList(new ArrayList<>());

    @Before
    public void startSdk() throws Exception {
        // A fresh default bus: the looper reset between tests can drop the message that the old
        // bus waits on to deliver on the main thread.
        Field defaultInstance = EventBus.class.getDeclaredField("defaultInstance");
        defaultInstance.setAccessible(true);
        defaultInstance.set(null, null);
        server = new CalvofenServerStandIn(APP_ID, PASSWORD);
        server.start(PORT);
        EventBus.getDefault().register(this);
        sdk = new CalvofenSDK(RuntimeEnvironment.getApplication(), APP_ID, PASSWORD, new UserInfo("Ann", "ann", null), false);
        conference = sdk.getConferenceService();
    }

    @After
    public void stopSdk() throws Exception {
        EventBus.getDefault().unregister(this);
        conference.unregister();
        sdk.closeSocket();
        server.shutdown();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Object event) {
        events.add(event);
    }

    /** Idles the main looper until an event of this type was posted, and takes it. */
    protected <T> T await(Class<T> type) {
        return await(type, event -> true);
    }

    /** Idles the main looper until an event of this type that matches was posted, and takes it. */
    protected <T> T await(Class<T> type, Predicate<T> matching) {
        Object[] found = new Object[1];
        waitUntil(() -> {
            synchronized (events) {
                for (Object event : events) {
                    if (type.isInstance(event) && matching.test(type.cast(event))) {
                        events.remove(event);
                        found[0] = event;
                        return true;
                    }
                }
                return false;
            }
        });
        return type.cast(found[0]);
    }

    protected void waitUntil(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (!condition.call()) {
                if (System.currentTimeMillis() > end)
                    fail("timed out");
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    protected void logIn() {
        sdk.logUser(new UserInfo("Ann", "ann", null));
        waitUntil(() -> sdk.isSocketOpen());
    }

    /** Logs in, creates a conference and waits until the local user is on air in it. */
    protected String createConference() {
        logIn();
        conference.create();
        String id = await(ConferenceJoinedSuccessEvent.class).getConferenceId();
        awaitOnAir();
        return id;
    }

    /** Has the remote user create a conference and gives back its id, read from the owner's push. */
    protected String createdBy(RemoteUser owner) throws Exception {
        owner.call("POST", "conferences/create", "{}");
        waitUntil(() -> !owner.pushes.isEmpty());
        return new JSONObject(owner.pushes.get(0)).getJSONObject("conferenceInfos").getString("conferenceId");
    }

    /** Waits until the local user's stream is on air, once the pushes of a join are handled. */
    protected void awaitOnAir() {
        waitUntil(() -> {
            DefaultConferenceUser me = conference.findUserById(CalvofenPreferences.id());
            return me != null && ConferenceUserStatus.ON_AIR.name().equals(me.getStatus());
        });
    }
}
