/*
 * Plays a second conference user from the test side by calling the server's REST endpoints and
 * socket directly instead of going through the SDK. The constructor gets a bearer token with the
 * app's basic credentials, then identifies the user to obtain a session cookie, a user id and a
 * socket token, then opens a WebSocket that stores every text push in pushes. Later REST calls
 * reuse the bearer and cookie through request, and close ends the socket.
 */
package calvofen.com.sdk;

import com.calvofen.kernel.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import okhttp3.Credentials;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

/**
 * Another user of a conference, driven through the server stand-in's REST calls and socket.
 */
public class RemoteUser {

    /**
     * Same host and port as the test server, taken from the connectionManagerPort string resource.
     */
    private static final String URL = "http://localhost:" + RuntimeEnvironment.getApplication().getString(R.string.connectionManagerPort) + "/";

    public final String id;
    /**
     * Synchronized because the socket listener adds to it on OkHttp's threads while tests read and
     * clear it from the test thread.
     */
    public final List<String> pushes = Collections.synchronizedList(new ArrayList<String>());
    private final OkHttpClient client = new OkHttpClient();
    private final String bearer;
    private final String cookie;
    private final WebSocket socket;
    /**
     * Released once by onOpen so the constructor can wait for the socket before returning.
     */
    private final CountDownLatch opened = new CountDownLatch(1);

    public RemoteUser(String appId, String password, String externalId, String name) throws Exception {
        Request token = new Request.Builder().url(URL + "oauth2/token").header("Authorization", Credentials.basic(appId, password))
                .post(json("{}")).build();
        try (Response response = client.newCall(token).execute()) {
            // The header value becomes "bearer " followed by the access_token field of the token
            // response.
            bearer = "bearer " + new JSONObject(response.body().string()).getString("access_token");
        }
        JSONObject user = new JSONObject().put("name", name).put("externalId", externalId);
        // The cookie field is still unassigned during this first request, so request sends an
        // empty Cookie header here.
        try (Response response = client.newCall(request("POST", "session/identify", user.toString())).execute()) {
            // Keeps only the name=value part before the first ';', so "session=abc; Path=/"
            // becomes "session=abc".
            cookie = response.header("Set-Cookie").split(";")[0];
            JSONObject answer = new JSONObject(response.body().string());
            id = answer.getString("id");
            socket = client.newWebSocket(new Request.Builder().url(URL.replace("http", "ws"))
                    .header("Calvofen-Token", answer.getString("userToken")).build(), new WebSocketListener() {
                @Override
                public void onOpen(WebSocket webSocket, Response response) {
                    opened.countDown();
                }

                @Override
                public void onMessage(WebSocket webSocket, String text) {
                    pushes.add(text);
                }
            });
        }
        // Blocks until onOpen counts the latch down, for at most 10 seconds.
        opened.await(10, TimeUnit.SECONDS);
    }

    /** Sends a call with a JSON body as this user and gives back the status code. */
    public int call(String method, String path, String body) throws IOException {
        try (Response response = client.newCall(request(method, path, body)).execute()) {
            // Only the status code is returned; the body is dropped when try-with-resources closes
            // the response.
            return response.code();
        }
    }

    public void close() {
        // 1000 is the WebSocket code for a normal closure.
        socket.close(1000, null);
    }

    private Request request(String method, String path, String body) {
        // Every request carries the bearer and the session cookie, with an empty cookie value
        // while it is still null.
        return new Request.Builder().url(URL + path).header("Authorization", bearer).header("Cookie", cookie == null ? "" : cookie)
                .method(method, json(body)).build();
    }

    private static RequestBody json(String body) {
        return RequestBody.create(MediaType.get("application/json"), body);
    }
}
