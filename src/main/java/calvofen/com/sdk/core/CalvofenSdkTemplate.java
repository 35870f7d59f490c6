/*
 * Base for an SDK instance that wires the logger, server URL holder, web socket and HTTP layer in
 * its constructor, then lets the subclass register its services. The identify flow links HTTP to
 * the socket: on success the socket connects with the returned user token, and on an unknown host
 * a CLOSED socket state is posted on the default EventBus. Services sit in a map keyed by class
 * but are looked up by the type of the stored instance. The conference and upload helpers quietly
 * do nothing when no matching service exists.
 */
package calvofen.com.sdk.core;

import android.app.Application;
import android.content.Context;
import android.support.annotation.NonNull;
import android.util.Log;
import android.widget.Toast;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.calvofen.android.media.Media;
import com.calvofen.kernel.R;

import java.net.UnknownHostException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import okhttp3.OkHttpClient;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Retrofit;

import calvofen.com.sdk.core.abs.AbstractConferenceSdkService;
import calvofen.com.sdk.core.services.UserService;
import calvofen.com.sdk.events.success.SocketStateChangeEvent;
import calvofen.com.sdk.factories.EventsFactory;
import calvofen.com.sdk.json.Event;
import calvofen.com.sdk.json.UserInfo;
import calvofen.com.sdk.models.TokenResponse;
import calvofen.com.sdk.models.UserTokenResponse;
import calvofen.com.sdk.utils.ConferenceListener;
import calvofen.com.sdk.utils.Twig;
import calvofen.com.sdk.utils.CalvofenServerUrl;

public abstract class CalvofenSdkTemplate<T extends AbstractConferenceSdkService>
        implements ConferenceListener {
    /**
     * 10 seconds timeout
     */
    final static long DEFAULT_TIMEOUT_MS = 10 * 1000;

    private CalvofenWebSocket _calvofen_websocket;
    private CalvofenHttp _calvofen_http;
    private Twig _twig;
    protected EventBus _event_bus;
    private CalvofenServerUrl _calvofen_server_url;
    /**
     * Filled by subclasses, which reach it through getServices. It is null until the constructor
     * creates it just before initServices.
     */
    private HashMap<Class<? extends AbstractCalvofenService>, AbstractCalvofenService> _services;
    protected Context _application_context;
    /**
     * Set in the constructor and replaced by logUser; openSdkSession sends whatever is here.
     */
    private UserInfo _user_info;

    private CalvofenSdkTemplate() {
    }

    protected CalvofenSdkTemplate(@NonNull Application application_context, @NonNull String app_id,
                                @NonNull String password, @NonNull UserInfo user_info,
                                boolean isDebug) {
        this();
        this._application_context = application_context;
        this._event_bus = EventBus.getDefault();
        // The subclass hook runs once the context and event bus are set but before the logger,
        // user info and HTTP layer exist, so getTwig still returns null inside it.
        onSdkPreinit();
        _user_info = user_info;
        _twig = new Twig(Log.VERBOSE, "CalvofenSDK :: " + getTag(), false);
        _calvofen_server_url = new CalvofenServerUrl(this);
        // Must follow the logger's creation, because the CalvofenWebSocket constructor reads
        // sdk.getTwig().
        _calvofen_websocket = new CalvofenWebSocket(application_context, this, _calvofen_server_url.getSocketUrl());
        _calvofen_http = new CalvofenHttp.Builder()
                .setApplication(application_context)
                .setCalvofenSDK(this)
                .setServerUrl(_calvofen_server_url.getServerUrl())
                .setServerPort(_calvofen_server_url.getServerPort())
                .setAppId(app_id)
                .setPassword(password)
                .setCalvofenServiceListener(new CalvofenHttp.CalvofenServiceListener() {
                    @Override
                    public void onIdentifySuccess(UserTokenResponse userTokenResponse, TokenResponse tokenResponse) {
                        _twig.d("onIdentifySuccess " + userTokenResponse + " " + tokenResponse);
                        // The socket is only ever opened here, after a successful identify, using
                        // the user token the server returned.
                        _calvofen_websocket.connect(userTokenResponse.getUserToken());
                    }

                    @Override
                    public void onIdentifyError(String message) {
                        Log.e(getTag(), message);
                    }

                    @Override
                    public void onNetworkError(UnknownHostException exception) {
                        // Lets EventBus subscribers treat a failed host lookup as a closed socket,
                        // even though no socket was opened.
                        _event_bus.post(new SocketStateChangeEvent("CLOSED"));
                    }
                })
                .setDebug(isDebug)
                .build();
        _services = new HashMap<>();
        // Preferences are initialised before initServices and before any identify, both of which
        // may read or write them.
        CalvofenPreferences.init(getApplicationContext());
        initServices();
    }

    /**
     * You must call this function to start the SDK
     * @param userInfo User info object
     */
    public void logUser(@NonNull UserInfo userInfo) {
        // identify later fills device fields into this same object.
        this._user_info = userInfo;
        openSdkSession();
    }

    /**
     * This function must be called to stop the sdk
     */
    public abstract void logout();

    public abstract void onSdkPreinit();

    protected abstract void initServices();

    protected HashMap<Class<? extends AbstractCalvofenService>, AbstractCalvofenService> getServices() {
        return _services;
    }

    public T getConferenceService() {
        // Unchecked cast: the caller gets whichever stored service is an
        // AbstractConferenceSdkService, typed as T.
        return (T) getServiceForKlass(AbstractConferenceSdkService.class);
    }

    public void sendConferenceReminder(final List<String> participants_id) {
        AbstractConferenceSdkService conference_service = getServiceForKlass(AbstractConferenceSdkService.class);
        if (conference_service != null)
            conference_service.invite(participants_id, Collections.<String>emptyList());
    }

    /**
     * Compares each stored instance's type, not the map keys. When several instances match, the
     * one seen last in HashMap iteration order wins. With no match it logs an error and returns
     * null.
     */
    protected <T extends AbstractCalvofenService> T getServiceForKlass(Class<T> klass) {
        T result = null;
        for (Class<? extends AbstractCalvofenService> key : _services.keySet()) {
            AbstractCalvofenService service = _services.get(key);
            if (klass.isInstance(service)) {
                result = (T) service;
            }
        }
        if (result == null)
            getTwig().e(klass.getSimpleName() + " not found in the list of services");
        return result;
    }

    public void sendConferenceMessage(String message) {
        AbstractConferenceSdkService conference_service = getServiceForKlass(AbstractConferenceSdkService.class);
        if (conference_service != null)
            conference_service.sendBroadcastMessage(message);
    }

    public void getUploadToken() {
        UserService user_service = getServiceForKlass(UserService.class);
        if (user_service != null)
            user_service.getUploadToken();
    }

    /**
     * Serialises the event to JSON with a fresh ObjectMapper and sends it as a conference
     * broadcast. If serialisation fails, the error is logged and nothing is sent.
     */
    public void send(Event command) {
        ObjectMapper om = new ObjectMapper();
        try {
            sendConferenceMessage(om.writeValueAsString(command));
        } catch (JsonProcessingException e) {
            Log.e(Event.TAG, "failed to send command", e);
        }
    }

    public Event decode(String command) {
        return EventsFactory.decode(command);
    }

    public Twig getTwig() {
        return _twig;
    }

    public Retrofit getRetrofit() {
        return _calvofen_http.getRetrofit();
    }

    public OkHttpClient getClient() {
        return _calvofen_http.getClient();
    }

    public Context getApplicationContext() {
        return _application_context;
    }

    public CalvofenServerUrl getCalvofenServerUrl() {
        return _calvofen_server_url;
    }

    public void resetServices() {
        for (Class<? extends AbstractCalvofenService> cls_service : _services.keySet()) {
            AbstractCalvofenService service = _services.get(cls_service);
            // Resets each registered service in turn, in HashMap order.
            service.resetService();
        }
    }

    public EventBus getEventBus() {
        return _event_bus;
    }

    protected CalvofenWebSocket getSocket() {
        return _calvofen_websocket;
    }

    protected CalvofenHttp getCalvofenHttp() {
        return _calvofen_http;
    }

    public void closeSocket() {
        _calvofen_websocket.close(true);
    }

    public boolean isSocketOpen() {
        return _calvofen_websocket.isOpen();
    }

    /**
     * Returns at once. The socket connects later, from onIdentifySuccess.
     */
    public void openSdkSession() {
        _calvofen_http.identify(_user_info);
    }

    @Override
    public void onCreationSuccess(String conference_id) {
        AbstractConferenceSdkService service = getServiceForKlass(AbstractConferenceSdkService.class);
        if (service != null)
            service.join(conference_id);
    }

    protected abstract String getTag();

    /**
     * Registers the native media layer and subscribes the object to the event bus
     *
     * @param context context used to register the media layer
     * @param object the event bus subscriber
     * @return false if the native media library could not be loaded
     */
    public boolean register(Context context, Object object) {
        // The native layer is registered first. If loading it throws UnsatisfiedLinkError, the
        // object is not subscribed and a short toast is shown. The isRegistered check is needed
        // because EventBus throws when the same subscriber registers twice.
        try {
            Media.Register(context);

            if (!getEventBus().isRegistered(object))
                getEventBus().register(object);

            return true;
        } catch (UnsatisfiedLinkError error) {
            Toast.makeText(getApplicationContext(),
                    context.getString(R.string.register_conf_error),
                    Toast.LENGTH_SHORT)
                    .show();
            return false;
        }
    }

    /**
     * Unregisters the native media layer and the event bus subscriber
     *
     * @param object the event bus subscriber
     */
    public void unregister(Object object) {
        // The native layer is unregistered even when the object was never subscribed.
        Media.UnRegister();
        if (getEventBus().isRegistered(object))
            getEventBus().unregister(object);
    }
}
