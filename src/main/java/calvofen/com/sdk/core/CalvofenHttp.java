/*
 * Wraps one OkHttp client and its Retrofit service for a single server. Cookies are kept in memory
 * per origin, and a bearer token is added to each network request once one exists. When the server
 * answers 401, a client-credentials token is fetched and the request is resent. The constructor
 * must run initClient, initRetrofit and initService in that order, because each reads the field
 * the previous one set. identify sends the user's device data off the main thread, reports the
 * outcome on the main thread and saves the returned id and login cookie. createCookie and
 * retrieveCookie move a login cookie between the preferences and the cookie store.
 */
package calvofen.com.sdk.core;

import android.app.Application;
import android.provider.Settings;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.common.base.Predicate;
import com.google.common.collect.Iterables;
import com.google.common.collect.Lists;
import com.google.firebase.iid.FirebaseInstanceId;

import java.io.IOException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Authenticator;
import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import retrofit2.converter.jackson.JacksonConverterFactory;
import calvofen.com.sdk.core.network.ICalvofenRService;
import calvofen.com.sdk.json.GrandTypeEvent;
import calvofen.com.sdk.json.UserInfo;
import calvofen.com.sdk.models.TokenResponse;
import calvofen.com.sdk.models.UserTokenResponse;
import calvofen.com.sdk.networking.DeviceType;
import calvofen.com.sdk.utils.Auth64;

public class CalvofenHttp {
    private final CalvofenSdkTemplate sdk;
    private static final String TAG = CalvofenHttp.class.getSimpleName();
    /**
     * Use it only for developments purpose. Full HTTP requests and responses are logged.
     */
    private boolean debug = false;
    /**
     * Receives the outcome of identify, always on the Android main thread.
     */
    private CalvofenServiceListener listener;
    /**
     * Credentials used to obtain the access token
     */
    private String appId;
    private String password;

    /**
     * Stays null until the authenticator first fetches a token. The authenticator writes it and
     * the network interceptor reads it, both on OkHttp threads; identify passes it to the listener
     * as it is at that moment.
     */
    protected TokenResponse tokenResponse;

    private Application appContext;
    private String serverUrl;
    private String serverPort;
    private OkHttpClient client;
    protected ICalvofenRService service;
    public Retrofit retrofit;
    private final Map<String, List<Cookie>> cookieStore = new ConcurrentHashMap<>();

    /**
     * Private, so instances come only from Builder.build(). serverUrl and serverPort must be
     * non-null, because initRetrofit builds the base URL from them during construction.
     */
    private CalvofenHttp(Application application, CalvofenSdkTemplate instance,
                        String serverUrl, String serverPort, String appId, String password,
                        CalvofenServiceListener listener, boolean debug) {
        sdk = instance;
        this.tokenResponse = null;
        this.serverUrl = serverUrl;
        this.serverPort = serverPort;
        this.appContext = application;
        this.debug = debug;
        this.listener = listener;
        this.appId = appId;
        this.password = password;
        initClient();
        initRetrofit();
        initService();
    }

    private void initClient() {
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder()
                .cookieJar(new CookieJar() {
                    @Override
                    public void saveFromResponse(HttpUrl url, final List<Cookie> cookies) {
                        // HttpUrl.port() gives the explicit or default port, so the key always
                        // carries a port even when the URL omitted it.
                        final String entry = url.scheme() + "://" + url.host() + ":" + url.port();
                        // The response's cookies come first; stored ones that it doesn't name again
                        // stay after them.
                        Iterable<Cookie> kept = Iterables.filter(loadForRequest(url), new Predicate<Cookie>() {
                            @Override
                            public boolean apply(Cookie stored) {
                                for (Cookie cookie : cookies) {
                                    if (cookie != null && cookie.name().equals(stored.name()))
                                        return false;
                                }
                                return true;
                            }
                        });
                        // A response cookie is kept only if it is non-null, its value is not
                        // "deleted" in any letter case, and it expires after now. Because the kept
                        // stored cookies exclude every name the response mentions, an expired or
                        // "deleted" cookie still removes the stored cookie of the same name.
                        // Lists.newArrayList copies the lazy filtered views before put runs, so
                        // they are fully read from the old list before it is replaced.
                        cookieStore.put(entry, Lists.newArrayList(Iterables.concat(Iterables.filter(cookies, new Predicate<Cookie>() {
                            @Override
                            public boolean apply(Cookie cookie) {
                                return cookie != null &&
                                        !cookie.value().equalsIgnoreCase("deleted") &&
                                        new Date().before(new Date(cookie.expiresAt()));
                            }
                        }), kept)));
                    }

                    @Override
                    public List<Cookie> loadForRequest(HttpUrl url) {
                        final String entry = url.scheme() + "://" + url.host() + ":" + url.port();
                        List<Cookie> cookies = cookieStore.get(entry);
                        // Returns the stored list itself, not a copy, or a fresh empty list for an
                        // unknown origin.
                        return cookies != null ? cookies : new ArrayList<Cookie>();
                    }
                })
                .addNetworkInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        try {
                            if (tokenResponse == null)
                                return chain.proceed(chain.request());

                            return chain.proceed(
                                    chain.request()
                                            .newBuilder()
                                            .addHeader("Authorization", "bearer " + tokenResponse.getToken())
                                            .build());
                        } catch (Exception e) {
                            e.printStackTrace();
                            throw e;
                        }
                    }
                })
                .authenticator(new Authenticator() {
                    @Override
                    public Request authenticate(Route route, Response response) throws IOException {
                        try {
                            // Called by OkHttp on a 401 response. The token request goes through
                            // this same client and blocks this OkHttp thread until the single
                            // token arrives.
                            Observable<TokenResponse> tokenCall = service.getToken(
                                    Auth64.serialize(appId, password),
                                    new GrandTypeEvent("client_credentials")
                            );

                            tokenResponse = tokenCall.toBlocking().single();
                        } catch (Exception exception) {
                            // A network failure of the token call reaches the caller of the
                            // original request as it is; any other failure as this exception.
                            if (exception.getCause() instanceof IOException)
                                throw (IOException) exception.getCause();
                            throw new IllegalStateException("Invalid credentials");
                        }

                        // Returning a request tells OkHttp to resend the original call with the
                        // new bearer header.
                        return response.request()
                                .newBuilder()
                                .addHeader("Authorization", "bearer " + tokenResponse.getToken())
                                .build();
                    }
                })
                .retryOnConnectionFailure(true)
                .readTimeout(0, TimeUnit.SECONDS)
                .writeTimeout(0, TimeUnit.SECONDS);

        // Add logging only for developper
        if (debug)
            clientBuilder = clientBuilder.addInterceptor(loggingInterceptor);
        client = clientBuilder.build();
    }

    private void initRetrofit() {
        // Runs after initClient, because it attaches the finished client. Jackson skips JSON
        // properties the model classes don't declare instead of failing.
        retrofit = new Retrofit.Builder()
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(
                        JacksonConverterFactory.create(new ObjectMapper().disable(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES)))
                .baseUrl(getBuiltServerUrl())
                .client(client)
                .build();
    }

    private void initService() {
        service = retrofit.create(ICalvofenRService.class);
    }

    /**
     * Changes the given userInfo in place, setting the device id, the push token when Firebase is
     * enabled, and the device type, before posting it. The call returns at once; results arrive
     * later through the listener.
     */
    public void identify(final UserInfo userInfo) {
        userInfo.setDeviceIdentifier(
                Settings.Secure.getString(this.appContext.getContentResolver(), Settings.Secure.ANDROID_ID));

        if (FirebaseController.getInstance().isEnabled()) {
            sdk.getTwig().i("FirebaseInstanceId.getInstance().getToken(): " + FirebaseInstanceId.getInstance().getToken());
            userInfo.setDevicePushToken(FirebaseInstanceId.getInstance().getToken());
        } else {
            sdk.getTwig().i("FirebaseApp is not initialized. Make sure to call FirebaseApp.initializeApp(Context)" +
                    " before initializing the CalvofenSDK if you are planning on using FCM.");
        }

        userInfo.setDeviceType(DeviceType.ANDROID);

        Observable<UserTokenResponse> identify = service.identify(userInfo);

        identify.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<UserTokenResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();

                        // An unresolvable host goes to onNetworkError. Every other failure goes to
                        // onIdentifyError with the exception's message, which may be null.
                        if (e instanceof UnknownHostException)
                            listener.onNetworkError((UnknownHostException) e);
                        else
                            listener.onIdentifyError(e.getMessage());
                    }

                    @Override
                    public void onNext(UserTokenResponse userTokenResponse) {
                        // The user token is saved as the login cookie first. If the store then
                        // holds a cookie for the server URL, its full string form overwrites that
                        // saved value. The listener is told before that overwrite.
                        sdk.getTwig().i("Successful login with id " + userTokenResponse.getId());
                        CalvofenPreferences.setId(userTokenResponse.getId());
                        CalvofenPreferences.saveLoginCookie(userTokenResponse.getUserToken());

                        listener.onIdentifySuccess(userTokenResponse, tokenResponse);

                        List<Cookie> cookies = getCookies(getBuiltServerUrl());
                        if (cookies != null && cookies.size() > 0) {
                            // save basic cookie
                            CalvofenPreferences.saveLoginCookie(cookies.get(0).toString());
                        }
                    }

                });
    }

    /**
     * Returns the first stored list whose key contains the given string, or null when none does.
     * With several matches, the map's order decides which one is returned.
     */
    public List<Cookie> getCookies(String mediaUrl) {
        for (Map.Entry<String, List<Cookie>> entry : cookieStore.entrySet()) {
            if (entry.getKey().contains(mediaUrl))
                return cookieStore.get(entry.getKey());
        }

        return null;
    }

    /**
     * Parses a cookie string against the built server URL and replaces the whole list under that
     * URL key with this one cookie. For example, "sid=abc; Path=/" stores cookie sid and returns
     * "abc". When Cookie.parse rejects the string, nothing is stored and null is returned.
     */
    public String createCookie(String cookie) {
        String cookie_url = getBuiltServerUrl();
        Cookie parsed_cookie = Cookie.parse(HttpUrl.parse(cookie_url), cookie);

        if (parsed_cookie != null && parsed_cookie.toString().length() > 0) {
            cookieStore.put(cookie_url, Collections.singletonList(parsed_cookie));
            return parsed_cookie.value();
        }

        return null;
    }

    public OkHttpClient getClient() {
        return client;
    }

    /**
     * Prefers the saved login cookie, parsing it back into the store; in that case the result is
     * null if the saved text no longer parses. Without a saved cookie, it takes the first stored
     * cookie for the server, saves its full string form and returns only its value. The result is
     * null when neither source has one.
     */
    public String retrieveCookie() {
        String auth_cookie = CalvofenPreferences.getLoginCookie();

        if (auth_cookie != null && auth_cookie.length() > 0) {
            auth_cookie = createCookie(auth_cookie);
        } else {
            List<Cookie> cookies = getCookies(getBuiltServerUrl());
            if (cookies != null && cookies.size() > 0) {
                // save basic cookie
                auth_cookie = cookies.get(0).value();
                CalvofenPreferences.saveLoginCookie(cookies.get(0).toString());
            }
        }
        return auth_cookie;
    }

    public Retrofit getRetrofit() {
        return retrofit;
    }

    private String getBuiltServerUrl() {
        String port = serverPort;
        if (!port.startsWith(":")) {
            port = ":" + port;
        }
        return serverUrl + port;
    }

    /**
     * Implemented by the SDK template. identify calls exactly one of these methods on the main
     * thread for each call.
     */
    public interface CalvofenServiceListener {
        void onIdentifySuccess(UserTokenResponse userToken, TokenResponse tokenResponse);
        void onIdentifyError(String message);
        void onNetworkError(UnknownHostException exception);
    }

    /**
     * Builder: no field is checked, and unset ones reach the constructor as null. build() creates
     * the client, Retrofit and service at once.
     */
    public static final class Builder {
        private Application _application;
        private CalvofenSdkTemplate _sdk;
        private String _server_url;
        private String _server_port;
        private String _app_id;
        private String _password;
        private CalvofenServiceListener _listener;
        private boolean _debug;

        public Builder setApplication(Application application) {
            this._application = application;
            return this;
        }

        public Builder setCalvofenSDK(CalvofenSdkTemplate sdk) {
            this._sdk = sdk;
            return this;
        }

        public Builder setServerUrl(String serverUrl) {
            this._server_url = serverUrl;
            return this;
        }

        public Builder setServerPort(String serverPort) {
            this._server_port = serverPort;
            return this;
        }

        public Builder setAppId(String appId) {
            this._app_id = appId;
            return this;
        }

        public Builder setPassword(String password) {
            this._password = password;
            return this;
        }

        public Builder setCalvofenServiceListener(CalvofenServiceListener listener) {
            this._listener = listener;
            return this;
        }

        public Builder setDebug(boolean debug) {
            this._debug = debug;
            return this;
        }

        public CalvofenHttp build() {
            return new CalvofenHttp(_application, _sdk, _server_url, _server_port,
                    _app_id, _password, _listener, _debug);
        }
    }
}
